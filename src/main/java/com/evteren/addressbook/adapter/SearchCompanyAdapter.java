/*
 * Shows company records in the item_search_group layout that the group and company search adapters
 * share. Each logo is loaded into a NiceImageView with Glide, and the company name is set as plain
 * text with no highlighting.
 */
package com.evteren.addressbook.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.twomodule.R;
import com.shehuan.niv.NiceImageView;

public class SearchCompanyAdapter extends BaseQuickAdapter<CompanyListBean.RecordsBean, BaseViewHolder> {

    public SearchCompanyAdapter() {
        super(R.layout.item_search_group);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyListBean.RecordsBean item) {
        NiceImageView avatar = holder.getView(R.id.iv_local);
        Glide.with(mContext).load(item.getLogo()).into(avatar);
        holder.setText(R.id.tv_local_name, item.getCompanyName());
    }
}
