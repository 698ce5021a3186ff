/*
 * Lets a user log in with a phone number and an SMS code. A click on the code button checks the
 * network and the number, asks phoneLoginService to send a code and starts a 60-second countdown
 * on that button. Results come back through onPhoneCodeResult and onPhoneLoginResult into
 * responseHandler, and onSuccess tells the two requests apart by tag. The code request's reply
 * supplies msgId, which the login request later sends with the number and the typed code. On login
 * success the user is saved, RESULT_OK is set and the screen closes, and onDestroy cancels
 * requests, detaches callbacks and stops the countdown.
 */
package com.evteren.activity.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.PhoneUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.PhoneLoginCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneLoginActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, PhoneLoginCallback, ErrorCallback2 {
    @BindView(R.id.loginBtn)
    ShapeTextView loginBtn;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.editVerifyCode)
    EditText editVerifyCode;
    @BindView(R.id.btnYanZhengMa)
    TextView btnYanZhengMa;
    @BindView(R.id.backLogin)
    TextView backLogin;
    /**
     * Seconds left on the code button; startCountdown sets it to 60 and each tick on the UI thread
     * lowers it by one.
     */
    private int countdownSeconds;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Last number read from phone_number by isPhoneValid; both requests send this value, so it
     * holds the text as it was at the latest check.
     */
    private String phone = "";
    /**
     * Id returned with the sent code and passed back with the login request; it stays null until a
     * code request succeeds.
     */
    private String msgId;
    private UserBean userBean;
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Tags that label the two requests so onSuccess and errorCallBack can match a result to its
     * request.
     */
    private String phoneRequestTag = "phoneRequestCode";
    private String phoneLoginRequestTag = "phoneLoginRequestCode";

    @Inject
    private UserUtils userUtils;

    @Inject
    private PhoneLoginService phoneLoginService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_layout);
        ButterKnife.bind(this);
        setListeners();
    }

    private void setListeners() {
        btnYanZhengMa.setOnClickListener(this);
        // The service reports results and errors to this activity, so these must be registered
        // before any request is sent.
        phoneLoginService.setPhoneLoginCallback((PhoneLoginCallback) this);
        phoneLoginService.setErrorCallback(this);
        backLogin.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYanZhengMa:
                DialogUtils.hideKeyboard(backLogin);
                requestVerifyCode();
                break;
            case R.id.backLogin:
                DialogUtils.hideKeyboard(backLogin);
                finish();
                break;
            case R.id.loginBtn:
                login();
                break;
        }
    }

    private void login() {
        // Checks run in order, network, then number, then a non-empty code, and only the first
        // failing one is shown as a toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络未连接");
        } else if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
        } else if (TextUtils.isEmpty(editVerifyCode.getText().toString())) {
            ToastUtils.show(this, R.string.register_code);
        } else {
            phoneLoginService.phoneLogin(phone, msgId, editVerifyCode.getText().toString(), phoneLoginRequestTag);
        }
    }

    /**
     * 请求发送验证码
     */
    private void requestVerifyCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络未连接");
        } else if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
        } else {
            // The button stays disabled until stopCountdown makes it clickable again.
            btnYanZhengMa.setClickable(false);
            phoneLoginService.sendVerifyCode(phone, phoneRequestTag);
            // The countdown starts as soon as the request is sent, without waiting for its reply.
            startCountdown();
        }
    }

    private boolean isPhoneValid() {
        // Reads the field and stores it in phone as a side effect, so callers then send the number
        // that was just validated.
        phone = phone_number.getText().toString();
        return PhoneUtils.isValidPhone(phone);
    }


    /**
     * 开始计时器
     */
    private void startCountdown() {
        countdownSeconds = 60;
        btnYanZhengMa.setText(countdownSeconds + "s");
        // stopCountdown nulls both the task and the timer, so after a stop a fresh TimerTask and
        // Timer are built here.
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread: from 60, the ticks show 59, 58, ... 1, and
                            // the sixtieth tick, about 60 seconds in, reaches 0 and calls
                            // stopCountdown.
                            countdownSeconds--;
                            if (countdownSeconds <= 0) {
                                stopCountdown();
                            } else {
                                btnYanZhengMa.setText(countdownSeconds + "s");
                            }
                        }
                    });
                }
            };
        }
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // The first tick comes after 1000 ms, then one every 1000 ms.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * 停止计时器
     */
    private void stopCountdown() {
        // Cancelling the Timer ends its thread and cancelling the task stops further runs; both
        // are nulled so they are not reused.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        btnYanZhengMa.setText("重新获取");
        btnYanZhengMa.setClickable(true);
        btnYanZhengMa.setOnClickListener(this);
    }


    @Override
    public void onPhoneCodeResult(ReturnBean returnBean, String requestTag) {
        // Hands the result and its request tag to responseHandler, which was built with this
        // activity.
        responseHandler.handle(returnBean, requestTag, "single");
    }

    @Override
    public void onPhoneLoginResult(ReturnBean returnBean, String requestTag) {
        responseHandler.handle(returnBean, requestTag, "single");
    }

    @Override
    public void onThirdLoginResult(ReturnBean returnBean, String requestTag) {

    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestTag) {
        if (phoneRequestTag.equals(requestTag)) {
            // A code reply carries JSON in getResult, and its msg_id is kept for the login
            // request.
            msgId = JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), MsgId.class).getMsg_id();
        } else if (phoneLoginRequestTag.equals(requestTag)) {
            ToastUtils.show(this, "成功");
            // The parsed user is stored through userUtils before the result is set and the screen
            // closes.
            saveUserInfo((ReturnBean) baseBean);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void saveUserInfo(ReturnBean returnBean) {
        userBean = JsonUtils.fromJson(returnBean.getResult(), UserBean.class);
        userUtils.saveUser(userBean);
    }

    @Override
    public void onFailure(String requestTag, String message, String status, String ret) {

    }

    @Override
    public void onUserInfoResult(ReturnBean returnBean, String requestTag) {

    }

    @Override
    public void errorCallBack(String requestTag, String status, String message, String ret) {
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(requestTag, status, message, ret);
        if (phoneRequestTag.equals(ret)) {
            btnYanZhengMa.setClickable(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onListResult(List<BaseBean> baseBeanList, String requestTag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the requests and removing the callback keep replies from reaching the closed
        // activity; stopCountdown then ends the timer thread.
        phoneLoginService.cancelRequests();
        phoneLoginService.removeCallback(this);
        stopCountdown();

    }
}
