/*
 * Shows detail names as tags whose text and background colours cycle through six resource pairs
 * picked by row position.
 */
package com.evteren.homepage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.DetailBean;
import com.evteren.onemodule.R;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<DetailBean, BaseViewHolder> {
    public DetailAdapter(int layoutResId, List<DetailBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DetailBean item) {
        TextView tv_detail = helper.getView(R.id.tv_detail);
        tv_detail.setText(item.getDetailName());
        // The layout position modulo 6 picks the colour pair, e.g. position 13 gives 1 and uses
        // color_tv1 and color_bg1; rows 6 apart share colours, and any header view counts toward
        // the position.
        int i = helper.getLayoutPosition() % 6;
        if (i == 0) {
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.color_tv0));
            tv_detail.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg0));
        } else if (i == 1) {
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.color_tv1));
            tv_detail.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg1));
        }
        else if (i == 2) {
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.color_tv2));
            tv_detail.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg2));
        } else if (i == 3) {
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.color_tv3));
            tv_detail.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg3));
        }
        else if (i == 4) {
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.color_tv4));
            tv_detail.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg4));
        } else if (i == 5) {
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.color_tv5));
            tv_detail.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg5));
        }
    }
}
