/*
 * Binds members of a group detail grid. An item flagged as the add entry shows only the add icon.
 * Every other item shows the member's avatar, loaded through GlideUtils, and the member's name.
 */
package com.evteren.addressbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.twomodule.R;

/**
 * 群详情适配
 */
public class GroupDetailAdapter extends BaseQuickAdapter<GroupDetailBean.DataBean, BaseViewHolder> {
    public GroupDetailAdapter() {
        super(R.layout.item_group_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupDetailBean.DataBean item) {

        int layoutPosition = holder.getPosition();// 位置
        ImageView userIcon = holder.getView(R.id.iv_head);
        TextView nameTv = holder.getView(R.id.tv_name);
        ImageView addIcon = holder.getView(R.id.iv_add);

        // The add item shows only iv_add. Its name text is cleared here.
        if (item.isAdd()) {
            // Both icons get their visibility set on every bind because holders move between add
            // items and member items when recycled. Setting only one of them would leave the other
            // icon showing.
            userIcon.setVisibility(View.GONE);
            addIcon.setVisibility(View.VISIBLE);
            nameTv.setText("");
        } else {
            addIcon.setVisibility(View.GONE);
            userIcon.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().customLoadImageView(mContext,item.getPhoto(),userIcon,true);
            nameTv.setText(item.getName());

        }

    }
}
