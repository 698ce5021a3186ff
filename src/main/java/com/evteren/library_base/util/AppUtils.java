/*
 * Small static helpers that share no state. They round doubles to two or one decimals through
 * BigDecimal, convert dp to px, tint drawables, read the app version, check through the package
 * manager whether chat apps are installed, and copy a view's text to the clipboard.
 */
package com.evteren.library_base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AppUtils {

    /**
     * Cut (not rounded) to two decimals: 12.349 gives 12.34.
     */
    public static double formatFloor(double value) {
        // valueOf goes through the double's shortest decimal text, so 12.349 is cut as written.
        // FLOOR also goes down for negatives: -12.341 gives -12.35.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.FLOOR).doubleValue();
    }

    /**
     * Rounded half up to two decimals: 12.345 gives 12.35.
     */
    public static double formatRound(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounded half up to one decimal: 20000.06 gives 20000.1.
     */
    public static double saveOneBitTwoRound(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dp * scale + 0.5f);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate keeps the tint off other drawables loaded from the same resource. Callers must
        // use the returned wrapped copy in place of the argument.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isWxAppInstalledAndSupported(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQAppInstalledAndSupported(Context context) {
        // Either of the two packages counts as installed.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not found, and that becomes
     * false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Puts the text of the view on the clipboard.
     */
    public static void copy(Activity activity, TextView textView) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip label is just "text". The toast appears only when the clipboard service
            // exists.
            cm.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
            ToastUitl.showShort("复制成功");
        }
    }
}
