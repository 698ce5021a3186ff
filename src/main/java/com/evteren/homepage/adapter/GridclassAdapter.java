/*
 * Shows category names in a grid and gives one row a distinct background when both a content flag
 * is set and the row's position matches the stored selection.
 */
package com.evteren.homepage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.onemodule.R;

import java.util.List;

public class GridclassAdapter extends BaseQuickAdapter<PublicFatherBean, BaseViewHolder> {

    /**
     * Position of the highlighted row; it only matters while hascontent is true.
     */
    private  int currentPos = 0;
    /**
     * While false, every row gets the plain background whatever the stored position.
     */
    private boolean hascontent = false;

    /**
     * Only stores the value; rows change background when they are next bound.
     */
    public void setThisPosition(int thisPosition){
        currentPos = thisPosition;
    }

    public void sethascontent(boolean hasContent){
        this.hascontent = hasContent;
    }

    public int getthisPosition() {
        return currentPos;
    }

    public GridclassAdapter(int layoutResId, List<PublicFatherBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PublicFatherBean item) {
        if (hascontent) {
            // Compares against the layout position, so position 0 is the first row the list shows.
            if (currentPos == helper.getLayoutPosition()) {
                helper.setText(R.id.tv_detail_class, item.getVal());
                helper.getView(R.id.ll_detail).setBackgroundResource(R.drawable.ll_bg);
            } else {
                helper.getView(R.id.ll_detail).setBackgroundResource(R.drawable.item_class_bg);
                helper.setText(R.id.tv_detail_class, item.getVal());
            }
        }else{
            helper.getView(R.id.ll_detail).setBackgroundResource(R.drawable.item_class_bg);
            helper.setText(R.id.tv_detail_class, item.getVal());
        }
    }
}
