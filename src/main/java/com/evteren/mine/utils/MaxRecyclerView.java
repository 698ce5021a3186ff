/*
 * A RecyclerView that measures its height as tall as its content, so that all items are laid out
 * even inside another scrolling parent.
 */
package com.evteren.mine.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }

    /*复写onMesure 使recycleview 包裹内容**/
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 (536870911) fits in the 30 size bits of a MeasureSpec, whose top
        // 2 bits hold the mode. AT_MOST with that bound lets the list take its full content
        // height, while the width spec passes through unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
