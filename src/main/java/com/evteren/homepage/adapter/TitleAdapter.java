/*
 * Renders category titles from dictionary entries and highlights the one row whose layout position
 * equals currentPos with a white background and accent text, while every other row gets the
 * alternate background and text colours.
 */
package com.evteren.homepage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.onemodule.R;

import java.util.List;

public class TitleAdapter extends BaseQuickAdapter<PublicFatherBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int currentPos = 0;

    public TitleAdapter(int layoutResId, List<PublicFatherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicFatherBean data) {
        helper.setText(R.id.tv_item_class, data.getVal());

        if (currentPos == helper.getLayoutPosition()) { //判断选中状态
            helper.getView(R.id.ll_title).setBackgroundResource(R.color.white);
            helper.setTextColor(R.id.tv_item_class, mContext.getResources().getColor(R.color.text_0083ff));
        } else {
            helper.getView(R.id.ll_title).setBackgroundResource(R.color.ll_item_bg_f5f6fb);
            helper.setTextColor(R.id.tv_item_class, mContext.getResources().getColor(R.color.text_404040));
        }
    }

    //设置当前用户点击position
    public void setThisPosition(int currentPos) {
        // Only stores the index; rows change colour only when the caller makes the adapter rebind
        // them, for example with notifyDataSetChanged.
        this.currentPos = currentPos;
    }

    //获取当前用户点击position
    public int getthisPosition() {
        return currentPos;
    }
}
