/*
 * Binds one company contact to item_company_contacts. It shows the linked user's avatar and
 * nickname when a user is present, a placeholder and an empty name when not, and the poster field
 * as the job line.
 */
package com.evteren.addressbook.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.CompanyContactsBean;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

public class CompanyContactsAdapter extends BaseQuickAdapter<CompanyContactsBean.RecordsBean, BaseViewHolder> {
    public CompanyContactsAdapter() {
        super(R.layout.item_company_contacts);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompanyContactsBean.RecordsBean item) {
        CircleImageView imageView = holder.getView(R.id.iv_photo);
        // A contact may come without a user. Avatar and name are then reset, but the job line
        // still is set.
        if (item.getUsers() != null) {
            Glide.with(mContext).load(item.getUsers().getHeadPic()).into(imageView);
            holder.setText(R.id.tv_name, item.getUsers().getNickName());
        } else {
            // Clearing first cancels any Glide request still running for this recycled view, so it
            // cannot later replace the placeholder with a previous contact's avatar.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.place_user_icon);
            holder.setText(R.id.tv_name, "");
        }
        holder.setText(R.id.tv_job, item.getPoster());
    }
}
