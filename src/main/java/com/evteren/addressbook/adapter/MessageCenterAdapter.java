/*
 * Binds one message record to item_message_center. The date string, title and content are shown as
 * received, along with an unread marker.
 */
package com.evteren.addressbook.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.MessageListResponse;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.twomodule.R;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageListResponse.Records, BaseViewHolder> {
    public MessageCenterAdapter() {
        super(R.layout.item_message_center);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageListResponse.Records item) {
        holder.setText(R.id.tv_date, item.getCreateDate());
        holder.setText(R.id.tv_ti, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());

        // With this adapter library's setGone, true means visible. The marker therefore shows
        // unless isRead equals YesOrNo.Y, including when isRead is null.
        holder.setGone(R.id.tv_unread, !YesOrNo.Y.equals(item.getIsRead()));
    }
}
