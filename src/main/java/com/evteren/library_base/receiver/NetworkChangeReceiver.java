package com.evteren.library_base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evteren.library_base.util.NetworkUtil;
import com.evteren.library_base.util.ToastUitl;

/**
 * Registered by a screen for connectivity changes; tells the user when the network is gone.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private Activity activity;

    public NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUitl.showShort("网络连接不可用，请检查网络设置");
        }
    }

    /**
     * Drops the screen once it is destroyed.
     */
    public void onDestroy() {
        activity = null;
    }
}
