/*
 * Writes debug log lines; a null message is logged as "null".
 */
package com.evteren.util;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
