package com.evteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.JobPositionSecondaryBean;

/**
 * 职位选择页右侧的职位: one cell per position of the chosen category, the chosen one marked. The
 * screen handles the taps and says which cell is chosen (the first at the start).
 */
public class RightGridAdapter extends DataListAdapter<JobPositionSecondaryBean> {

    private int selectedPosition;

    public RightGridAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_text, parent);
        TextView text = (TextView) convertView;
        text.setText(data.get(position).getItself_name());
        text.setSelected(position == selectedPosition);
        return convertView;
    }
}
