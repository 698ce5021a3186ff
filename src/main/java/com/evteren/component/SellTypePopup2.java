package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * The trade types dropped below the machine filter bar: a {@link SellTypePopup} under the names its
 * screen calls. A tap goes to the listener, which reads getSelectedPosition and hides the popup.
 */
public class SellTypePopup2 extends SellTypePopup {

    /**
     * @param topLayout the filter bar the list drops below
     */
    public SellTypePopup2(Context context, String[] types, View topLayout, AdapterView.OnItemClickListener listener) {
        super(context, types, topLayout, listener);
    }

    public void show(View anchor) {
        showAt(anchor);
    }

    public int getSelectedPosition() {
        return getSelectedIndex();
    }
}
