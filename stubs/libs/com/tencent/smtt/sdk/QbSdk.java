// Stand-in for the Tencent X5 browser engine (tbssdk), a renderer whose core is downloaded from
// Tencent's servers at run time: here no X5 core is ever available, so every page uses the system
// WebView, as the real SDK does when its core fails to load.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    /** Reports, after the caller returns, that the system kernel is used. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
