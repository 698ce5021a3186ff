package com.evteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.JobPositionBean;

import java.util.List;

/**
 * 职位选择页左侧的职位分类: one line per category, the chosen one marked. The screen handles the
 * taps and says which line is chosen (the first at the start).
 */
public class LeftCategoryAdapter extends DataListAdapter<JobPositionBean> {

    private int selectedPosition;

    public void setData(List<JobPositionBean> data, Context context) {
        setData(data);
        this.context = context;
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
