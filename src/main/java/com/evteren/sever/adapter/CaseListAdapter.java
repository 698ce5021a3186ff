/*
 * Binds case entries into item_case rows, loading each cover image URL into iv_image with Glide
 * and setting the title. It holds no state and registers no clicks.
 */
package com.evteren.sever.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.sever.bean.CaseListBean;
import com.evteren.threemodule.R;

/**
 * desc: 案例列表
 */
public class CaseListAdapter extends BaseQuickAdapter<CaseListBean.DataBean, BaseViewHolder> {
    public CaseListAdapter() {
        super(R.layout.item_case);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBean.DataBean item) {
        ImageView iv=helper.getView(R.id.iv_image);
        // Glide loads asynchronously, and starting a load into a recycled ImageView replaces any
        // load still pending for the previous item.
        Glide.with(mContext).load(item.getSurfacePlot()).into(iv);
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
