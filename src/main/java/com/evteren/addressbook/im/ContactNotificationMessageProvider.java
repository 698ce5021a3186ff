/*
 * Renders Rong IM contact notification messages as a centred line of text with no portrait,
 * progress or sender name, and supplies the same text as the conversation summary. Both bindView
 * and getContentSummary parse the message's operation string as JSON into an AcceptResponse and
 * compare its extra field with the stored own uuid. A match yields the already-friends text, and
 * any other value yields the request-accepted text. newView creates the row and caches its
 * TextView in a holder that bindView reads back from the view tag.
 */
package com.evteren.addressbook.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evteren.addressbook.im.notificationdata.AcceptResponse;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.ContactNotificationMessage;

@ProviderTag(messageContent = ContactNotificationMessage.class, centerInHorizontal = true, showPortrait = false, showProgress = false, showSummaryWithName = false)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<ContactNotificationMessage> {


    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_group_information_notification_message, null);

        ViewHolder holder = new ViewHolder();
        holder.contentTextView = (TextView) view.findViewById(R.id.rc_msg);
        // Link movement makes any links in the text clickable.
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // bindView fetches the TextView from this tag instead of looking it up again.
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View v, int position, ContactNotificationMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // Without an operation string there is nothing to parse, so the row is left untouched.
        if (content == null || TextUtils.isEmpty(content.getOperation())) {
            return;
        }

        Gson gsonn = new Gson();
        AcceptResponse acceptResponse;
        try {
            acceptResponse = gsonn.fromJson(content.getOperation(), AcceptResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Unparseable JSON hides the text line entirely.
            holder.contentTextView.setVisibility(View.GONE);
            return;
        }

        // Only operations of type add set the text; other types return without changing the view.
        if (acceptResponse != null && "add".equals(acceptResponse.getType())) {
            String extra = acceptResponse.getExtra();
            if (acceptResponse == null || extra == null) {
                holder.contentTextView.setVisibility(View.GONE);
                return;
            }
            holder.contentTextView.setVisibility(View.VISIBLE);
            // For example, an extra equal to the user's stored uuid gives the already-friends
            // message, while a different uuid gives the request-accepted message.
            if (extra.equals(SPUtil.read("userInfo", "uuid", ""))) {
                holder.contentTextView.setText("你们已经成为好友");

            } else {
                holder.contentTextView.setText("对方已同意你的好友请求");

            }
        }
    }

    @Override
    public Spannable getContentSummary(ContactNotificationMessage data) {
        String operation = data.getOperation();
        AcceptResponse acceptResponse;
        Gson gsonn = new Gson();
        try {
            // Gson returns null for a null operation string, and the null check below turns that
            // into a null summary.
            acceptResponse = gsonn.fromJson(operation, AcceptResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
        String extra = acceptResponse != null ? acceptResponse.getExtra() : null;
        if (acceptResponse == null || extra == null) {
            return null;
        }

        String message = "";
        if (extra.equals(SPUtil.read("userInfo", "uuid", ""))) {
            message = "你们已经成为好友";

        } else {
            message = "对方已同意你的好友请求";

        }
        return new SpannableString(message);
    }

    @Override
    public void onItemClick(View view, int position, ContactNotificationMessage data, UIMessage message) {
    }

    private static class ViewHolder {
        TextView contentTextView;
    }
}
