/*
 * Binds group records to item_search_group_join rows. Each group photo is loaded with Glide into
 * iv_head, and the group name goes into tv_name. No search term is kept or highlighted.
 */
package com.evteren.addressbook.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.SearchJoinGroupBean;
import com.evteren.twomodule.R;

public class SearchJoinGroupAdapter extends BaseQuickAdapter<SearchJoinGroupBean.RecordsBean, BaseViewHolder> {
    public SearchJoinGroupAdapter() {
        super(R.layout.item_search_group_join);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchJoinGroupBean.RecordsBean item) {
        ImageView avatar = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getPhoto()).into(avatar);
        helper.setText(R.id.tv_name, item.getGname());
    }
}
