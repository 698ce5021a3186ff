/*
 * Lists a group's owner and admins with avatar and nickname. It labels "owner" in blue as 圈主 and
 * every other identity in orange as 管理员.
 */
package com.example.interest.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.GroupUserBean;
import com.evteren.library_base.util.GlideUtils;

/**
 * 圈主
 */
public class GroupOwnerAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {

    public GroupOwnerAdapter() {
        super(R.layout.item_group_owner);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideUtils.getInstance().customLoadImageView(mContext, item.getUser().getHeadPic(), ivHead, true);
        TextView tvPosition = helper.getView(R.id.tv_position);
        // Only the exact identity "owner" gets the owner label. Any other value, including unknown
        // ones, is shown as admin.
        if (item.getUserIdentity().equals("owner")) {
            tvPosition.setText("圈主");
            tvPosition.setTextColor(Color.parseColor("#0083ff"));
        } else {
            tvPosition.setText("管理员");
            tvPosition.setTextColor(Color.parseColor("#FF7200"));
        }
        helper.setText(R.id.tv_name, item.getUser().getNickName());
    }
}
