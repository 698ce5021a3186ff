package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * The trade types (rent, sell, ...) dropped below a filter bar. A tap goes to the listener, which
 * reads getSelectedIndex and hides the popup.
 */
public class SellTypePopup extends ListPopup {
    private final View topLayout;

    /**
     * @param topLayout the filter bar the list drops below
     */
    public SellTypePopup(Context context, String[] types, View topLayout, AdapterView.OnItemClickListener listener) {
        super(context, null, Arrays.asList(types), listener);
        this.topLayout = topLayout;
    }

    public void showAt(View anchor) {
        showAsDropDown(topLayout != null ? topLayout : anchor);
    }

    public int getSelectedIndex() {
        return selectedPosition;
    }

    public void hide() {
        dismiss();
    }
}
