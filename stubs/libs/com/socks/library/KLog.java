// Stand-in for the not-served KLog library (com.socks.library): logs to android.util.Log when
// enabled through init().
package com.socks.library;

import android.util.Log;

/**
 * Logs the bare text through Log.e, unlike the library, which adds the caller's location and
 * splits long messages.
 */
public final class KLog {

    private static boolean sLogEnabled = true;
    private static String sGlobalTag = "KLog";

    private KLog() {
    }

    public static void init(boolean isShowLog, String tag) {
        sLogEnabled = isShowLog;
        if (tag != null && !tag.isEmpty()) {
            sGlobalTag = tag;
        }
    }

    public static void e(Object msg) {
        if (sLogEnabled) {
            Log.e(sGlobalTag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object... objects) {
        if (!sLogEnabled) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (objects == null) {
            message.append("null");
        } else {
            for (int i = 0; i < objects.length; i++) {
                if (i > 0) {
                    message.append(' ');
                }
                message.append(objects[i]);
            }
        }
        Log.e(tag == null || tag.isEmpty() ? sGlobalTag : tag, message.toString());
    }
}
