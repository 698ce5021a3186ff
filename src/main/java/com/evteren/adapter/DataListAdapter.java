package com.evteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evteren.jieyoulian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the old list and grid adapters share: the context their rows are made in, the entries
 * they show (an empty list for null) and one row per entry.
 */
abstract class DataListAdapter<T> extends BaseAdapter {

    Context context;
    List<T> data = new ArrayList<>();

    DataListAdapter() {
    }

    DataListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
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

    /**
     * The row to fill: the recycled one, else a new one of the given layout.
     */
    View inflate(View convertView, int layout, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }

    /**
     * An icon grid cell (item_icon_grid) showing the picture at the given address and the name.
     */
    View bindIconCell(View convertView, ViewGroup parent, String photo, String name) {
        View cell = inflate(convertView, R.layout.item_icon_grid, parent);
        Glide.with(context).load(photo).into((ImageView) cell.findViewById(R.id.gridIcon));
        ((TextView) cell.findViewById(R.id.gridTitle)).setText(name);
        return cell;
    }
}
