// Stand-in for the not-served Umeng share library (com.umeng.socialize): an image to share, given
// by URL / path or as a bitmap. Sharing never reaches another app here, so it is only held.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }
}
