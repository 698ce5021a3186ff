/*
 * Binds company search results to item_search_group rows. Each row shows the company logo, loaded
 * with Glide, and the company name with the current search term in blue. setSearchContent stores
 * the term and redraws every row, so it has to run before any row binds.
 */
package com.evteren.addressbook.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.SearchBean;
import com.evteren.twomodule.R;

public class SearchAllCompanyAdapter extends BaseQuickAdapter<SearchBean.AuListBean, BaseViewHolder> {

    private String searchContent;

    public SearchAllCompanyAdapter() {
        super(R.layout.item_search_group);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.AuListBean item) {
        ImageView avatar = helper.getView(R.id.iv_local);
        Glide.with(mContext).load(item.getLogo()).into(avatar);
        String name = item.getCompanyName();

        // Every occurrence of the term is wrapped in a font tag. For example, "Acme Tech" with the
        // term "Tech" becomes "Acme <font color='#0083FF'>Tech</font>", and Html.fromHtml draws
        // "Tech" in blue.
        if (name.contains(searchContent)) {
            name = name.replace(searchContent, "<font color='" + "#0083FF" + "'>" + searchContent + "</font>");
        }

        helper.setText(R.id.tv_local_name, Html.fromHtml(name));
    }
}
