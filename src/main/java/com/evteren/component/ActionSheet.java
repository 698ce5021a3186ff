package com.evteren.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * A list of actions (such as phone numbers to call) that rises from the bottom of the screen.
 */
public class ActionSheet extends OptionPicker {

    public ActionSheet(Context context, String title, String[] actions, AdapterView.OnItemClickListener listener, View parent) {
        super(context, title, actions, listener, parent);
    }
}
