package com.evteren.adapter;

import android.content.Context;

/**
 * 材料详情页顶部的图片: the pictures of PicListAdapter, one per address given.
 */
public class PictureAdapter extends PicListAdapter {

    public PictureAdapter(Context context) {
        super(context);
    }
}
