// Stand-in for the not-served AndroidAutoSize library (me.jessyan.autosize): the library rescales the
// display density to a design width. The stand-in keeps the system density, so the app lays out in
// plain dp.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Leaves the density of {@code resources} as the system set it. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
