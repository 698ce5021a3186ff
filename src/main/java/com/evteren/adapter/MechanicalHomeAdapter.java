package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.activity.mechanical.MechanicalTypeFilterActivity;
import com.evteren.application.ImageLoader;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.MechanicalHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 机械类型宫格: one cell per machine type (picture and name); a tap opens the machine list
 * filtered by that type.
 */
public class MechanicalHomeAdapter extends BaseAdapter {

    private Context context;
    private List<MechanicalHomeBean> data = new ArrayList<>();

    public MechanicalHomeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MechanicalHomeBean> data) {
        this.data = data == null ? new ArrayList<MechanicalHomeBean>() : data;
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
        final MechanicalHomeBean machineType = data.get(position);
        ImageLoader.with(context).load(machineType.getList_photo()).into((ImageView) convertView.findViewById(R.id.gridIcon));
        ((TextView) convertView.findViewById(R.id.gridTitle)).setText(machineType.getMachineName());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MechanicalTypeFilterActivity.class);
            intent.putExtra("mechanicalType", machineType.getMachineName());
            context.startActivity(intent);
        });
        return convertView;
    }
}
