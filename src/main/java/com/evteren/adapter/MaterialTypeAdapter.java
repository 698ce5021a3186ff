package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteren.activity.material.MaterialFilterActivity;
import com.evteren.application.ImageLoader;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.MaterialShowListTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料类型宫格: one cell per material type (picture and name); a tap opens the material list
 * filtered by that type.
 */
public class MaterialTypeAdapter extends BaseAdapter {

    private Context context;
    private List<MaterialShowListTypeBean> data = new ArrayList<>();

    public MaterialTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MaterialShowListTypeBean> data) {
        this.data = data == null ? new ArrayList<MaterialShowListTypeBean>() : data;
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
        final MaterialShowListTypeBean materialType = data.get(position);
        ImageLoader.with(context).load(materialType.getList_photo()).into((ImageView) convertView.findViewById(R.id.gridIcon));
        ((TextView) convertView.findViewById(R.id.gridTitle)).setText(materialType.getMaterialsName());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MaterialFilterActivity.class);
            intent.putExtra("typeName", materialType.getMaterialsName());
            context.startActivity(intent);
        });
        return convertView;
    }
}
