// Stand-in for the Tencent X5 browser engine (tbssdk): the X5 page settings, forwarded to the
// settings of the system WebView that shows the page (see WebView).
package com.tencent.smtt.sdk;

public class WebSettings {

    private final android.webkit.WebSettings system;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        system.setJavaScriptEnabled(enabled);
    }

    public void setBlockNetworkImage(boolean block) {
        system.setBlockNetworkImage(block);
    }
}
