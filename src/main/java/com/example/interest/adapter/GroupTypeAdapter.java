/*
 * Renders the category title list and highlights one row. The row whose layout position equals
 * currentPos gets a white background and #0083ff text. Every other row gets the re_title
 * background and #404040 text.
 */
package com.example.interest.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupCategoryListDataResponse;

public class GroupTypeAdapter extends BaseQuickAdapter<GroupCategoryListDataResponse, BaseViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setPosition is called.
     */
    private int currentPos = 0;


    public GroupTypeAdapter() {
        super(R.layout.item_group_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupCategoryListDataResponse item) {
        TextView textView = helper.getView(R.id.tv_title);
        if (currentPos == helper.getLayoutPosition()) {
            textView.setText(item.getClassName());
            textView.setBackgroundResource(R.color.white);
            textView.setTextColor(Color.parseColor("#0083ff"));
        } else {
            textView.setText(item.getClassName());
            textView.setBackgroundResource(R.color.re_title);
            textView.setTextColor(Color.parseColor("#404040"));
        }
    }


    /**
     * Only stores the index. Rows already on screen keep their look until they are rebound.
     */
    public void setPosition(int pos) {
        currentPos = pos;
    }
}
