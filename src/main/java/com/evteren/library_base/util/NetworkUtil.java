/*
 * Reports whether any network connection is up.
 */
package com.evteren.library_base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * Throws even when reached by reflection, so the class is used only through its static method.
     */
    private NetworkUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //判断手机是否有网络连接
    public static boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager, or
        // no connected network, gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            for (NetworkInfo anInfo : info) {
                if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
