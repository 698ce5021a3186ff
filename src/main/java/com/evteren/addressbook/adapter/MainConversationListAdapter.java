/*
 * BaseQuickAdapter calls convert for each Conversation bound to an item_main_conversation row.
 * convert fills the row from getTitle, getSummary and the conversation's own sent time and unread
 * count. getTitle is public and static so other code can name a conversation the same way without
 * needing an adapter. Cached names and photos are read with SPUtil under the conversation's target
 * id.
 */
package com.evteren.addressbook.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.im.ContactNotificationMessageProvider;
import com.evteren.addressbook.im.GroupNotificationMessageProvider;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.twomodule.R;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.Date;

/**
 * One IM conversation per row: avatar, name, the latest message in short, its time and the unread
 * count. Names and avatars come from the preferences cache kept per target id (a friend's
 * "username"/"photo", a group's "name"/"photo"), falling back to the conversation's own title.
 */
public class MainConversationListAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public MainConversationListAdapter() {
        super(R.layout.item_main_conversation);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Conversation item) {
        String targetId = item.getTargetId();
        ImageView ivHead = holder.getView(R.id.iv_head);
        // The avatar is read under "photo" for friends and groups alike. It falls back to "" when
        // nothing is cached.
        GlideUtils.getInstance().customLoadImageView(mContext, SPUtil.read(targetId, "photo", ""), ivHead, true);
        holder.setText(R.id.tv_name, getTitle(item));
        holder.setText(R.id.tv_content, getSummary(item.getLatestMessage()));
        // A sent time of 0 or less counts as unknown and leaves the time blank, rather than
        // showing the 1970 epoch date.
        holder.setText(R.id.tv_time, item.getSentTime() > 0
                ? TimeUtil.formatDate(new Date(item.getSentTime()), TimeUtil.dateFormat) : "");
        TextView tvUnread = holder.getView(R.id.tv_unread);
        int unread = item.getUnreadMessageCount();
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // The badge caps the number at "99+" (150 unread shows "99+", 7 shows "7"). At 0 the text
        // is still set but the badge is hidden.
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    /**
     * The cached name of the friend or group, else the conversation's title, else the target id.
     */
    public static String getTitle(Conversation item) {
        String targetId = item.getTargetId();
        // Group conversations look up "name"; every other conversation type looks up "username".
        String key = item.getConversationType() == Conversation.ConversationType.GROUP ? "name" : "username";
        String title = SPUtil.read(targetId, key, "");
        if (TextUtils.isEmpty(title)) {
            title = item.getConversationTitle();
        }
        // With nothing cached and an empty conversation title, the row shows the raw target id.
        return TextUtils.isEmpty(title) ? targetId : title;
    }

    /**
     * Each message type maps to one short line. Text shows as itself, files and locations as fixed
     * tags, and contact and group notifications through a fresh provider's summary. Any other
     * non-null type shows as "[消息]".
     */
    private String getSummary(MessageContent content) {
        CharSequence summary = null;
        if (content instanceof TextMessage) {
            summary = ((TextMessage) content).getContent();
        } else if (content instanceof FileMessage) {
            summary = "[文件]";
        } else if (content instanceof LocationMessage) {
            summary = "[位置]";
        } else if (content instanceof ContactNotificationMessage) {
            summary = new ContactNotificationMessageProvider().getContentSummary((ContactNotificationMessage) content);
        } else if (content instanceof GroupNotificationMessage) {
            summary = new GroupNotificationMessageProvider().getContentSummary((GroupNotificationMessage) content);
        } else if (content != null) {
            summary = "[消息]";
        }
        // A null summary, including the case of no latest message, becomes "" so the row never
        // shows "null".
        return summary == null ? "" : summary.toString();
    }
}
