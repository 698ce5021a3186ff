package com.evteren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of tabs; the home page keeps a field of this type but lays nothing out in it.
 */
public class TabsView extends LinearLayout {

    public TabsView(Context context) {
        super(context);
    }

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
