/*
 * Shows one web page, whose address comes in the "linkUrl" intent extra, and links it to native
 * features. onCreate binds the views, and initView sets up the WebView, registers a connectivity
 * receiver and loads either the page or a bundled offline page. The WebViewClient catches
 * navigations whose URL contains keywords such as "shareTrue", "newwebview", "chat", "login",
 * "back" or "callphone" and turns them into native actions. Results go back to the page by loading
 * "javascript:" URLs that call page functions such as clientLogin, appSetJs, nonet and
 * clientShareSucc. A Handler shared with the JavaScript bridge object receives title and share
 * data. File-chooser callbacks wait in fields until onActivityResult delivers the picked image.
 */
package com.evteren.home;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.person.UserLoginActivity;
import com.evteren.component.SharePopupWindow;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.ShareBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;
import com.evteren.util.ClickUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import callback.ErrorCallback2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;

import org.json.JSONObject;

/**
 * ErrorCallback2 sends reported errors through the handler so they appear as a toast;
 * OnClickListener serves the title-bar back button.
 */
public class ActionDetailActivity extends JzjBaseActivity implements View.OnClickListener, ErrorCallback2 {
    Window window;
    /**
     * Used as the anchor view passed to sharePopupWindow.show.
     */
    @BindView(com.google.android.material.R.id.container)
    LinearLayout parentLayout;
    /**
     * Set to null in onDestroy; onKeyDown checks for null before using it.
     */
    @BindView(R.id.webViewPlayDescription)
    WebView webViewPlayDescription;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    /**
     * Made visible only when linkUrl contains "title=true".
     */
    @BindView(R.id.topView)
    RelativeLayout topView;
    /**
     * Passed to DialogUtils.dismissProgressDialog after every handler message.
     */
    private ProgressDialog mProgressdialog = null;
    private String currentLinkUrl = "";
    private NetChangeReceiver netChangeReceiver;
    /**
     * Each flag is true while a switch to that network type has not yet been reported to the page.
     * NetChange clears the flag of the type it reports and re-arms the other two, so a repeated
     * broadcast for the same type sends nothing. The initial true values make the first check
     * report.
     */
    private boolean is3gConnected = true;
    private boolean isWiFiConnected = true;
    private boolean isNoNetConnected = true;

    /**
     * Filled either from a "shareTrue" URL payload or from LOCAL_CALL_SHARE messages, then handed
     * to the share popup.
     */
    private String shareImgUrl;
    private String shareLinkUrl;
    private String shareTitle;
    private String shareDesc;
    /**
     * Keeps the last "shareTrue" URL so onRequestPermissionsResult can parse it again.
     */
    private String shareUrl;
    /**
     * Copied from the current user in passH5 and injected into clientLogin; both are empty strings
     * when no user is logged in.
     */
    private String uuid;
    private String accessToken;
    private UserBean userBean;
    /**
     * Remembers the chat request so the 10001 login result can call toChat again with it.
     */
    private String chatUrl;

    /**
     * Request code for the image chooser started by takePhoto and matched in onActivityResult.
     */
    protected static final int REQUEST_CODE = 2;

    /**
     * The array form is set by onShowFileChooser, the single-Uri form by the openFileChooser
     * overloads. Each is set back to null once it has received a value.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;
    private Uri imageUri;

    private TimeOutHandle timeOutHandle = new TimeOutHandle();

    private Timer timeOutTimer = null;
    /**
     * GET_INFO_FAIL equals the what = 1 sent by errorCallBack. The handler passed to
     * ActionWebCallLocal switches on these codes.
     */
    private static final int GET_INFO_SUCCESS = 0;
    private static final int GET_INFO_FAIL = 1;
    public static final int GET_H5_INFO = 3;
    public static final int LOCAL_CALL_SHARE = 9;

    /**
     * Guice fills these fields; context is used for network checks and for building intents.
     */
    @Inject
    private UserUtils userUtils;
    @Inject
    private ClickUtils publicMethod;
    @Inject
    private SharePopupWindow sharePopupWindow;

