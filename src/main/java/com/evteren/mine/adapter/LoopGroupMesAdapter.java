/*
 * Adapts a list of group message beans for a RecyclerView, using the layout id and initial data
 * given by the caller.
 */
package com.evteren.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.mine.bean.response.LoopGroupMesBean;

import java.util.List;

public class LoopGroupMesAdapter extends BaseQuickAdapter<LoopGroupMesBean.DataBean, BaseViewHolder> {
    public LoopGroupMesAdapter(int layoutResId, @Nullable List<LoopGroupMesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoopGroupMesBean.DataBean item) {


    }
}
