/*
 * Binds group records to item_search_group_unjoin rows that show the group photo, the group name
 * and a join count. It also routes each row's tv_join button to the adapter's child-click
 * listener.
 */
package com.evteren.addressbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.SearchUnJoinGroupBean;
import com.evteren.twomodule.R;

public class SearchUnJoinGroupAdapter extends BaseQuickAdapter<SearchUnJoinGroupBean.RecordsBean, BaseViewHolder> {
    public SearchUnJoinGroupAdapter() {
        super(R.layout.item_search_group_unjoin);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchUnJoinGroupBean.RecordsBean item) {
        int position = helper.getPosition();
        LinearLayout llTitle = helper.getView(R.id.ll_un_join);
        // Only the row at holder position 1 shows the ll_un_join section. Every other row hides
        // it, which also resets recycled rows that showed it before.
        if ((position == 1)) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }
        ImageView avatar = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getPhoto()).into(avatar);
        helper.setText(R.id.tv_name, item.getGname());
        int joinCount = item.getJoinCount();
        helper.setText(R.id.tv_num,  joinCount+ "人已加入");
        // Registering tv_join lets BaseQuickAdapter pass taps on this button to its item-child
        // click listener, together with the row position.
        helper.addOnClickListener(R.id.tv_join);
    }
}
