/*
 * Binds one group to item_group_list. It shows the group photo through Glide, or the default group
 * icon when the photo URL is empty, and the name from getGname.
 */
package com.evteren.addressbook.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

/**
 * 群列表
 */
public class GroupListAdapter extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {

    public GroupListAdapter() {
        super(R.layout.item_group_list);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupListBean.DataBean item) {
        CircleImageView imageView = holder.getView(R.id.iv_head);
        String photo = item.getPhoto();
        // Glide loads only a non-empty photo URL; otherwise the default group icon is shown.
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(mContext).load(photo).into(imageView);
        } else {
            // Clearing cancels any load still pending on this recycled view, so a previous group's
            // photo cannot later cover the default icon.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.group_icon);
        }
        holder.setText(R.id.tv_name, item.getGname());
    }
}
