package com.evteren.library_base.listener;

import android.view.View;

/**
 * A tap on the item at that position.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View v);
}
