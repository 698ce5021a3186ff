package com.evteren.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * A list of options that rises from the bottom of the screen. A tap on an option goes to the
 * listener, which reads getSelectedPosition and dismisses the picker.
 */
public class OptionPicker extends ListPopup {

    /**
     * @param parent the screen's root view; the picker is shown over the window of the view that
     *               show is given, so it is not kept
     */
    public OptionPicker(Context context, String title, String[] options, AdapterView.OnItemClickListener listener, View parent) {
        super(context, title, Arrays.asList(options), listener);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
