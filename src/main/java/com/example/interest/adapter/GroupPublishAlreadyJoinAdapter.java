/*
 * Shows each joined group chat as a row with its cover image, loaded through GlideUtils, and its
 * group name. No click targets are registered here, so the host relies on the adapter's item-click
 * listener.
 */
package com.example.interest.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupPublishAlreadyJoinResponse;
import com.evteren.library_base.util.GlideUtils;

/**
 * 我的圈子 - 群聊-已加入群聊
 */
public class GroupPublishAlreadyJoinAdapter extends BaseQuickAdapter<GroupPublishAlreadyJoinResponse, BaseViewHolder> {

    public GroupPublishAlreadyJoinAdapter() {
        super(R.layout.item_already_join_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPublishAlreadyJoinResponse item) {
        // Images load asynchronously into iv_image, so a recycled row may briefly show the
        // previous cover.
        GlideUtils.getInstance().customLoadImageView(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_image), true);
        helper.setText(R.id.tv_group_name, item.getGroupName());
    }

}
