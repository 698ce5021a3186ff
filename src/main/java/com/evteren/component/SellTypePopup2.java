package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * The trade types dropped below the machine filter bar. A tap goes to the listener, which reads
 * getSelectedPosition and hides the popup.
 */
public class SellTypePopup2 extends ListPopup {
    private final View topLayout;

    /**
     * @param topLayout the filter bar the list drops below
     */
    public SellTypePopup2(Context context, String[] types, View topLayout, AdapterView.OnItemClickListener listener) {
        super(context, null, Arrays.asList(types), listener);
        this.topLayout = topLayout;
    }

    public void show(View anchor) {
        showAsDropDown(topLayout != null ? topLayout : anchor);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void hide() {
        dismiss();
    }
}
