/*
 * Binds friend search results to item_search_friend rows: an avatar, the friend's remark and the
 * friend's phone. Both texts highlight the search term in blue through font tags, which
 * Html.fromHtml renders. setSearchContent stores the term and redraws all rows, so visible rows
 * always match the latest term.
 */
package com.evteren.addressbook.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.SearchBean;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

public class SearchAllFriendAdapter extends BaseQuickAdapter<SearchBean.FrinedListBean, BaseViewHolder> {

    private String searchContent;

    public SearchAllFriendAdapter() {
        super(R.layout.item_search_friend);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        // A new term changes the markup of every visible row, so the whole list is refreshed
        // rather than single items.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.FrinedListBean item) {
        CircleImageView avatar = helper.getView(R.id.iv_head);

        // With no photo URL, any earlier avatar on a recycled row gives way to the default one.
        if (!TextUtils.isEmpty(item.getUsers_photo())) {
            Glide.with(mContext).load(item.getUsers_photo()).into(avatar);
        } else {
            Glide.with(mContext).clear(avatar);
            avatar.setImageResource(R.drawable.place_user_icon);
        }

        String name = item.getRemark();

        // TextUtils.isEmpty is true for null as well as "", so contains and replace only run on a
        // real remark. For example, "Tom Lee" searched with "Lee" becomes "Tom <font
        // color='#0083FF'>Lee</font>".
        if (!TextUtils.isEmpty(name)) {
            if (name.contains(searchContent)) {
                name = name.replace(searchContent, "<font color='" + "#0083FF" + "'>" + searchContent + "</font>");
            }
        }

        // Rows with an empty remark or phone show empty text.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv_name, Html.fromHtml(name));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        String phone = item.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // The phone is highlighted the same way. For example, "13800001234" with the term
            // "0000" wraps only the four zeros after "138".
            if (phone.contains(searchContent)) {
                phone = phone.replace(searchContent, "<font color='" + "#0083FF" + "'>" + searchContent + "</font>");
            }
        }

        if (!TextUtils.isEmpty(phone)) {
            helper.setText(R.id.tv_phone, Html.fromHtml(phone));
        } else {
            helper.setText(R.id.tv_phone, "");
        }
    }
}
