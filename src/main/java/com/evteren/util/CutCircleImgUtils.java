package com.evteren.util;

import android.content.Context;
import android.util.AttributeSet;

import com.evteren.library_base.widget.CircleImageView;

/**
 * The older screens' round image view: the app's CircleImageView under the name their layouts and
 * code use.
 */
public class CutCircleImgUtils extends CircleImageView {

    public CutCircleImgUtils(Context context) {
        super(context);
    }

    public CutCircleImgUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutCircleImgUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
