/*
 * Runs the login screen, which offers phone number plus SMS code login and QQ or WeChat login
 * through UMShareAPI. Both paths get their replies from LoginPresenter through the
 * LoginContract.View callbacks. Opening the screen wipes the stored session under "userInfo", logs
 * out of RongIM, clears the push alias and closes every other activity. On success, loginSuccess
 * or thrid_login store uuid, token, expireDate and imToken, set the push alias to the uuid and
 * upload the JPush registration ID; the main page opens only when sendJpushToService answers that
 * upload. A 60-second countdown on the code button and a two-press back-key exit keep state in
 * fields that onDestroy cleans up.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.RxUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.CheckBoxSample;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.JPushSendServiceRequest;
import com.evteren.mine.bean.request.LoginRequestBody;
import com.evteren.mine.bean.request.ThridLoginBody;
import com.evteren.mine.bean.response.BindPhoneBean;
import com.evteren.mine.bean.response.JPushSendServiceResponse;
import com.evteren.mine.contract.LoginContract;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.mine.presenter.LoginPresenter;
import com.evteren.mine.utils.CacheUtils;
import com.evteren.mine.utils.TagAliasOperatorHelper;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    protected EditText phoneNumber;
    protected EditText editVerifyCode;
    protected ShapeTextView btnYanZhengMa;
    protected EditText etCode;
    protected CheckBoxSample xieYiCheckBtn;
    protected TextView loginXieyi;
    protected TextView login_xieyi1;
    protected ShapeTextView loginBtn;
    protected LinearLayout centerLayout;
    protected LinearLayout thirdTopLayout;
    protected ImageView qqLoginIcon;
    protected ImageView weChatLoginIcon;
    protected LinearLayout ThirdLoginLayout;
    /**
     * Seconds left in the code countdown; startTimer sets it to 60 and timerTask decrements it
     * only on the UI thread.
     */
    private int time;
    /**
     * stopTimer sets both timer and timerTask to null, because a cancelled Timer or TimerTask
     * cannot be scheduled again; the next startTimer then builds fresh ones.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is transparent with light icons and the layout does not fit system
        // windows, so content draws beneath the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void loginSuccess(BindPhoneBean bean) {
        // Saves the four session values that initView blanks when the screen opens; thrid_login
        // writes the same keys for an account that is already bound.
        SPUtil.write("userInfo",
                "uuid", bean.getUuid());
        SPUtil.write("userInfo",
                "token", bean.getToken());
        SPUtil.write("userInfo",
                "expireDate", bean.getExpireDate());
        SPUtil.write("userInfo",
                "imToken", bean.getImToken());
        // Starts the alias setup and registration upload, whose reply in sendJpushToService is
        // what leaves this screen.
        setAliaAndSendToService(bean);
    }

    /*设置别名并上传推送id*/
    private void setAliaAndSendToService(BindPhoneBean bean) {
        //极光
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
        //登录成功后自动设置alias（uuid）
        tagAliasBean.setAlias(bean.getUuid());

        // The stored sequence is read with a default of 1 and incremented before use, so the first
        // login with nothing stored passes and stores 2; clearAlias reuses the stored value
        // without incrementing it.
        int sequence = SPUtil.read("userInfo",
                "sequence", 1) + 1;

        SPUtil.write("userInfo",
                "sequence", sequence);
        TagAliasOperatorHelper.getInstance().handleAction(this,
                sequence, tagAliasBean);
        //获取用户极光推送id
        String registrationID = JPushInterface.getRegistrationID(this);
        //保存用户极光推送id上传服务器
        JPushSendServiceRequest request = new JPushSendServiceRequest();
        request.setRegistrationId(registrationID);
        // The presenter answers in sendJpushToService, which opens the main page.
        presenter.sendJpushToService(request);
    }

    @Override
    public void getCode(boolean bol) {
        // true means the code request succeeded, so the button stays unclickable and the countdown
        // starts; false makes it clickable again so the user can retry.
        if (bol) {
            btnYanZhengMa.setClickable(false);
            startTimer();
        } else {
            btnYanZhengMa.setClickable(true);
        }
    }

    @Override
    public void thrid_login(BindPhoneBean bean) {
        // A bound account is logged in exactly like loginSuccess. An unbound one goes to the
        // bind-phone page with the platform type recorded by authListener, the uuid and the
        // bindId, and this screen is finished.
        if (bean.getBinding().equals(YesOrNo.Y)) {
            SPUtil.write("userInfo",
                    "uuid", bean.getUuid());
            SPUtil.write("userInfo",
                    "token", bean.getToken());
            SPUtil.write("userInfo",
                    "expireDate", bean.getExpireDate());
            SPUtil.write("userInfo",
                    "imToken",
                    bean.getImToken());
            setAliaAndSendToService(bean);
        } else {
            ARouter.getInstance().build("/mine/mineBindPhoneActivity/")
                    .withString("third_type", type)
                    .withString("uuid", bean.getUuid())
                    .withInt("bindId", bean.getBindId())
                    .navigation(LoginActivity.this);
            AppManager.getAppManager().finishActivity(LoginActivity.this);
        }
    }

    @Override
    public void sendJpushToService(JPushSendServiceResponse response) {
        //推送id上传完成，跳转主页面
        ARouter.getInstance().build("/main/mainactivity/")
                .navigation(LoginActivity.this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {

        // Fills platforms before any third-party icon can be tapped, since UmEnter reads from it
        // by index.
        initPlatforms();
        //进入登录界面，清除用户登录信息
        SPUtil.write("userInfo",
                "uuid", "");
        SPUtil.write("userInfo",
                "token", "");
        SPUtil.write("userInfo",
                "expireDate", "");
        SPUtil.write("userInfo",
                "imToken", "");
        // Drops any previous IM session, and clearAlias sends an empty push alias, so each visit
        // to this screen starts logged out.
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
        clearAlias();
        // Closes every other activity so this one is the only one left; a back press here then
        // goes to exitBy2Click.
        AppManager.getAppManager().removeExceptCurrentActvity();
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        editVerifyCode = (EditText) findViewById(R.id.editVerifyCode);
        btnYanZhengMa = (ShapeTextView) findViewById(R.id.btnYanZhengMa);
        btnYanZhengMa.setOnClickListener(this);
        etCode = (EditText) findViewById(R.id.et_code);
        xieYiCheckBtn = (CheckBoxSample) findViewById(R.id.xieYiCheckBtn);
        xieYiCheckBtn.setOnClickListener(this);
        loginXieyi = (TextView) findViewById(R.id.login_xieyi);
        login_xieyi1 = (TextView) findViewById(R.id.login_xieyi1);
        loginXieyi.setOnClickListener(this);
        login_xieyi1.setOnClickListener(this);
        // The agreement labels are HTML so that the agreement titles show in blue; tapping either
        // label opens that agreement in the web view route from onClick.
        loginXieyi.setText(Html.fromHtml("同意<font color='" +
                "#0083FF'" +
                " >《示例应用服务协议》</font>"));
        login_xieyi1.setText(Html.fromHtml("与<font color='" +
                "#0083FF'>《示例应用隐私协议》 </font>"));
        loginBtn = (ShapeTextView) findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);
        centerLayout = (LinearLayout) findViewById(R.id.centerLayout);
        thirdTopLayout = (LinearLayout) findViewById(R.id.thirdTopLayout);

        qqLoginIcon = (ImageView) findViewById(R.id.qq_login_icon);
        qqLoginIcon.setOnClickListener(this);
        weChatLoginIcon = (ImageView) findViewById(R.id.weChat_login_icon);
        weChatLoginIcon.setOnClickListener(this);
        ThirdLoginLayout = (LinearLayout) findViewById(R.id.ThirdLoginLayout);
    }

    /**
     * Sends an empty alias using the current stored sequence, read with a default of 1, without
     * advancing it; setAliaAndSendToService advances it on the next login.
     */
    private void clearAlias() {
        //极光
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
        tagAliasBean.setAlias("");

        int sequence = SPUtil.read("userInfo",
                "sequence", 1);
        TagAliasOperatorHelper.getInstance().handleAction(LoginActivity.this,
                sequence, tagAliasBean);
    }

    //初始化第三方登录平台
    private SHARE_MEDIA[] list = new SHARE_MEDIA[]{
            SHARE_MEDIA.QQ
            , SHARE_MEDIA.WEIXIN
    };

    //有序的数组，用来表示显示平台的位置
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();

    /**
     * Rebuilds platforms from list in order, skipping GENERIC, so index 0 is QQ and index 1 is
     * WeChat. The icon handlers pass these fixed indexes to UmEnter, so reordering list changes
     * which platform each icon opens.
     */
    private void initPlatforms() {
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }

    /*加载提示*/
    @Override
    public void showLoading() {
        // Shown by UmEnter before authorization starts; authListener hides it on error or cancel.
        WaitDialog.show(LoginActivity.this, "加载中...");
    }

    /*取消加载提示*/
    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The code button requires exactly 11 characters after trimming, so 11 digits with
        // surrounding spaces pass, while a 10-character entry only shows a toast and leaves the
        // button clickable.
        if (v.getId() == R.id.btnYanZhengMa) {
            String phone = phoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUitl.showLong("请输入正确的手机号");
            } else {
                // Disabled before the request so repeated taps do not send more codes. getCode
                // disables it again and starts the countdown, or enables it when the request fails.
                btnYanZhengMa.setClickable(false);
                getYanZhengMa(phone);
            }
        } else if (v.getId() == R.id.xieYiCheckBtn) {
            // The click handler toggles the check box itself; the login button reads that state.
            xieYiCheckBtn.toggle();
        } else if (v.getId() == R.id.login_xieyi) {
            ARouter.getInstance().build("/mine/webview/")
                    .withString("title", "《示例应用服务协议》")
                    .withString("url", "https://h5.app-portal.example/#/user")
                    .navigation();
        } else if (v.getId() == R.id.login_xieyi1) {
            ARouter.getInstance().build("/mine/webview/")
                    .withString("title", "《示例应用隐私协议》")
                    .withString("url", "https://h5.app-portal.example/#/privacy")
                    .navigation();
        } else if (v.getId() == R.id.loginBtn) {
            // Login checks in order that the agreement is accepted, then that the phone is 11
            // characters, then that the code is non-empty; only the first failing check shows a
            // toast.
            if (xieYiCheckBtn.isChecked()) {
                String phone = phoneNumber.getText().toString().trim();
                String code = editVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUitl.showLong("请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUitl.showLong("请输入正确的验证码");
                } else {
                    login(phone, code);
                }
            } else {
                ToastUitl.showShort("请先同意协议");
            }
        } else if (v.getId() == R.id.qq_login_icon) {
            // QQ needs the storage permission group before authorization, so it goes through
            // checkPermissions; the WeChat branch below skips that step.
            if (!AppUtils.isQQAppInstalledAndSupported(this)) {
                ToastUitl.showShort("您未安装QQ,不能进行操作");
            } else {
                checkPermissions();
            }
        } else if (v.getId() == R.id.weChat_login_icon) {
            if (!AppUtils.isWxAppInstalledAndSupported(this)) {
                ToastUitl.showShort("您未安装微信,不能进行操作");
            } else {
                // Cache is cleared before each authorization on both paths; index 1 selects WeChat
                // in platforms.
                CacheUtils.clearAllCache(LoginActivity.this);
                UmEnter(1);
            }
        } else if (v.getId() == R.id.login_xieyi) {
            ARouter.getInstance().build("/mine/webview/")
                    .withString("title", "示例应用用户隐私协议")
                    .withString("url", "https://h5.app-portal.example/#/privacy")
                    .navigation();
        }
    }

    //判断权限
    private void checkPermissions() {
        // Requests the STORAGE group. Success starts QQ authorization at index 0, and failure
        // either points the user to system settings or asks again.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                CacheUtils.clearAllCache(LoginActivity.this);
                UmEnter(0);
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // Permissions denied with "don't ask again" cannot be requested again, so the
                // dialog opens the app's permission settings with request code 10000. Otherwise
                // checkPermissions calls itself to ask again, repeating as long as the user keeps
                // denying.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    List<String> permissionNames = Permission.transformText(context, deniedPermissions);

                    MessageDialog.build(LoginActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton((dialog, v) -> {
                                //跳转应用权限设置界面
                                AndPermission.with(LoginActivity.this).runtime().setting().start(10000);
                                return false;
                            })
                            .show();
                } else {
                    //已拒绝但未勾选不再提示-->再次申请
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {
                // This is the rationale step; pressing OK resumes the same pending request through
                // executor.
                List<String> permissionNames = Permission.transformText(context, deniedPermissions);

                MessageDialog.build(LoginActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((dialog, v) -> {
                            //继续申请权限
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE);
    }

    /**
     * Receives the UMShareAPI results for UmEnter. On completion with data, it records the
     * platform in type, which thrid_login later forwards, and sends openid and unionid to the
     * presenter; when data is null, no request is sent. Error and cancel dismiss the loading
     * dialog and show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                if (platform == SHARE_MEDIA.WEIXIN) {
                    type = "wx";
                } else if (platform == SHARE_MEDIA.QQ) {
                    type = "qq";
                }
                KLog.e("openid = " + openid + "  unionid =  " + unionid + "    名称 : " + type);
                //将openid和unionid传给服务器端

                presenter.thrid_login(new ThridLoginBody(openid, unionid, type));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();
            ToastUitl.showShort("失败：" + t.getMessage());
            KLog.e("onError = " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();
            ToastUitl.showShort("取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

    };

    /**
     * Platform tag, "wx" or "qq", set by authListener before the third-party login request and
     * read by thrid_login for the bind-phone route.
     */
    private String type;

    /**
     * 打开第三方登录
     *
     * @param platIndex 平台在platforms中的位置
     */
    private void UmEnter(int platIndex) {
        // Shows loading, then starts UMShareAPI authorization for the platform at platIndex; the
        // results arrive in authListener.
        showLoading();
        UMShareAPI.get(LoginActivity.this)
                .getPlatformInfo(LoginActivity.this
                        , platforms.get(platIndex).mPlatform, authListener);
    }

    private void getYanZhengMa(String phone) {
        presenter.getCode(new CodeRequestBody(phone));
    }

    private void login(String phone, String code) {
        LoginRequestBody body = new LoginRequestBody(phone, code, "android");
        presenter.login(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that the authorization started by UmEnter can
        // finish and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void startTimer() {
        // Starts at 60 and shows "60s". The task first runs after 1 s and then every second,
        // showing 59s, 58s and so on; on the 60th tick time reaches 0 and stopTimer restores the
        // button.
        time = 60;
        btnYanZhengMa.setText(time + "s");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread, so time and the button
                    // are changed only inside runOnUiThread.
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time--;
                            if (time <= 0) {
                                stopTimer();
                            } else {
                                btnYanZhengMa.setText(time + "s");
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Also called from onDestroy, so it copes with no countdown running; each call resets the text
     * to "重新获取" and makes the button clickable.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        btnYanZhengMa.setText("重新获取");
        btnYanZhengMa.setClickable(true);
        btnYanZhengMa.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    private boolean isExit = false;

    //退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the exit logic, and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    private Disposable disposable;

    private void exitBy2Click() {
        // The first press sets isExit and starts a 2-second Rx timer that clears it. A second
        // press inside that window logs out of RongIM and exits the app through AppManager.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUitl.showShort("再按一次退出程序");

            // 2秒后重置退出状态
            disposable = Observable.timer(2, TimeUnit.SECONDS).compose(RxUtils.io_main()).subscribe(aLong -> isExit = false);
        } else {
            RongIM.getInstance().logout();
            RongIM.getInstance().disconnect();
            AppManager.getAppManager().AppExit(LoginActivity.this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what UMShareAPI holds for this activity.
        UMShareAPI.get(this).release();
        // Disposing keeps a pending exit reset from running after the activity is gone, and
        // stopTimer likewise cancels the countdown.
        if (disposable != null) disposable.dispose();
        stopTimer();
    }
}
