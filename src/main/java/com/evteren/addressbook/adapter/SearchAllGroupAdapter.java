/*
 * Binds group search results to item_search_group rows, the same layout the company search
 * adapters use. Each row shows the group photo, loaded with Glide, and the group name with the
 * search term in blue. setSearchContent stores the term and redraws every row, so it has to run
 * before any row binds.
 */
package com.evteren.addressbook.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.SearchBean;
import com.evteren.twomodule.R;

public class SearchAllGroupAdapter extends BaseQuickAdapter<SearchBean.GroupListBean, BaseViewHolder> {

    private String searchContent;

    public SearchAllGroupAdapter() {
        super(R.layout.item_search_group);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.GroupListBean item) {
        ImageView avatar = helper.getView(R.id.iv_local);
        Glide.with(mContext).load(item.getPhoto()).into(avatar);
        String name = item.getGname();

        // Every occurrence of the term is wrapped. For example, the group name "Team A" with the
        // term "A" becomes "Team <font color='#0083FF'>A</font>".
        if (name.contains(searchContent)) {
            name = name.replace(searchContent, "<font color='" + "#0083FF" + "'>" + searchContent + "</font>");
        }

        helper.setText(R.id.tv_local_name, Html.fromHtml(name));
    }
}
