package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.activity.car.CarFilterActivity;
import com.evteren.application.ImageLoader;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.CarIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型宫格: one cell per car type (picture and name); a tap opens the car list filtered by
 * that type.
 */
public class CarIconAdapter extends BaseAdapter {

    private Context context;
    private List<CarIconBean> data = new ArrayList<>();

    public CarIconAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarIconBean> data) {
        this.data = data == null ? new ArrayList<CarIconBean>() : data;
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
        final CarIconBean carType = data.get(position);
        ImageLoader.with(context).load(carType.getList_photo()).into((ImageView) convertView.findViewById(R.id.gridIcon));
        ((TextView) convertView.findViewById(R.id.gridTitle)).setText(carType.getCarName());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CarFilterActivity.class);
            intent.putExtra("carType", carType.getCarName());
            context.startActivity(intent);
        });
        return convertView;
    }
}
