/*
 * Fills a drop-down with the machine types' names. A tap marks the row, closes the popup, then
 * hands the row's name to the listener.
 */
package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.evteren.jieyoulian.model.MechanicalTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The machine types dropped below the filter bar; the chosen type's name goes to the listener and
 * the popup closes.
 */
public class MechanicalTypePopup extends ListPopup {

    public interface MechanicalTypeSelectListener {
        void onTypeSelected(String mechanicalType);
    }

    private MechanicalTypeSelectListener listener;

    public MechanicalTypePopup(Context context) {
        super(context, null, new ArrayList<String>(), null);
    }

    public void setData(List<MechanicalTypeListBean> list) {
        List<String> names = new ArrayList<>();
        for (MechanicalTypeListBean type : list) {
            names.add(type.getMachineName());
        }
        // Replaces the rows without reopening the popup; the check mark is cleared, so no row
        // shows as chosen until the next tap.
        setItems(names);
    }

    public void setOnTypeSelectListener(MechanicalTypeSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Dismissing leaves the adapter untouched, so itemAt still reads the tapped name; the
        // listener runs with the popup already closed.
        dismiss();
        if (listener != null) {
            listener.onTypeSelected(itemAt(position));
        }
    }
}
