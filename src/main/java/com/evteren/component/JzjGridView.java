/*
 * Grows the grid to the height of all its rows by measuring with an AT_MOST bound of
 * Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can carry.
 */
package com.evteren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自适应高度
 */
public class JzjGridView extends GridView {
    public JzjGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the value inside the 30-bit size field of MeasureSpec, so it is not
        // mangled by the mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
