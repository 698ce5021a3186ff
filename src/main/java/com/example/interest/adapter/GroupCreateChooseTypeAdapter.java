/*
 * Renders the category titles for group creation as a single-selection list. The row at currentPos
 * is drawn white with blue text, and every other row grey with dark text.
 */
package com.example.interest.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.GroupTypeBean;

public class GroupCreateChooseTypeAdapter extends BaseQuickAdapter<GroupTypeBean, BaseViewHolder> {

    /**
     * Index of the highlighted row, starting at the first item.
     */
    private int currentPos = 0;

    public GroupCreateChooseTypeAdapter() {
        super(R.layout.item_group_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTypeBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Compares against the holder's layout position, so the highlight follows positions, not
        // items.
        if (currentPos == helper.getLayoutPosition()) {
            tvTitle.setText(item.getClassName());
            tvTitle.setBackgroundResource(R.color.white);
            tvTitle.setTextColor(Color.parseColor("#0083ff"));
        } else {
            tvTitle.setText(item.getClassName());
            tvTitle.setBackgroundResource(R.color.re_title);
            tvTitle.setTextColor(Color.parseColor("#404040"));
        }
    }

    /**
     * Only stores the index. The caller must refresh the list, for example with
     * notifyDataSetChanged, before the highlight moves.
     */
    public void setPosition(int position) {
        currentPos = position;
    }
}
