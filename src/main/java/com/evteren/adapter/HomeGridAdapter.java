package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.HomeGridViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类宫格: one cell per category (icon and title); a tap opens the category's screen.
 */
public class HomeGridAdapter extends BaseAdapter {

    private Context context;
    private List<HomeGridViewBean> data = new ArrayList<>();

    public HomeGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeGridViewBean> data) {
        this.data = data == null ? new ArrayList<HomeGridViewBean>() : data;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_grid, parent, false);
        }
        final HomeGridViewBean category = data.get(position);
        ((ImageView) convertView.findViewById(R.id.gridIcon)).setImageResource(category.getIcon());
        ((TextView) convertView.findViewById(R.id.gridTitle)).setText(category.getTitle());
        convertView.setOnClickListener(v -> context.startActivity(new Intent(context, category.getTarget())));
        return convertView;
    }
}
