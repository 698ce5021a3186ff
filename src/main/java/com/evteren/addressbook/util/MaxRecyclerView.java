/*
 * Lets the RecyclerView grow to its full content height. Measurement swaps the parent's height
 * limit for a very large AT_MOST bound, and width passes through unchanged.
 */
package com.evteren.addressbook.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }
    public MaxRecyclerView(Context context){
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec,int heightSpec){
        // The size field of a MeasureSpec holds 30 bits, so the maximum int is shifted right by
        // two to fit.
        int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec,mExpandSpec);
    }
}
