/*
 * Shows group categories as rows and gives the selected background only to the row whose layout
 * position equals currentPos. Every other row gets the normal background.
 */
package com.example.interest.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.GroupTypeBean;

public class TwoTypeAdapter extends BaseQuickAdapter<GroupTypeBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before setPosition is ever called.
     */
    private int currentPos = 0;

    public TwoTypeAdapter() {
        super(R.layout.item_group_type_two);
    }

    /**
     * This only stores the index. Rows already on screen keep their old background until they are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setPosition(int i) {
        this.currentPos = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTypeBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        if (currentPos == helper.getLayoutPosition()) {
            textView.setText(item.getClassName());
            textView.setBackgroundResource(R.drawable.shape_type_select);
        } else {
            textView.setText(item.getClassName());
            textView.setBackgroundResource(R.drawable.shape_type_normal);
        }
    }
}
