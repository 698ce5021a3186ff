/*
 * Grows the list to the height of all its items by measuring with an AT_MOST bound of
 * Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can carry; it also holds a dispatch flag
 * set by the caller.
 */
package com.evteren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JzjListView extends ListView {
    boolean dspatchTouchEvent;
    public JzjListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setDispatchTouchEvent(boolean b) {
        dspatchTouchEvent = b;
    }
}
