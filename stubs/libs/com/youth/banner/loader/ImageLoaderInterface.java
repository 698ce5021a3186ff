// Stand-in for the not-served banner 1.4.x library (com.youth.banner): creates the page views and loads the images.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
