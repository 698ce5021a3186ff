/*
 * Lists job types in a drop-down over a two-level tree. setData stores the top level and shows it,
 * and each show goes back to it. Tapping a type with sub-types replaces the rows with those
 * sub-types; tapping a type without them passes its name to the listener and leaves the popup
 * open. shownTypes always matches the rows on screen, so a tap position indexes it directly.
 */
package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.evteren.jieyoulian.model.WorkerTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The job types dropped below their filter tab. A type with sub-types opens them in its place; a
 * type without goes to the listener by name.
 */
public class JobTypePopup extends ListPopup {

    public interface JobTypeSelectListener {
        void onJobTypeSelected(String jobTypeName);
    }

    private final List<WorkerTypeBean> topTypes = new ArrayList<>();
    private final List<WorkerTypeBean> shownTypes = new ArrayList<>();
    private JobTypeSelectListener listener;

    public JobTypePopup(Context context) {
        super(context, null, new ArrayList<String>(), null);
    }

    public void setData(List<WorkerTypeBean> types) {
        topTypes.clear();
        topTypes.addAll(types);
        showTypes(topTypes);
    }

    public void setOnJobTypeSelectListener(JobTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Opens on the top-level types.
     */
    public void show(View anchor) {
        showTypes(topTypes);
        showAsDropDown(anchor);
    }

    private void showTypes(List<WorkerTypeBean> types) {
        // The copy keeps the source intact if it is shownTypes itself, which the clear would
        // otherwise empty.
        List<WorkerTypeBean> copy = new ArrayList<>(types);
        shownTypes.clear();
        shownTypes.addAll(copy);
        List<String> names = new ArrayList<>();
        for (WorkerTypeBean type : copy) {
            names.add(type.getItself_name());
        }
        setItems(names);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Example: top types [Builder with sub-types Mason and Painter, Driver]. Tapping row 0
        // shows [Mason, Painter], and tapping row 1 then sends "Painter".
        WorkerTypeBean type = shownTypes.get(position);
        if (type.getList() != null && !type.getList().isEmpty()) {
            showTypes(type.getList());
        } else if (listener != null) {
            listener.onJobTypeSelected(type.getItself_name());
        }
    }
}
