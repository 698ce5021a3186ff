/*
 * Lays out each machine type in the shared icon cell from its list_photo and machine name. A tap
 * opens the machine filter screen with that name under "mechanicalType", the key the search
 * results also use for machines.
 */
package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evteren.activity.mechanical.MechanicalTypeFilterActivity;
import com.evteren.jieyoulian.model.MechanicalHomeBean;

/**
 * 机械类型宫格: one cell per machine type (picture and name); a tap opens the machine list
 * filtered by that type.
 */
public class MechanicalHomeAdapter extends DataListAdapter<MechanicalHomeBean> {

    public MechanicalHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MechanicalHomeBean machineType = data.get(position);
        convertView = bindIconCell(convertView, parent, machineType.getList_photo(), machineType.getMachineName());
        // The listener is set on every bind, since a recycled cell would otherwise keep the tap of
        // the type it showed before.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MechanicalTypeFilterActivity.class);
            intent.putExtra("mechanicalType", machineType.getMachineName());
            context.startActivity(intent);
        });
        return convertView;
    }
}
