/*
 * Shows a single H5 information page in a WebView and connects it to native features. initView
 * fixes the start address, sets up the page and progress clients and loads the page, or a bundled
 * offline page when there is no network. Navigations the page asks for are sent, by substrings in
 * the URL, to sharing, a new detail screen, chat, login, closing, or the external browser.
 * Messages posted to the Handler (which is also given to the JavaScript bridge) set the title,
 * show errors or store share data. After each finished load and on resume, the user's id and token
 * go to pages of the app's own site, and network changes go to the page through appSetJs.
 */
package com.evteren.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import roboguice.activity.RoboActivity;

/***
 * 资讯H5页面
 */
public class InformationActivity extends RoboActivity implements View.OnClickListener,ErrorCallback2{
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webViewPlayDescription)
    WebView webViewPlayDescription;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.container)
    LinearLayout parentLayout;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.topView)
    RelativeLayout topView;

    @Inject
    private SharePopupWindow sharePopupWindow;
    @Inject
    private ClickUtils publicMethod;
    @Inject
    private Context context;
    @Inject
    private UserUtils userUtils;
    /**
     * Time in milliseconds of the last back press that only showed the exit toast; it starts at 0,
     * so the first press always shows the toast.
     */
    private long backPressed;//记录点击返回键的时间
    /**
     * Public so the JavaScript bridge can post it; the handler reads the new title from the Bundle
     * key "titleName".
     */
    public static final int GET_H5_INFO = 3;//修改topbar标题
    private static final int GET_INFO_FAIL = 1;//获取数据失败
    private static final int GET_INFO_SUCCESS = 0;
    /**
     * Public message code; the handler copies shareImgUrl, shareLinkUrl, shareTitle and shareDesc
     * from the Bundle into the share fields.
     */
    public static final int LOCAL_CALL_SHARE = 9;//分享
    private String linkUrl;//H5访问地址
    private UserBean userBean;
    private String uuid;//用户id
    private String accessToken;//token秘钥
    private String chatUrl;
    private ProgressDialog mProgressdialog = null;
    private String currentLinkUrl = "";
    /**
     * Each flag is true while that network type still has to be reported; NetChange clears the one
     * it reports and sets the other two, so repeated broadcasts for the same type reach the page
     * only once.
     */
    private boolean is3gConnected = true, isWiFiConnected = true, isNoNetConnected = true;
    private TimeOutHandle timeOutHandle = new TimeOutHandle();
    private Timer timeOutTimer = null;
    Window window;
    /**
     * Share URL from the page, read later by onRequestPermissionsResult to get the share JSON.
     */
    private String shareUrl;
    private String shareImgUrl;
    private String shareLinkUrl;
    private String shareTitle;
    private String shareDesc;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private NetChangeReceiver netChangeReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.information_activity_detail);
            // Binding looks up views in the content just set, and initView uses the bound fields,
            // so this order is required; any exception here is caught and the screen is left
            // without a loaded page.
            ButterKnife.bind(this);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }
    private void initView() {
        // The start address is fixed here; isAppPage, changeUrl and onKeyDown all compare against
        // this value.
        linkUrl="https://www.jobsite.example/web-app/app.html#/information?title=true";
        // With the address above this branch always runs: the top bar is shown and the back button
        // gets a listener but stays hidden.
        if (linkUrl.contains("title=true")) {
            topView.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(this);
            backBtn.setVisibility(View.GONE);
        }
        //网络监听
        regReceiver();
        window=getWindow();
        // Matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        webViewPlayDescription.getSettings().setDomStorageEnabled(true);
        webViewPlayDescription.getSettings().setDatabaseEnabled(true);
        webViewPlayDescription.getSettings().setUseWideViewPort(true);
        // Needed for every javascript: call this class makes (clientLogin, nonet, appSetJs,
        // clientBack) and for the webCallLocal bridge.
        webViewPlayDescription.getSettings().setJavaScriptEnabled(true);
        webViewPlayDescription.getSettings().setSupportZoom(false);
        // Both clients are set before the first load, so that load's callbacks already reach them.
        webViewPlayDescription.setWebChromeClient(webChromeClient);
        webViewPlayDescription.setWebViewClient(webViewClient);
        checkUrlToViewState();

    }
    //检测url进行页面的状态
    private void checkUrlToViewState() {
        if (!TextUtils.isEmpty(linkUrl)) {
            webViewPlayDescription.setVisibility(View.VISIBLE);
            initWebToLoadUrl();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume so toChat uses a login made on another screen; passH5 then sends
        // the current credentials again.
        userBean = userUtils.getUser();
        passH5();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // After destroy the field is set to null, so the null checks in onKeyDown fall back to
            // the Activity's default key handling.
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
        // Online, the real address is loaded; offline, a bundled page is loaded instead, the
        // titled variant when linkUrl carries untitled=true.
        if (NetworkUtils.isNetworkAvailable(context)) {
            webViewPlayDescription.loadUrl(linkUrl);
        } else {
            if (linkUrl.contains("untitled=true")) {
                webViewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
            } else {
                webViewPlayDescription.loadUrl("file:///android_asset/wifi.html");
            }
        }
        // The bridge is exposed to page scripts as webCallLocal and gets the handler, so calls
        // from the page come back as Handler messages.
        webViewPlayDescription.addJavascriptInterface(new ActionWebCallLocal(this, handler, webViewPlayDescription,publicMethod), "webCallLocal");
        // On API levels 11 to 16 the searchBoxJavaBridge_ interface is removed;
        // removeJavascriptInterface exists only from API 11.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            fixWebView();
        }

    }
    //H5合成url
    private String checkUrl(String url) {
        try {
            if (!url.contains("?")) {
                url += "?";
            }
            if (!url.contains("version")) {
                if (url.endsWith("?")) {
                    url += ("version=" + AppConfig.VERSION);
                } else {
                    url += "&version=" + AppConfig.VERSION;
                }
            }
            if (!url.contains("productName")) {
                // The product name is looked up once and kept in the static AppConfig field for
                // later calls.
                if (TextUtils.isEmpty(AppConfig.productName)) {
                    AppConfig.productName = ClickUtils.getProductName(this);
                }
                url += ("&productName=" + AppConfig.productName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return url;
    }
    private void startBrower(String urlString) {
        // Hands the URL to whatever app handles ACTION_VIEW; a failure, such as no app to handle
        // it, is only printed.
        try {
            Uri uri = Uri.parse(urlString);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Created with no Looper argument, so it is tied to the thread that builds the activity, the
     * main thread; messages posted from other threads can therefore change views here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                String message = "";
                switch (msg.what) {
                    case GET_H5_INFO:
                        message = msg.getData().getString("titleName");
                        topTitle.setText(message);
                        break;
                    case GET_INFO_FAIL:
                        message = msg.getData().getString("message");
                        ToastUtils.show(InformationActivity.this, message);
                        break;
                    // Only stores the share values; the popup is opened in
                    // onRequestPermissionsResult.
                    case LOCAL_CALL_SHARE:
                        Bundle data = msg.getData();
                        shareImgUrl = data.getString("shareImgUrl");
                        shareLinkUrl = data.getString("shareLinkUrl");
                        shareTitle = data.getString("shareTitle");
                        shareDesc = data.getString("shareDesc");

                        break;
                    default:
                        break;
                }
                // Runs after every message, including unknown codes.
                DialogUtils.dismissProgressDialog(mProgressdialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("TAG",url);
            // On API 23 and later the permission result arrives later, so shareUrl is already set
            // by then; below 23 toShowSharePoP sets it itself before using it. The share branch
            // ends at the final return true.
            if (url.contains("shareTrue")) {
                toShowSharePoP(url);
                shareUrl=url;
            } else if (url.contains("newurl")) {
                url = checkUrl(url);
                turnToH5(url);
                return true;
            } else if (url.contains("chat")) {
                toChat(url);
                return true;
            } else if (url.contains("login")) {
                toLogin(url);
                return true;
            } else if (url.contains("back")) {
                // History is cleared before goBack, then the activity closes.
                webViewPlayDescription.clearHistory();
                webViewPlayDescription.goBack();
                finish();
                return true;
            } else if (!isAppPage(url)) {
                startBrower(url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // On the offline pages the page's nonet() gets linkUrl without newWebview=true and
                // with nonet=false added using "&" or "?"; for the current linkUrl that is
                // "&nonet=false".
                if (url.contains("nonet") || url.contains("android_asset/wifi.html") || url.contains("android_asset/titlewifi.html")) {
                    String newUrl = changeUrl();
                    if (linkUrl.contains("?")) {
                        webViewPlayDescription.loadUrl("javascript:nonet('" + newUrl + "&nonet=false')");
                    } else {
                        webViewPlayDescription.loadUrl("javascript:nonet('" + newUrl + "?nonet=false')");
                    }
                }
                passH5();
                // Clearing history after each load leaves only the current entry, so the WebView
                // has no earlier page to go back to until the next navigation.
                webViewPlayDescription.clearHistory();
                // Resets the flags so the newly loaded page gets the current network type even if
                // it has not changed.
                resetNetState();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancelling stops the load of any page whose certificate check fails.
            handler.cancel(); // 证书校验失败时不继续加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            // Blanks the page body first, then loads the offline page chosen by the untitled=true
            // flag in the failing URL.
            view.loadUrl("javascript:document.body.innerHTML=\"\" ");
            if (failingUrl.contains("untitled=true")) {
                webViewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
            } else {
                webViewPlayDescription.loadUrl("file:///android_asset/wifi.html");
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            resetView(url);
        }
    };


    private void resetView(String url) {
    }


    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again and updates it, so each new
            // load makes it visible.
            if (newProgress == 100) {
                progressBar.setProgress(newProgress);// 设置进度值
                progressBar.setVisibility(View.GONE);

            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);// 设置进度值
            }
        }
    };

    private void turnToH5(String new_url) {
        String url;
        try {
            // Everything after the first "=" is URL-decoded and parsed as JSON; e.g. for a value
            // %7B%22linkUrl%22%3A%22p%22%7D the JSON {"linkUrl":"p"} opens ActionDetailActivity
            // with linkUrl "p".
            String subUrl = new_url.substring(new_url.indexOf("=") + 1, new_url.length());
            String object = URLDecoder.decode(subUrl, "UTF-8");
            JSONObject json_result = new JSONObject(object);
            url = json_result.getString("linkUrl");
        } catch (Exception e) {
            // On any decode or parse failure nothing is started.
            e.printStackTrace();
            url = "";
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.context ,ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        startActivity(intent);
    }
    /**
     * 移除系统注入的searchBoxJavaBridge_接口
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        webViewPlayDescription.removeJavascriptInterface("searchBoxJavaBridge_");
    }
    //修改url
    private String changeUrl() {
        String newUrl;
        // Removes the newWebview=true parameter in any position: "a?x=1&newWebview=true" and
        // "a?newWebview=true&x=1" both become "a?x=1", and "a?newWebview=true" becomes "a"; the
        // result is trimmed only when something is removed.
        if (linkUrl.contains("&newWebview=true")) {
            newUrl = linkUrl.toString().trim().replace("&newWebview=true", "");
        } else if (linkUrl.contains("?newWebview=true")) {
            if (linkUrl.contains("newWebview=true&")) {
                newUrl = linkUrl.toString().trim().replace("newWebview=true&", "");
            } else {
                newUrl = linkUrl.toString().trim().replace("?newWebview=true", "");
            }
        } else {
            newUrl = linkUrl;
        }
        return newUrl;
    }
    //H5是否进行返回
    public void useH5Back() {
        String currentUrl = webViewPlayDescription.getUrl();
        // The offline pages and main client pages use the native double-press exit; any other page
        // handles back itself through clientBack().
        if (!TextUtils.isEmpty(currentUrl) &&
                (currentUrl.contains("android_asset/wifi.html") || currentUrl.contains("android_asset/titlewifi.html") || currentUrl.contains("mainClient=true"))) {
            onBackPressed();
        } else {
            webViewPlayDescription.loadUrl("javascript:clientBack()");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Code 10001 comes from a chat attempt made while logged
        // out, so chat is retried with the saved URL; 10002 comes from a login the page asked for,
        // so credentials are sent to the page.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                userBean = userUtils.getUser();
                toChat(chatUrl);
            } else if (requestCode == 10002) {
                passH5();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The page controls back when linkUrl has backH5Control=true; otherwise WebView
            // history is used, and when that is empty the key falls through to the Activity's
            // default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewPlayDescription != null && linkUrl.contains("backH5Control=true")) {
                useH5Back();
                return true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewPlayDescription != null && webViewPlayDescription.canGoBack()) {
                webViewPlayDescription.goBack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class TimeOutHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // Two presses within 3000 ms exit: a press at t shows the toast and records t, a press
            // at t+2000 exits because t+3000 is later, and a press at t+3500 shows the toast again
            // and records the new time.
            long boundary = 3000;
            if (backPressed + boundary > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                ToastUtils.show(this, R.string.exit_app);
                backPressed = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            onBackPressed();
        }
    }
    private void delayOperation() {
        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public void errorCallBack(String account, String action, String message, String msg_type) {
        // Sends the error text through the handler as GET_INFO_FAIL, so the toast is shown on the
        // main thread even when the callback runs on another thread.
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("message", message);
        msg.setData(data);
        msg.what = GET_INFO_FAIL;
        msg.sendToTarget();
    }
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Exceptions thrown while reporting the network change are caught so they cannot
                // escape the broadcast callback.
                NetChange();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void regReceiver() {
        netChangeReceiver = new NetChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netChangeReceiver, filter);
    }
    private void unRegReceiver() {
        // The null check covers an activity whose initView never ran.
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
        }
    }
    private void NetChange() {
        // Mobile is checked before Wi-Fi; e.g. two Wi-Fi broadcasts send "wifi" only once, and a
        // later switch to mobile sends "3g" and lets "wifi" be sent again.
        if (NetworkUtils.isMobileConnected(context)) {
            if (is3gConnected) {
                is3gConnected = false;
                isWiFiConnected = isNoNetConnected = true;
                webViewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.buildAppSetParam("3", "3g") + "')");
            }
        } else if (NetworkUtils.isWifiConnected(context)) { // wifi
            if (isWiFiConnected) {
                isWiFiConnected = false;
                is3gConnected = isNoNetConnected = true;
                webViewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.buildAppSetParam("3", "wifi") + "')");
            }
        } else { // no
            if (isNoNetConnected) {
                isNoNetConnected = false;
                is3gConnected = isWiFiConnected = true;
                webViewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.buildAppSetParam("3", "nonet") + "')");
            }
        }
    }
    public void shareSuccess(String index) {
        // The index is placed as is inside single quotes in the script.
        webViewPlayDescription.loadUrl("javascript:clientShareSucc('" + index + "')");
    }


    private void resetNetState() {
        isWiFiConnected = is3gConnected = isNoNetConnected = true;
        NetChange();
    }
    /**
     * 申请权限，分享弹窗在权限回调中打开
     */
    private void toShowSharePoP(String url) {

        // On API 23 and later the runtime request uses code 123; the result callback does not look
        // at the request code or grant results, so the popup opens either way.
        if (Build.VERSION.SDK_INT >= 23)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS},
                    123);
        } else {
            shareUrl = url;
            // Below API 23 no runtime request is made, so the callback is called directly with
            // empty arrays.
            onRequestPermissionsResult(123, new String[0], new int[0]);
        }

    }
    //权限申请回调，解析分享参数并打开分享弹窗
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String object = null;
        String new_url = shareUrl;
        // As in turnToH5, the share JSON is the URL-decoded text after the first "=", mapped to
        // ShareBean through JsonUtils; on any failure no popup is shown.
        int beginindex = new_url.indexOf("=");
        try {
            object = URLDecoder.decode(new_url.substring(beginindex + 1, new_url.length()), "UTF-8");
            ShareBean shareBean = JsonUtils.fromJson(object, ShareBean.class);
            shareImgUrl=shareBean.getShareImgUrl();
            shareLinkUrl=shareBean.getShareLinkUrl();
            shareTitle=shareBean.getShareTitle();
            shareDesc=shareBean.getShareDesc();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The popup is anchored on the root layout.
        sharePopupWindow.show(parentLayout, this, shareImgUrl, shareLinkUrl, shareTitle, shareDesc);
        sharePopupWindow.setPublicMethod(publicMethod);
    }
    //将用户信息传递给web
    private void passH5() {
        try {
            // Credentials are sent only to the app's own site or bundled pages; empty strings tell
            // the page that no user is logged in.
            if (!isAppPage(webViewPlayDescription.getUrl())) {
                return;
            }
            if (userUtils.getUser() != null) {
                accessToken = userUtils.getUser().getToken();
                uuid = userUtils.getUser().getUuid();
            } else {
                accessToken = "";
                uuid = "";
            }

            webViewPlayDescription.loadUrl("javascript:clientLogin('"+uuid+"','"+accessToken+"','android')");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //页面是否属于本应用的H5站点或本地资源
    private boolean isAppPage(String url) {
        // Bundled asset pages count as app pages; any other URL needs the same host and scheme as
        // linkUrl, ignoring case. E.g. an http URL on the same host fails the scheme check, and
        // about:blank has no host and fails too.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(linkUrl)) {
            return false;
        }
        if (url.startsWith("file:///android_asset/")) {
            return true;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(linkUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
    }
    //去登陆界面
    private void toLogin(String url) {
        Intent intent = new Intent(InformationActivity.this, UserLoginActivity.class);
        // The result arrives in onActivityResult as code 10002.
        startActivityForResult(intent, 10002);
    }
    /**
     * 去聊天
     */
    private void toChat(String url) {
        // The URL is saved first so onActivityResult can retry the chat after a login.
        this.chatUrl = url;
        if (userUtils.isLogin()) {
            try {
                // The JSON after the first "=" must hold chat_username and nickname; the current
                // user's nickname, chat name and password are passed with them to
                // ClickUtils.login.
                String subUrl = url.substring(url.indexOf("=") + 1, url.length());
                String object = URLDecoder.decode(subUrl, "UTF-8");
                JSONObject json_result = new JSONObject(object);
                String to_chat_username = json_result.getString("chat_username");
                String to_nickname = json_result.getString("nickname");
                if (userBean == null) {
                    return;
                }
                ClickUtils.login(userBean.getUserInfoBean().getNickname(), userBean.getUserInfoBean().getChat_username(), userBean.getUserInfoBean().getPassword(), to_chat_username, to_nickname, InformationActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivityForResult(new Intent(InformationActivity.this, UserLoginActivity.class), 10001);
        }
    }
}
