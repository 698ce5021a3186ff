package com.evteren.adapter;

import android.content.Context;

/**
 * Pictures of the feedback form: the cells of ImageGridAdapter, the "add" entry being the
 * add-picture cell; a delete hands the cell's position to the listener.
 */
public class SelectedImageAdapter extends ImageGridAdapter {

    public SelectedImageAdapter(Context context) {
        super(context);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        setOnImageDeleteListener(onItemDeleteListener);
    }

    public interface OnItemDeleteListener extends OnImageDeleteListener {
    }
}
