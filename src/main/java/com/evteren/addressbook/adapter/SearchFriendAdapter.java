package com.evteren.addressbook.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.SearchFriendBean;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

/**
 * Lists friends found by a search, showing their avatar, remark and phone number without
 * highlighting.
 */
public class SearchFriendAdapter extends BaseQuickAdapter<SearchFriendBean.DataBean, BaseViewHolder> {

    public SearchFriendAdapter() {
        super(R.layout.item_search_friend);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchFriendBean.DataBean item) {
        CircleImageView avatar = holder.getView(R.id.iv_head);
        String avatarStr = item.getUsers_photo();
        // Glide loads a non-empty photo URL; otherwise any earlier request is cleared and the
        // default avatar is shown.
        if (!TextUtils.isEmpty(avatarStr)) {
            Glide.with(mContext).load(avatarStr).into(avatar);
        } else {
            Glide.with(mContext).clear(avatar);
            avatar.setImageResource(R.drawable.place_user_icon);
        }
        holder.setText(R.id.tv_name, item.getRemark());
        String phone = item.getPhone();
        // A missing phone number clears the text already in the view.
        if (!TextUtils.isEmpty(phone)) {
            holder.setText(R.id.tv_phone, phone);
        } else {
            holder.setText(R.id.tv_phone, "");
        }
    }
}
