/*
 * Shows service-type values as a single-select list of text chips. The chip at selectedIndex gets
 * the selected background and white text; all others get the normal background and grey text.
 * setSelectedIndex moves the selection and redraws every chip.
 */
package com.evteren.sever.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.threemodule.R;

public class TypeAdapter extends BaseQuickAdapter<SerivceTypeBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first chip shows as selected before any call.
     */
    private int selectedIndex;

    public TypeAdapter() {
        super(R.layout.item_type_text);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SerivceTypeBean item) {
        helper.setText(R.id.tv_text, item.getVal());
        // The holder's position is compared directly with selectedIndex, and both branches reset
        // the style so recycled chips don't keep a stale selection.
        int position = helper.getPosition();
        if (selectedIndex==position){
            helper.setBackgroundRes(R.id.tv_text,R.drawable.shape_text_select);
            helper.setTextColor(R.id.tv_text,mContext.getResources().getColor(R.color.white));
        }else {
            helper.setBackgroundRes(R.id.tv_text,R.drawable.shape_text_normal);
            helper.setTextColor(R.id.tv_text,mContext.getResources().getColor(R.color.text_797979));
        }
    }

}
