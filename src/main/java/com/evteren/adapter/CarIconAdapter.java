package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evteren.activity.car.CarFilterActivity;
import com.evteren.jieyoulian.model.CarIconBean;

/**
 * 车辆类型宫格: one cell per car type (picture and name); a tap opens the car list filtered by
 * that type.
 */
public class CarIconAdapter extends DataListAdapter<CarIconBean> {

    public CarIconAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CarIconBean carType = data.get(position);
        convertView = bindIconCell(convertView, parent, carType.getList_photo(), carType.getCarName());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CarFilterActivity.class);
            intent.putExtra("carType", carType.getCarName());
            context.startActivity(intent);
        });
        return convertView;
    }
}