    @Inject
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes before the
        // try block.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any exception from inflating, binding or initView is printed and swallowed, and the
        // activity stays open in whatever state it reached.
        try {
            setContentView(R.layout.information_activity_detail);
            ButterKnife.bind(this);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        linkUrl = getIntent().getStringExtra("linkUrl");
        if (linkUrl.contains("title=true")) {
            topView.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(this);
         }
        // Registered here and unregistered in onDestroy.
        regReceiver();
        window = getWindow();
        progressBar.setMax(100);

        webViewPlayDescription.getSettings().setDomStorageEnabled(true);
        webViewPlayDescription.getSettings().setDatabaseEnabled(true);
        webViewPlayDescription.getSettings().setUseWideViewPort(true);
        // JavaScript must be on for the "javascript:" calls and the webCallLocal bridge to work.
        webViewPlayDescription.getSettings().setJavaScriptEnabled(true);
        webViewPlayDescription.getSettings().setSupportZoom(false);
        // Both clients are attached before any load, so the first page's events already pass
        // through them.
        webViewPlayDescription.setWebChromeClient(webChromeClient);
        webViewPlayDescription.setWebViewClient(webViewClient);

        checkUrlToViewState();
    }

    private void checkUrlToViewState() {
        // Nothing is loaded when linkUrl is empty.
        if (!TextUtils.isEmpty(linkUrl)) {
            webViewPlayDescription.setVisibility(View.VISIBLE);
            initWebToLoadUrl();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user on every resume and sends the login state again, so the page sees
        // logins or logouts made on other screens.
        userBean = userUtils.getUser();
        passH5();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is blanked and cleared before destroy(), then set to null so the null checks
        // in onKeyDown fall through to default handling.
        try {
            if (webViewPlayDescription != null) {
                webViewPlayDescription.clearCache(true);
                webViewPlayDescription.loadUrl("about:blank");
                webViewPlayDescription.removeCallbacks(null);
                webViewPlayDescription.clearFormData();
                webViewPlayDescription.destroy();
                webViewPlayDescription = null;
            }
            unRegReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebToLoadUrl() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            webViewPlayDescription.loadUrl(linkUrl);
        } else {
            // With no network, a bundled page is loaded; "untitled=true" picks the variant.
            // onPageFinished and useH5Back recognise both asset paths.
            if (linkUrl.contains("untitled=true")){
                webViewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
            }else{
                webViewPlayDescription.loadUrl("file:///android_asset/wifi.html");
            }
        }
        // The bridge is exposed to page scripts as "webCallLocal" and gets the same handler this
        // activity processes.
        webViewPlayDescription.addJavascriptInterface(new ActionWebCallLocal(this, handler, webViewPlayDescription, publicMethod), "webCallLocal");
        // On API 11 to 16 the built-in "searchBoxJavaBridge_" interface is removed.
        // removeJavascriptInterface exists only from API 11, hence @TargetApi(11).
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            fixWebView();
        }
    }


