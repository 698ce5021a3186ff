/*
 * Screen sizes for layouts: dp converted to pixels through AppUtils, and the display's current
 * width in pixels.
 */
package com.evteren.util;

import android.content.Context;

import com.evteren.library_base.util.AppUtils;

public class DensityUtils {

    public static int dpToPx(float dp, Context context) {
        return AppUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
