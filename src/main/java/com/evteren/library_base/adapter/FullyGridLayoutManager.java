package com.evteren.library_base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager for the picture grids. The grids sit inside scrolling forms; GridLayoutManager's
 * auto-measure lets a wrap_content RecyclerView take the height of all its rows there.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
