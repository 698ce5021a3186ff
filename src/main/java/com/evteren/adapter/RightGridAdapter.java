package com.evteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.JobPositionSecondaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位选择页右侧的职位: one cell per position of the chosen category, the chosen one marked. The
 * screen handles the taps and says which cell is chosen (the first at the start).
 */
public class RightGridAdapter extends BaseAdapter {

    private Context context;
    private List<JobPositionSecondaryBean> data = new ArrayList<>();
    private int selectedPosition;

    public RightGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<JobPositionSecondaryBean> data) {
        this.data = data == null ? new ArrayList<JobPositionSecondaryBean>() : data;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        TextView text = (TextView) convertView;
        text.setText(data.get(position).getItself_name());
        text.setSelected(position == selectedPosition);
        return convertView;
    }
}
