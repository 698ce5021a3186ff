/*
 * Renders agreement category names as tabs in a popup list. Only the row whose layout position
 * equals currentPosition gets blue text and the selected background; every other row gets grey
 * text and the normal background. setCurrentPosition moves the highlight and redraws all rows.
 */
package com.evteren.sever.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.sever.bean.AgreementTypeResponse;
import com.evteren.threemodule.R;

public class PopWindowTextAdapter extends BaseQuickAdapter<AgreementTypeResponse,BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted before any call to setCurrentPosition.
     */
    private int currentPosition;

    public PopWindowTextAdapter() {
        super(R.layout.item_tab_pop_text);
    }
    public void setCurrentPosition(int currentPosition){
        this.currentPosition=currentPosition;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, AgreementTypeResponse item) {
        helper.setText(R.id.tv_text,item.getClassName());
        // Both branches set the color and the background, so a recycled view never keeps another
        // row's highlight.
        if (currentPosition==helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.app_color_2F82FF)).setBackgroundRes(R.id.tv_text,R.drawable.shape_tab_pop_text_bg_select);
        }else {
            helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.text_404040)).setBackgroundRes(R.id.tv_text,R.drawable.shape_tab_pop_text_bg_normal);
        }
    }
}
