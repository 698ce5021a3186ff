/*
 * Answers whether the device is online. General availability comes from the library's NetworkUtil,
 * while the Wi-Fi and mobile checks read the active network from ConnectivityManager.
 */
package com.evteren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evteren.library_base.util.NetworkUtil;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no connectivity service, no active network, no connection, or a
        // network of another type; so while Wi-Fi is active, isMobileConnected gives false.
        return info != null && info.isConnected() && info.getType() == type;
    }
}
