package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * The years-of-work choices dropped below their filter tab. A tap goes to the listener, which
 * reads getSelectedIndex and hides the popup.
 */
public class WorkAgePopup extends ListPopup {

    public WorkAgePopup(Context context, String[] workAges, AdapterView.OnItemClickListener listener) {
        super(context, null, Arrays.asList(workAges), listener);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public int getSelectedIndex() {
        return selectedPosition;
    }

    public void hide() {
        dismiss();
    }
}
