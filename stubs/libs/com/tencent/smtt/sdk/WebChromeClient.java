// Stand-in for the Tencent X5 browser engine (tbssdk): the browser-chrome client; receives the
// loading progress of the system WebView behind the X5 WebView stand-in.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /** @param newProgress 0..100; 100 = the page has loaded */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
