/*
 * Binds the rows of the contacts screen. The first three rows are fixed entries recognised by both
 * their position and their remark text, and each gets a built-in icon. The second of them can also
 * show a red unread badge, while every other row loads the friend's photo with Glide. The badge is
 * hidden at the start of each bind so that a recycled holder never keeps a stale count.
 */
package com.evteren.addressbook.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

/**
 * 通讯录列表适配
 */
public class ContactsListAdapter extends BaseQuickAdapter<ContactsListBean.DataBean, BaseViewHolder> {
    public ContactsListAdapter() {
        super(R.layout.item_friend);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContactsListBean.DataBean item) {

        int layoutPosition = holder.getPosition();// 位置
        holder.setText(R.id.tv_name, item.getRemark());
        CircleImageView imageView = holder.getView(R.id.iv_head);
        TextView tv_num = holder.getView(R.id.tv_num);
        tv_num.setVisibility(View.GONE);

        // 未读
        int unRead = item.getUnReadNum();// 未读数量
        String remark = item.getRemark();
        // A fixed icon is used only when both position and remark match. For example, a row at
        // position 0 whose remark is not "企业黄页" falls through to the photo branch.
        if (layoutPosition == 0 && remark.equals("企业黄页")) {
            imageView.setImageResource(R.mipmap.company_icon);

        } else if (layoutPosition == 1 && remark.equals("新的朋友")) {
            imageView.setImageResource(R.mipmap.new_friend);
            if (unRead > 0) {
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setBackgroundResource(R.drawable.red_unread_bg);
                tv_num.setTextColor(Color.parseColor("#FFFFFF"));
                // Counts above 99 are capped, so 150 shows "99+" while 7 shows "7".
                if (unRead <= 99) {
                    tv_num.setText(String.valueOf(unRead));
                } else {
                    tv_num.setText("99+");
                }
            }

        } else if (layoutPosition == 2 && remark.equals("群聊")) {
            imageView.setImageResource(R.mipmap.group_icon);
            tv_num.setVisibility(View.GONE);

        } else {
            Glide.with(mContext).load(item.getUsers_photo()).into(imageView);
        }
    }
}
