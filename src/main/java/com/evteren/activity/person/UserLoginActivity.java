/*
 * Signs a user in, either with a phone number and SMS code or through QQ or WeChat authorization
 * via UMShareAPI. For the phone path, sendVerifyCode validates the number, requests a code and
 * starts a 60-second countdown, and the reply stores msgId. login then sends the phone, msgId and
 * code, and a successful reply saves the user and requests the user info. The info reply attaches
 * that info, saves again, sets RESULT_OK and closes. For third-party sign-in, the platform's
 * openid is sent to thirdLogin, and the reply either opens BindPhoneActivity or continues like the
 * phone path. The service results come through the four on*Result methods into ResponseHandler and
 * are told apart by tag in onSuccess.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.PhoneLoginService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MsgId;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.ThirdLoginBean;
import com.evteren.mine.activity.BindPhoneActivity;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.UserInfoBean;
import com.evteren.util.ClickUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.PhoneUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.PhoneLoginCallback;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户登录
 * 渠道 qq 微信 验证码登录
 */
public class UserLoginActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, PhoneLoginCallback, ErrorCallback2 {
    @BindView(R.id.backLogin)
    TextView backLogin;
    @BindView(R.id.btnYanZhengMa)
    TextView btnYanZhengMa;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.editVerifyCode)
    EditText editVerifyCode;
    @BindView(R.id.loginBtn)
    ShapeTextView loginBtn;
    @BindView(R.id.xieYiCheckBtn)
    CheckBox xieYiCheckBtn;
    @BindView(R.id.login_xieyi)
    TextView login_xieyi;
    @BindView(R.id.weChat_login_icon)
    ImageView weChatLoginIcon;
    @BindView(R.id.qq_login_icon)
    ImageView qqLoginIcon;
    /**
     * Overwritten by isPhoneValid with the raw input on every check, valid or not; the requests
     * read it only after the check passes.
     */
    private String phoneNumber = "";
    @Inject
    private PhoneLoginService phoneLoginService;
    private ResponseHandler responseHandler = new ResponseHandler(this);
    @Inject
    private UserUtils userUtils;
    /**
     * These tags travel with each request and are matched in onSuccess to choose the branch for
     * the reply.
     */
    private String phoneRequestCode = "phoneRequestCode";
    private String phoneLoginRequestCode = "phoneLoginRequestCode";
    private String userInfoRequestCode = "userInfoRequestCode";
    private ProgressDialog progressDialog;
    /**
     * Set from the verification-code reply; it stays null until then, and login sends whatever it
     * holds.
     */
    private String msgId;
    private UserBean user;
    /**
     * Seconds left on the code button; it is changed only on the UI thread through runOnUiThread.
     */
    private int countdown;
    private Timer timer;
    private TimerTask countdownTask;
    private String thirdUserLogin = "thirdUserLogin";
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    /**
     * Recorded in the authorization callback and forwarded to BindPhoneActivity as "third_type".
     */
    private String thirdType ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_layout);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        btnYanZhengMa.setOnClickListener(this);
        phoneLoginService.setPhoneLoginCallback((PhoneLoginCallback) this);
        phoneLoginService.setErrorCallback((ErrorCallback2) this);
        backLogin.setOnClickListener(this);
        weChatLoginIcon.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        login_xieyi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        switch (v.getId()) {
            case R.id.backLogin:
                DialogUtils.hideKeyboard(backLogin);
                finish();
                break;
            case R.id.qq_login_icon:
                // Returning here drops a second tap that comes too quickly, so one sign-in attempt
                // is not started twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Authorization is started only if the app is installed; otherwise a toast reports
                // it.
                if (umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    thirdPartyLogin(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.show(this, "您尚未安装QQ");
                }
                break;
            case R.id.weChat_login_icon:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show(this, "您尚未安装微信");
                }
                break;
            case R.id.btnYanZhengMa:
                DialogUtils.hideKeyboard(backLogin);
                sendVerifyCode();
                break;
            case R.id.loginBtn:
                // The agreement box must be ticked before login() runs its own checks.
                if (xieYiCheckBtn.isChecked()) {
                    login();
                } else {
                    ToastUtils.show(this, "请勾选相关协议");
                }
                break;
            case R.id.login_xieyi:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "捷友联使用协议");
                intent.putExtra("data", getString(R.string.login_xieyi));
                startActivity(intent);
                break;
        }
    }

    /**
     * 登录请求
     */
    private void login() {
        // The checks run in order: network, phone number, code. The first one that fails shows its
        // toast and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络未连接");
        } else if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
        } else if (TextUtils.isEmpty(editVerifyCode.getText().toString())) {
            ToastUtils.show(this, R.string.register_code);
        } else {
            // No progress dialog is shown here; the reply is handled under phoneLoginRequestCode
            // in onSuccess.
            phoneLoginService.phoneLogin(phoneNumber, msgId, editVerifyCode.getText().toString(), phoneLoginRequestCode);
        }
    }

    /**
     * 三方登录
     *
     * @param share_media
     */
    private void thirdPartyLogin(SHARE_MEDIA share_media) {
        try {
            // The config is set on the shared API before getPlatformInfo so that it applies to
            // this call.
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(this).setShareConfig(config);

            UMShareAPI.get(this).getPlatformInfo(UserLoginActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // If data is null, nothing happens: no request, no dialog and no toast.
                    if (data != null) {
                        String text = data.toString();
                        String imageUrl = "";
                        String userName = "";
                        String unionId = "";
                        String openId = "";
                        String accessToken = "";
                        String loginType = "";
                        if (data != null) {
                            // A missing key yields null; of these values, openId, the login type
                            // and the access token are sent.
                            accessToken = data.get("access_token");
                            userName = data.get("name");
                            imageUrl = data.get("iconurl");
                            unionId = data.get("unionid");
                            openId = data.get("openid");
                            // loginType stays "" for any platform other than QQ or WeChat.
                            if (SHARE_MEDIA.QQ.equals(platform)) {
                                loginType = "qq";
                                thirdType="qq";
                            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                                loginType = "wx";
                                thirdType="wx";
                            }
                        }
                        // onSuccess or errorCallBack dismisses this dialog.
                        progressDialog = DialogUtils.showProgressDialog(UserLoginActivity.this);
                        phoneLoginService.thirdLogin(openId, loginType, accessToken, thirdUserLogin);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    showThirdLoginResult(platform, "失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    showThirdLoginResult(platform, "取消");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showThirdLoginResult(SHARE_MEDIA platform, String result) {
        ToastUtils.show(this, "登录" + result);
    }

    /**
     * 请求验证码
     */
    private void sendVerifyCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络未连接");
        } else if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
        } else {
            // The button is disabled at once so repeated taps cannot send more requests;
            // stopCountdown enables it again.
            btnYanZhengMa.setClickable(false);
            // 发送请求
            phoneLoginService.sendVerifyCode(phoneNumber, phoneRequestCode);
            // The countdown starts as soon as the request is sent, without waiting for its reply.
            startCountdown();
        }
    }

    private boolean isPhoneValid() {
        String userinput = phone_number.getText().toString();
        phoneNumber = userinput;
        return PhoneUtils.isValidPhone(userinput);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void startCountdown() {
        // Example: the button shows "60s" at once; after 1 s and every second after that it drops
        // to 59, 58 and so on, and when it reaches 0 stopCountdown runs, about 60 seconds in all.
        countdown = 60;
        btnYanZhengMa.setText(countdown + "s");

        // Existing instances are reused; stopCountdown nulls both, so a later start builds fresh
        // ones, because a cancelled Timer or TimerTask cannot be scheduled again.
        if (countdownTask == null) {
            countdownTask = new TimerTask() {

                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the decrement and the view
                    // update are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdown = countdown - 1;
                            if (countdown <= 0) {
                                // 倒计时结束
                                stopCountdown();
                            } else {
                                btnYanZhengMa.setText(countdown + "s");
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }

        // 定时器开始
        timer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // The null checks let this run when no countdown is active, as it does from onDestroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        // Restores the label and clickability so a new code can be requested.
        btnYanZhengMa.setText("重新获取");
        btnYanZhengMa.setClickable(true);
        btnYanZhengMa.setOnClickListener(this);
    }

    @Override
    public void onPhoneCodeResult(ReturnBean data, String tag) {
        // Every service result goes through ResponseHandler with the "single" mode, along with its
        // tag.
        responseHandler.handle(data, tag, "single");
    }

    @Override
    public void onPhoneLoginResult(ReturnBean data, String tag) {
        responseHandler.handle(data, tag, "single");
    }

    @Override
    public void onThirdLoginResult(ReturnBean data, String tag) {
        responseHandler.handle(data, tag, "single");
    }

    @Override
    public void onUserInfoResult(ReturnBean data, String tag) {
        responseHandler.handle(data, tag, "single");
    }

    /**
     * 请求结果处理
     */
    @Override
    public void onSuccess(BaseBean data, String tag) {
        // The dialog is dismissed for every tag on entry; some branches below dismiss it again.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (phoneRequestCode.equals(tag)) {
            ReturnBean returnBean = (ReturnBean) data;
            MsgId phoneCode = JsonUtils.fromJson(returnBean.getResult(), MsgId.class);
            // The code login sends this msg_id back with the code the user enters.
            msgId = phoneCode.getMsg_id();
        } else if (thirdUserLogin.equals(tag)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            ReturnBean returnBean = (ReturnBean) data;
            ThirdLoginBean thirdLoginBean = JsonUtils.fromJson(returnBean.getResult(), ThirdLoginBean.class);
            // A binding value of "1" opens phone binding with the uuid and the platform type under
            // request code 1004; onActivityResult closes this screen when that returns RESULT_OK.
            if ("1".equals(thirdLoginBean.getBinding())) {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("uuid",thirdLoginBean.getUuid());
                intent.putExtra("third_type",thirdType);
                startActivityForResult(intent,1004);
            } else {
                // Otherwise the result parses directly as a UserBean, which is saved before the
                // info request that uses its uuid and token.
                user = JsonUtils.fromJson(returnBean.getResult(), UserBean.class);
                userUtils.saveUser(user);
                phoneLoginService.getUserInfo(user.getUuid(), user.getToken(), userInfoRequestCode);
            }
        } else if (userInfoRequestCode.equals(tag)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            ReturnBean returnBean = (ReturnBean) data;
            UserInfoBean userInfoBean = JsonUtils.fromJson(returnBean.getResult(), UserInfoBean.class);
            // user was set by the login branch that sent this info request, so it is non-null when
            // this reply arrives.
            user.setUserInfoBean(userInfoBean);
            userUtils.saveUser(user);
            setResult(RESULT_OK);
            finish();
        } else if (phoneLoginRequestCode.equals(tag)) {
            //验证码成功
            user = JsonUtils.fromJson(((ReturnBean) data).getResult(), UserBean.class);
            // Saved before the info request, so the token is stored even if that request fails.
            userUtils.saveUser(user);
            phoneLoginService.getUserInfo(user.getUuid(), user.getToken(), userInfoRequestCode);
        }
    }


    @Override
    public void onListResult(List<BaseBean> data, String tag) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to UMShareAPI so that QQ or WeChat authorization can reach the
        // listener set in thirdPartyLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code used when BindPhoneActivity is launched.
        if (resultCode == RESULT_OK && requestCode == 1004) {
            finish();
        }
    }

    @Override
    public void onFailure(String tag, String requestCode, String errorCode, String errorMessage) {

    }

    @Override
    public void errorCallBack(String tag, String requestCode, String errorCode, String errorMessage) {
        // Dismisses the dialog, then gives the injected error handler this activity as its Context
        // before delegating.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(tag, requestCode, errorCode, errorMessage);
        if (phoneRequestCode.equals(errorMessage)) {
            btnYanZhengMa.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling requests, removing the callback and stopping the timer keep replies and ticks
        // from reaching a destroyed activity.
        phoneLoginService.cancelRequests();
        phoneLoginService.removeCallback(this);
        stopCountdown();
    }
}
