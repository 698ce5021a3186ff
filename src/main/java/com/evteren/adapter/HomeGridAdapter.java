/*
 * Shows each category's icon from a drawable resource id and its title in a recycled icon-grid
 * cell, and starts the activity class the category carries when tapped.
 */
package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.HomeGridViewBean;

/**
 * 首页分类宫格: one cell per category (icon and title); a tap opens the category's screen.
 */
public class HomeGridAdapter extends DataListAdapter<HomeGridViewBean> {

    public HomeGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_icon_grid, parent);
        final HomeGridViewBean category = data.get(position);
        ((ImageView) convertView.findViewById(R.id.gridIcon)).setImageResource(category.getIcon());
        ((TextView) convertView.findViewById(R.id.gridTitle)).setText(category.getTitle());
        // The listener is set on every bind, so a recycled cell opens its current category and not
        // the one it first showed.
        convertView.setOnClickListener(v -> context.startActivity(new Intent(context, category.getTarget())));
        return convertView;
    }
}
