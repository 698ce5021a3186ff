package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * The transaction types dropped below their filter tab, the current one marked. A tap goes to the
 * listener, which reads getSelectedPosition and dismisses the popup.
 */
public class TransactionTypePopup extends ListPopup {

    /**
     * @param current the type shown now; marked when it is one of the types
     */
    public TransactionTypePopup(Context context, String current, String[] types, AdapterView.OnItemClickListener listener) {
        super(context, null, Arrays.asList(types), listener);
        int index = Arrays.asList(types).indexOf(current);
        if (index >= 0) {
            select(index);
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
