/*
 * Gives private conversation-list rows whose latest message is a GroupApplyMessage a fixed title,
 * then hands every row to the standard private-conversation binding. The title changes only when
 * the message's data string is non-empty and parses as GroupApplyMessageData. A parse failure is
 * printed, and the row keeps its usual title.
 */
package com.evteren.addressbook.im;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.MessageContent;

@ConversationProviderTag(conversationType = "private", centerInHorizontal = true)
public class GroupApplyMessageProvider extends PrivateConversationProvider {

    @Override
    public void bindView(View view, int pos, UIConversation data) {
        MessageContent mt = data.getMessageContent();
        if (mt instanceof GroupApplyMessage) {
            String json = ((GroupApplyMessage)mt).getData();
            if (!TextUtils.isEmpty(json)) {
                try {
                    // The parsed object is only null-checked and never read, so parsing serves as
                    // a test that the payload is valid JSON of this shape.
                    GroupApplyMessageData data1 = new Gson().fromJson(json, GroupApplyMessageData.class);
                    if (data1 != null) {
                        data.setUIConversationTitle("群通知");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        }
        // Runs on every path, including a parse failure or a non-matching message type, so each
        // row still gets the parent's binding.
        super.bindView(view, pos, data);
    }
}
