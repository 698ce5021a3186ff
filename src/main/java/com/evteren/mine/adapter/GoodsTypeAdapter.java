/*
 * Shows each goods specification name as a chip whose background and text color follow the item's
 * choose flag.
 */
package com.evteren.mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.mine.bean.response.IntegralGoodsDetailBean;

public class GoodsTypeAdapter extends BaseQuickAdapter<IntegralGoodsDetailBean.SpecificationListBean, BaseViewHolder> {

    public GoodsTypeAdapter() {
        super(R.layout.item_goods_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralGoodsDetailBean.SpecificationListBean item) {
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(item.getSpecificationName());

        // Both branches set the background and the color, white text when chosen and grey
        // otherwise, so a recycled chip never keeps its previous look. The flag is only read here,
        // so a changed choice shows after the row is rebound.
        if (item.isChoose()){
            tvText.setBackgroundResource(R.drawable.goods_type_choose);
            tvText.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            tvText.setBackgroundResource(R.drawable.goods_type_normal);
            tvText.setTextColor(Color.parseColor("#797979"));
        }


    }
}
