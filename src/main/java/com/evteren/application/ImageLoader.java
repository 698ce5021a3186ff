package com.evteren.application;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads the old screens' pictures with Glide: {@code ImageLoader.with(context).load(url).into(view)},
 * with Glide's own placeholder, error and apply between load and into. The request follows the
 * given context's lifecycle, as Glide.with does.
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
