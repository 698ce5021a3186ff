// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: a conversation as shown in the conversation list. Its title and portrait come from the
// kit's user / group cache (the target id when unknown), its content from the latest message's
// summary.
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private MessageContent messageContent;
    private Spannable conversationContent;
    private long time;
    private int unReadMessageCount;

    public static UIConversation obtain(Context context, Conversation conversation, boolean gatherState) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        ui.title = conversation.getConversationTitle();
        if (ui.conversationType == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(ui.targetId);
            if (group != null) {
                ui.title = group.getName();
                ui.iconUrl = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(ui.targetId);
            if (user != null) {
                ui.title = user.getName();
                ui.iconUrl = user.getPortraitUri();
            }
        }
        if (ui.title == null || ui.title.isEmpty()) {
            ui.title = ui.targetId;
        }
        ui.messageContent = conversation.getLatestMessage();
        ui.conversationContent = RongIM.getContentSummary(ui.messageContent);
        ui.time = conversation.getSentTime();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    /** @return the latest message's body, or null when there is none. */
    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }
}
