// Stand-in for the not-served Umeng share library (com.umeng.socialize): the QQ / WeChat sign-in is
// an outside sign-in service that is not available here. No platform app counts as installed and
// getPlatformInfo never signs anyone in: it always answers onCancel(platform, 0) on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** No platform app ever answers here, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** @return false: no QQ / WeChat app is reachable. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(platform, 0));
        }
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.shareConfig = config;
        }
    }

    public void release() {
    }
}