    private String checkUrl(String urlInfo) {
        String url = urlInfo;
        try {
            if (!url.contains("?")) {
                url += "?";
            }
            if (!url.contains("version")) {
                if (url.endsWith("?")) {
                    url += "version=" + AppConfig.VERSION;
                } else {
                    url += "&version=" + AppConfig.VERSION;
                }
            }
            if (!url.contains("productName")) {
                if (TextUtils.isEmpty(AppConfig.productName)) {
                    // productName is looked up once and cached in AppConfig for later calls.
                    AppConfig.productName = ClickUtils.getProductName(this);
                }
                url += "&productName=" + AppConfig.productName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Opens the URL in an outside app through ACTION_VIEW; failures such as no matching app are
     * printed.
     */
    private void startBrower(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(11)
    private void fixWebView() {
        webViewPlayDescription.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * 如果需要在当前浏览器打开，则需要对链接进行处理，取出后缀newWebview=true
     */
    private String changeUrl() {
        // Examples: "h1?a=1&newWebview=true" becomes "h1?a=1", "h1?newWebview=true&a=1" becomes
        // "h1?a=1", and "h1?newWebview=true" becomes "h1". Any other linkUrl is returned
        // unchanged.
        String url = linkUrl;
        if (linkUrl.contains("&newWebview=true")) {
            url = linkUrl.toString().trim().replace("&newWebview=true", "");
        } else if (linkUrl.contains("?newWebview=true")) {
            if (linkUrl.contains("newWebview=true&")) {
                url = linkUrl.toString().trim().replace("newWebview=true&", "");
            } else {
                url = linkUrl.toString().trim().replace("?newWebview=true", "");
            }
        }
        return url;
    }

    /**
     * Opens a new instance of this activity on the given URL, stacked above the current one.
     */
    private void turnToH5(String url) {
        Intent intent = new Intent();
        intent.setClass(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is RESULT_OK. 10001 comes from toChat and 10002 from toLogin.
        if (resultCode == -1) {
            if (requestCode == 10001) {//聊天登录成功回调，继续进入聊天
                userBean = userUtils.getUser();
                toChat(chatUrl);
            } else if (requestCode == 10002) {//普通登录成功以后的回调，调H5登录方法
                passH5();
            }
        }

        // Handled apart from the login codes. When both callbacks are set, the single-Uri one is
        // answered first.
        if (requestCode == REQUEST_CODE) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, data);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Delivers data.getData() when data exists, or imageUri when the chooser returned no data, and
     * null on cancel. Clearing the field afterwards means the next chooser request gets its own
     * callback.
     */
    private void chooseBelow(int resultCode, Intent data) {
        LogUtils.d("TAG", "返回调用方法--chooseBelow");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    LogUtils.d("TAG", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                LogUtils.d("TAG", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            updatePhotos();
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    /**
     * Same flow as chooseBelow, but the single result is wrapped in a one-element array for the
     * newer callback.
     */
    private void chooseAbove(int resultCode, Intent data) {
        LogUtils.d("TAG", "返回调用方法--chooseAbove");

        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    for (Uri r : results) {
                        LogUtils.d("TAG", "系统返回URI：" + r.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Uri[] results = new Uri[]{imageUri};
                LogUtils.d("TAG", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            updatePhotos();
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * Sends a media-scan broadcast for imageUri whether the pick succeeded or not.
     */
    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * 使用h5的后退
     */
    public void useH5Back() {
        // On the offline asset pages, or on a URL containing "mainClient=true", the activity
        // handles back itself. Otherwise the page's clientBack() function decides what back means.
        String currentUrl = webViewPlayDescription.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && (currentUrl.contains("android_asset/wifi.html")
                || currentUrl.contains("android_asset/titlewifi.html") || currentUrl.contains("mainClient=true"))) {
            onBackPressed();
        } else {
            webViewPlayDescription.loadUrl("javascript:clientBack()");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && webViewPlayDescription != null && linkUrl.contains("back")) {
                useH5Back();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK && webViewPlayDescription != null && webViewPlayDescription.canGoBack()) {
                webViewPlayDescription.goBack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // backBtn is the only case; it gets this listener only when the title bar is shown.
        switch (v.getId()) {
            case R.id.backBtn:
               finish();
                break;
        }
    }


    /**
     * Set first in initView; most later methods read it, so it must not be null after that.
     */
    private String linkUrl;

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again and updates it.
            if (newProgress == 100) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        // These overloads have no @Override; they are the pre-Lollipop entry points that WebView
        // calls by signature. All of them lead into this single-argument form.
        public void openFileChooser(ValueCallback<Uri> callback) {
            LogUtils.d("TAG", "运行方法 openFileChooser-1");
            mUploadCallbackBelow = callback;
            takePhoto();
        }

        public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
            LogUtils.d("TAG", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
            openFileChooser(callback);
        }

        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            LogUtils.d("TAG", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
            openFileChooser(callback);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtils.d("TAG", "运行方法 onShowFileChooser");
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("TAG", url);
            if (url.contains("shareTrue")) {
                shareUrl = url;
                toShowSharePoP(url);
            } else if (url.contains("newwebview")) {
                // The URL gets version and productName parameters and opens in a new instance of
                // this activity.
                url = checkUrl(url);
                turnToH5(url);
            } else if (url.contains("chat")) {
                toChat(url);
            } else if (url.contains("login")) {
                toLogin(url);
            } else if (url.contains("back")) {
                // History is cleared and the activity closes, without loading the URL.
                webViewPlayDescription.clearHistory();
                finish();
            } else if (url.contains("callphone")) {
                callPhone(url);
            } else if (!isTrustedUrl(url)) {
                startBrower(url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                if ((url.contains("nonet") || url.contains("android_asset/wifi.html") || url.contains("android_asset/titlewifi.html"))) {
                    String url1 = changeUrl();
                    if (linkUrl.contains("?")) {
                        webViewPlayDescription.loadUrl("javascript:nonet('" + url1 + "&nonet=false')");
                    } else {
                        webViewPlayDescription.loadUrl("javascript:nonet('" + url1 + "?nonet=false')");
                    }
                }
                // After every page finishes, login data is sent again, history is cleared, and the
                // current network type is reported again.
                passH5();
                webViewPlayDescription.clearHistory();
                resetNetState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of going on.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            resetView(url);
        }

    };

    @Override
    public void errorCallBack(String detail, String status, String info, String detailInfo) {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("message", info);
        msg.setData(data);
        msg.what = 1;
        msg.sendToTarget();
    }

    /**
     * Each connectivity broadcast runs NetChange; exceptions are printed.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                NetChange();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every message, whatever its code, ends by dismissing the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_INFO_FAIL:
                        String message = msg.getData().getString("message");
                        ToastUtils.show(ActionDetailActivity.this, message);
                        break;
                    // Sets the title-bar text from "titleName".
                    case GET_H5_INFO:
                        Bundle data = msg.getData();
                        String titleName = data.getString("titleName");
                        topTitle.setText(titleName);
                        break;
                    // Only stores the share fields; the popup is shown later from a "shareTrue"
                    // URL.
                    case LOCAL_CALL_SHARE:
                        Bundle data1 = msg.getData();
                        shareImgUrl = data1.getString("shareImgUrl");
                        shareLinkUrl = data1.getString("shareLinkUrl");
                        shareTitle = data1.getString("shareTitle");
                        shareDesc = data1.getString("shareDesc");
                        break;
                }
                DialogUtils.dismissProgressDialog(mProgressdialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void regReceiver() {
        netChangeReceiver = new NetChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netChangeReceiver, intentFilter);
    }

    private void unRegReceiver() {
        // Guards against regReceiver never having run, for example when initView failed before
        // reaching it.
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
        }
    }

    /**
     * Mobile is checked before WiFi. In a sequence of mobile, mobile, WiFi broadcasts, the first
     * reports "3g" and clears is3gConnected, the second sends nothing, and the third reports
     * "wifi" and re-arms is3gConnected.
     */
    private void NetChange() {
        if (NetworkUtils.isMobileConnected(context)) {
            if (is3gConnected) {
                is3gConnected = false;
                isWiFiConnected = true;
                isNoNetConnected = true;
                webViewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.buildAppSetParam("3", "3g") + "')");
            }
        } else if (NetworkUtils.isWifiConnected(context)) {
            if (isWiFiConnected) {
                is3gConnected = true;
                isWiFiConnected = false;
                isNoNetConnected = true;
                webViewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.buildAppSetParam("3", "wifi") + "')");
            }
        } else {
            if (isNoNetConnected) {
                is3gConnected = true;
                isWiFiConnected = true;
                isNoNetConnected = false;
                webViewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.buildAppSetParam("3", "nonet") + "')");
            }
        }
    }

    /**
     * 分享回调成功分享
     *
     * @param platform 哪一个平台分享成功
     */
    public void shareSuccess(String platform) {
        // platform goes into single quotes unescaped.
        webViewPlayDescription.loadUrl("javascript:clientShareSucc('" + platform + "')");
    }

    //重置状态值并重新通知H5当前网络状态
    private void resetNetState() {
        // Re-arms all three flags so NetChange always reports the current network to a freshly
        // loaded page.
        is3gConnected = true;
        isWiFiConnected = true;
        isNoNetConnected = true;
        NetChange();
    }

    private void toShowSharePoP(String url) {
        try {
            // The payload is everything after the first "=", URL-decoded and parsed as ShareBean
            // JSON. If parsing fails, the exception is ignored and the popup shows the previous
            // share fields, for example those set by LOCAL_CALL_SHARE.
            int i = url.indexOf("=");
            ShareBean bean = JsonUtils.fromJson(URLDecoder.decode(url.substring(i + 1, url.length()), "UTF-8"), ShareBean.class);
            shareImgUrl = bean.getShareImgUrl();
            shareLinkUrl = bean.getShareLinkUrl();
            shareTitle = bean.getShareTitle();
            shareDesc = bean.getShareDesc();
        } catch (Exception e) {

        }

        sharePopupWindow.show(parentLayout, this, shareImgUrl, shareLinkUrl, shareTitle, shareDesc);
        sharePopupWindow.setPublicMethod(publicMethod);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request 123, parses the saved shareUrl again the same way toShowSharePoP does,
        // without showing the popup.
        if (requestCode == 123) {
            try {
                int i = shareUrl.indexOf("=");
                ShareBean bean = JsonUtils.fromJson(URLDecoder.decode(shareUrl.substring(i + 1, shareUrl.length()), "UTF-8"), ShareBean.class);
                shareImgUrl = bean.getShareImgUrl();
                shareLinkUrl = bean.getShareLinkUrl();
                shareTitle = bean.getShareTitle();
                shareDesc = bean.getShareDesc();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void takePhoto() {
        // Asks for any openable image through a system chooser; the result comes back to
        // onActivityResult with REQUEST_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE);

    }

    private void callPhone(String url) {
        try {
            // The text after the first "=" is URL-decoded into JSON and its "phone" field is read.
            // For example, a payload of {"phone":"123"} opens the dialer on tel:123. ACTION_DIAL
            // only fills in the number. A missing field throws JSONException, which is printed.
            int i = url.indexOf("=");
            url = URLDecoder.decode(url.substring(i + 1, url.length()), "UTF-8");
            JSONObject object = new JSONObject(url);
            String phoneNum = object.getString("phone");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void passH5() {
        String nickname = "";
        String logo = "";

        try {
            // Login data is sent only to pages on linkUrl's host or to bundled assets.
            if (!isTrustedUrl(webViewPlayDescription.getUrl())) {
                return;
            }
            // The token and uuid come from userUtils, but nickname and logo come from userBean,
            // which is cached in onResume and after a chat login.
            if (userUtils.getUser() != null) {
                accessToken = userUtils.getUser().getToken();
                uuid = userUtils.getUser().getUuid();
                nickname = userBean.getUserInfoBean().getNickname();
                logo = userBean.getUserInfoBean().getPhoto();
            } else {
                accessToken = "";
                uuid = "";
            }
            // Nickname and logo are escaped with JSONObject.quote; uuid and token are placed
            // inside single quotes as they are.
            webViewPlayDescription.loadUrl("javascript:clientLogin('" + uuid + "','" + accessToken + "'," + JSONObject.quote(nickname)
                    + "," + JSONObject.quote(logo) + ",'android')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(linkUrl)) {
            return false;
        }
        if (url.startsWith("file:///android_asset/")) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(linkUrl).getHost());
    }

    private void toLogin(String urls) {
        Intent intent = new Intent(this, UserLoginActivity.class);
        // The URL argument is ignored. A successful result for 10002 sends login data to the page
        // again through passH5.
        startActivityForResult(intent, 10002);
    }

    private void toChat(String url) {
        // Stored before the login check so the 10001 result can retry with the same request.
        chatUrl = url;
        if (userUtils.isLogin()) {
            try {
                int i = url.indexOf("=");
                // The decoded JSON after the first "=" must contain "chat_username" and
                // "nickname". Together with the current user's chat credentials they are passed to
                // ClickUtils.login. Without a cached userBean, nothing happens.
                url = URLDecoder.decode(url.substring(i + 1, url.length()), "UTF-8");
                JSONObject object = new JSONObject(url);
                String chatUserName = object.getString("chat_username");
                String nickname = object.getString("nickname");
                if (userBean == null) return;

                ClickUtils.login(userBean.getUserInfoBean().getNickname(), userBean.getUserInfoBean().getChat_username(),
                        userBean.getUserInfoBean().getPassword(), chatUserName, nickname, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(this, UserLoginActivity.class);
            startActivityForResult(intent, 10001);
        }
    }

    private void resetView(String uri) {
    }

    private class TimeOutHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }
}
