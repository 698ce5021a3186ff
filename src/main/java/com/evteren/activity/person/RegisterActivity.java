/*
 * Registers a new account from a phone number, an SMS code and a password typed twice. The code
 * button asks registerService to send a code. A successful reply stores msgId and only then starts
 * the 60-second countdown, while an error re-enables the button through messageHandler. An
 * observer on the SMS content provider is given messageHandler, which fills the code field on
 * MSG_FILL_CODE. Register submits the number, msgId, code and password, and on success it shows
 * the server message and closes the screen. onDestroy cancels requests, detaches callbacks, stops
 * the countdown and unregisters the observer.
 */
package com.evteren.activity.person;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evteren.jieyoulian.controller.service.RegisterService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MsgId;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.PhoneUtils;
import com.evteren.util.SmsObserver;
import com.evteren.util.ToastUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.RegisterCallback;
import callback.ErrorCallback2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, RegisterCallback, ErrorCallback2 {
    /**
     * what codes for messageHandler: 0 re-enables the code button, and 1 puts a String from
     * msg.obj into the code field.
     */
    private static final int MSG_ENABLE_BUTTON = 0;
    /**
     * Public, so code outside this class that holds messageHandler can post it.
     */
    public static final int MSG_FILL_CODE = 1;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.btnYanZhengMa)
    ShapeTextView btnYanZhengMa;
    @BindView(R.id.editVerifyCode)
    EditText editVerifyCode;
    @BindView(R.id.registerBtn)
    ShapeTextView registerBtn;
    @BindView(R.id.editPwd)
    EditText editPwd;
    @BindView(R.id.editPwdAgain)
    EditText editPwdAgain;
    @BindView(R.id.backLogin)
    TextView backLogin;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private int countdownSeconds;
    /**
     * Number read by the latest isPhoneValid call; both the code request and the register request
     * send it.
     */
    private String phone;
    @Inject
    private RegisterService registerService;
    private String registerCodeTag = "registerCode";
    private String registerTag = "registerReuqestCode";

    //观察者模式
    private SmsObserver smsObserver;
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Starts empty and is replaced by the msg_id of the code reply; register sends whatever it
     * holds.
     */
    private String msgId = "";
    /**
     * Created without a Looper while the activity is constructed, so it handles messages on that
     * thread, and errorCallBack and the SMS observer reach the views through it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while handling, such as an obj that is not a String, is printed and
            // dropped.
            try {
                switch (msg.what) {
                    case MSG_ENABLE_BUTTON:
                        btnYanZhengMa.setClickable(true);
                        break;
                    case MSG_FILL_CODE:
                        String code = (String) msg.obj;
                        editVerifyCode.setText(code);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Inject
    private JzjErrorHandler jzjErrorHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        ButterKnife.bind(this);
        setListeners();
    }

    private void setListeners() {
        btnYanZhengMa.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        backLogin.setOnClickListener(this);
        // Results and errors from registerService come back to this activity through these two
        // registrations.
        registerService.addCallback(this);
        registerService.setRegisterCallback((RegisterCallback) this);

        smsObserver = new SmsObserver(this, messageHandler);
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, smsObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYanZhengMa:
                requestVerifyCode();
                // The keyboard is hidden after each action, even after finish.
                DialogUtils.hideKeyboard(backLogin);
                break;
            case R.id.registerBtn:
                register();
                DialogUtils.hideKeyboard(backLogin);
                break;
            case R.id.backLogin:
                finish();
                DialogUtils.hideKeyboard(backLogin);
                break;
        }
    }

    private void register() {
        // Checks run in this order, and only the first failure is shown: number, code, password,
        // confirmation, then whether the two passwords are equal.
        if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
        } else if (TextUtils.isEmpty(editVerifyCode.getText().toString())) {
            ToastUtils.show(this, R.string.register_code);
        } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
            ToastUtils.show(this, R.string.register_password);
        } else if (TextUtils.isEmpty(editPwdAgain.getText().toString())) {
            ToastUtils.show(this, R.string.register_password_agian);
        } else if (!editPwd.getText().toString().equals(editPwdAgain.getText().toString())) {
            ToastUtils.show(this, R.string.two_password);
        } else {
            registerService.register(phone, msgId, editVerifyCode.getText().toString(), editPwd.getText().toString(), registerTag);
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
            // Disabled until the request fails or its countdown ends; unlike the login screen, the
            // countdown starts only in onSuccess.
            btnYanZhengMa.setClickable(false);
            registerService.sendVerifyCode(phone, registerCodeTag);
        }
    }

    private void startCountdown() {
        countdownSeconds = 60;
        btnYanZhengMa.setText(countdownSeconds + "s");
        // An existing task is cancelled before a new one is made, so a second successful code
        // reply restarts the count at 60 instead of adding a second ticking task.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread once a second: 60 becomes 59, 58, ..., and at
                            // 0 stopCountdown resets the button.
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
        // The Timer is kept between starts unless stopCountdown has cancelled and nulled it.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * 停止计时器
     */
    private void stopCountdown() {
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

    }

    private boolean isPhoneValid() {
        // Stores the field text in phone as a side effect before validating it.
        phone = phoneNumber.getText().toString();
        return PhoneUtils.isValidPhone(phone);
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String requestTag) {
        // Both service results go with their tags to responseHandler, which was built with this
        // activity.
        responseHandler.handle(returnBean, requestTag, "single");
    }

    @Override
    public void register(ReturnBean returnBean, String requestTag) {
        responseHandler.handle(returnBean, requestTag, "single");
    }

    @Override
    public void onFailure(String requestTag, String message, String status, String ret) {

    }

    @Override
    public void errorCallBack(String requestTag, String status, String message, String ret) {
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(requestTag, status, message, ret);
        // The re-enable goes through messageHandler as MSG_ENABLE_BUTTON rather than touching the
        // button directly.
        Message msg = messageHandler.obtainMessage();
        msg.what = MSG_ENABLE_BUTTON;
        msg.sendToTarget();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestTag) {
        if (registerCodeTag.equals(requestTag)) {
            // The reply's getResult holds JSON parsed into MsgId, and its msg_id is saved for
            // register.
            MsgId msgId = JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), MsgId.class);
            startCountdown();
            this.msgId = msgId.getMsg_id();
        } else if (registerTag.equals(requestTag)) {
            // A successful registration shows the server's message and closes the screen without a
            // result code.
            ToastUtils.show(this, ((ReturnBean) baseBean).getMessage());
            finish();
        }
    }

    @Override
    public void onListResult(List<BaseBean> baseBeanList, String requestTag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the service callbacks, the countdown and the SMS observer, so replies, ticks
        // and SMS changes stop reaching the destroyed activity.
        registerService.cancelRequests();
        registerService.removeCallback(this);
        stopCountdown();
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
