// Stand-in for the Tencent X5 browser engine (tbssdk): the page-loading client. Setting one makes
// pages and clicked links load inside the WebView (see WebView.setWebViewClient).
package com.tencent.smtt.sdk;

public class WebViewClient {
}
