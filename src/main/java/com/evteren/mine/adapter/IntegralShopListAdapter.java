/*
 * Binds one points shop goods row: the image through GlideUtils, the name, the points cost with a
 * points suffix, and the original price passed through AmountUtil and shown struck through.
 */
package com.evteren.mine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.AmountUtil;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.mine.bean.response.IntegralShopListBean;

public class IntegralShopListAdapter extends BaseQuickAdapter<IntegralShopListBean.RecordsBean, BaseViewHolder> {

    public IntegralShopListAdapter() {
        super(R.layout.item_integral_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralShopListBean.RecordsBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);

        GlideUtils.getInstance().customLoadImageView(mContext,item.getGoodsImages(),iv_image,false);

        helper.setText(R.id.tv_name,item.getGoodsName());

        helper.setText(R.id.tv_integral, item.getIntegral() + "积分");

        TextView tv_price = helper.getView(R.id.tv_price);
        // The int price is passed to AmountUtil.changeF2Y as a string, and the returned text gets
        // the yuan suffix.
        int balancePrice = item.getOriginalPrice();

        String balance = AmountUtil.changeF2Y(mContext, balancePrice + "");

        tv_price.setText(balance  + "元");

        //加删除线
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
