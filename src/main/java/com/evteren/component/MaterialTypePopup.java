/*
 * Fills a drop-down with the material types' names and reports a tapped row's name to the
 * listener. show turns the tab's arrow to 180 degrees before dropping below the anchor. The
 * dismiss listener turns it back to 0 however the popup closes.
 */
package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.evteren.jieyoulian.model.MaterialShowListTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The material types dropped below their filter tab; the tab's arrow points up while the list is
 * open. The chosen type's name goes to the listener.
 */
public class MaterialTypePopup extends ListPopup {

    public interface TypeSelectListener {
        void onTypeSelected(String selectType);
    }

    private final ImageView arrow;
    private TypeSelectListener listener;

    public MaterialTypePopup(Context context, ImageView arrow) {
        super(context, null, new ArrayList<String>(), null);
        this.arrow = arrow;
        // Set once here so the arrow resets on every way of closing: an outside tap, the back key
        // or a dismiss call.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                MaterialTypePopup.this.arrow.setRotation(0);
            }
        });
    }

    public void setTypeList(List<MaterialShowListTypeBean> typeList) {
        List<String> names = new ArrayList<>();
        for (MaterialShowListTypeBean type : typeList) {
            names.add(type.getMaterialsName());
        }
        setItems(names);
    }

    public void setTypeSelectListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        arrow.setRotation(180);
        showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This tap does not dismiss, so the popup stays open until something else closes it.
        super.onItemClick(parent, view, position, id);
        if (listener != null) {
            listener.onTypeSelected(itemAt(position));
        }
    }
}
