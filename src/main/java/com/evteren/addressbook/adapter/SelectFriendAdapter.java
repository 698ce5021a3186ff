/*
 * Binds contacts to item_friend_select rows, each with the remark, an avatar loaded by Glide and a
 * selection mark.
 */
package com.evteren.addressbook.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

public class SelectFriendAdapter extends BaseQuickAdapter<ContactsListBean.DataBean, BaseViewHolder> {

    public SelectFriendAdapter() {
        super(R.layout.item_friend_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getRemark());

        CircleImageView avatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext).load(item.getUsers_photo()).into(avatar);

        // The mark follows the item's select flag on every bind, so recycled rows show the current
        // state. A toggle takes effect once the caller changes the flag and refreshes the row.
        if (item.getSelect()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_yes);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_no);
        }
    }
}
