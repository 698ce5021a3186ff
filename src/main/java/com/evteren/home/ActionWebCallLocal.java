package com.evteren.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.evteren.util.ClickUtils;
import com.evteren.util.NetworkUtils;

/**
 * What the H5 pages call on the app, as window.webCallLocal: they set the title bar's text and what
 * the share button shares, which the page's screen takes through its handler, and they ask which
 * network the device is on. Pages call these on a background thread.
 */
public class ActionWebCallLocal {
    private final Activity activity;
    private final Handler handler;
    private final WebView webView;
    private final ClickUtils publicMethod;

    public ActionWebCallLocal(Activity activity, Handler handler, WebView webView, ClickUtils publicMethod) {
        this.activity = activity;
        this.handler = handler;
        this.webView = webView;
        this.publicMethod = publicMethod;
    }

    @JavascriptInterface
    public void setTitle(String titleName) {
        Bundle data = new Bundle();
        data.putString("titleName", titleName);
        send(ActionDetailActivity.GET_H5_INFO, data);
    }

    @JavascriptInterface
    public void setShareInfo(String shareImgUrl, String shareLinkUrl, String shareTitle, String shareDesc) {
        Bundle data = new Bundle();
        data.putString("shareImgUrl", shareImgUrl);
        data.putString("shareLinkUrl", shareLinkUrl);
        data.putString("shareTitle", shareTitle);
        data.putString("shareDesc", shareDesc);
        send(ActionDetailActivity.LOCAL_CALL_SHARE, data);
    }

    /**
     * Answers through the page's appSetJs, as a change of network does: "wifi", "3g" or "nonet".
     */
    @JavascriptInterface
    public void getNetState() {
        final String state = NetworkUtils.isWifiConnected(activity) ? "wifi"
                : NetworkUtils.isMobileConnected(activity) ? "3g" : "nonet";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:appSetJs('" + publicMethod.buildAppSetParam("3", state) + "')");
            }
        });
    }

    private void send(int what, Bundle data) {
        Message message = handler.obtainMessage(what);
        message.setData(data);
        message.sendToTarget();
    }
}
