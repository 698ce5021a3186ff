/*
 * Fills each wallet transaction row with its text, creation time and money amount, then loads the
 * row's image with Glide.
 */
package com.evteren.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.mine.bean.response.MyWalletListInfoResponse;

public class MyWalletListAdapter extends BaseQuickAdapter<MyWalletListInfoResponse.DataBean, BaseViewHolder> {
    public MyWalletListAdapter() {
        super(R.layout.item_money_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletListInfoResponse.DataBean item) {
        item.getPayType();
        ImageView iv_image = helper.getView(R.id.iv_image);
        helper.setText(R.id.tv_name, item.getText())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_money, item.getMoney());
        // Calling Glide's into on this holder's ImageView replaces any earlier request on that
        // recycled view, so an image from a previous row does not appear here.
        Glide.with(mContext).load(item.getImg()).into(iv_image);
    }
}
