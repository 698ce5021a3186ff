/*
 * Lays out each material type in the shared icon cell from its list_photo and name. A tap opens
 * the material filter screen with that name under "typeName", the same key the search results use
 * for materials.
 */
package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evteren.activity.material.MaterialFilterActivity;
import com.evteren.jieyoulian.model.MaterialShowListTypeBean;

/**
 * 材料类型宫格: one cell per material type (picture and name); a tap opens the material list
 * filtered by that type.
 */
public class MaterialTypeAdapter extends DataListAdapter<MaterialShowListTypeBean> {

    public MaterialTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MaterialShowListTypeBean materialType = data.get(position);
        convertView = bindIconCell(convertView, parent, materialType.getList_photo(), materialType.getMaterialsName());
        // The listener is set on every bind, so a recycled cell filters by its current type.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MaterialFilterActivity.class);
            intent.putExtra("typeName", materialType.getMaterialsName());
            context.startActivity(intent);
        });
        return convertView;
    }
}
