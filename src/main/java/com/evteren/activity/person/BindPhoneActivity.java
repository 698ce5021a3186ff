/*
 * Binds a phone number to an account identified by the uuid and third-party type passed in the
 * intent. The code button checks the network and the number, asks bindPhoneService for an SMS code
 * and starts a 60-step countdown that locks the button. Once the agreement box is ticked, the bind
 * button sends the number, the typed code and the msgId returned by the SMS request. Service
 * results come back through the listener methods and go to responseHandler, and onSuccess tells
 * the two requests apart by request code, saving the returned user and closing with RESULT_OK
 * after a bind. onDestroy stops the timer and detaches and releases both services.
 */
package com.evteren.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.evteren.jieyoulian.controller.service.BindPhoneService;
import com.evteren.jieyoulian.controller.service.UserInfoService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MsgId;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.JsonUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;
import com.evteren.util.PhoneUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.UserInfoCallback;
import callback.ErrorCallback2;
import callback.SmsResultListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity  extends JzjBaseActivity implements View.OnClickListener, ResultCallback, UserInfoCallback, SmsResultListener, ErrorCallback2 {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.bindBtn)
    ShapeTextView bindBtn;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.codeBtn)
    TextView codeBtn;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.bindText)
    TextView bindText;
    @BindView(R.id.bindCheckBtn)
    CheckBox bindCheckBtn;
    @Inject
    private UserInfoService userInfoService;
    @Inject
    private BindPhoneService bindPhoneService;
    @Inject
    private UserUtils userUtils;
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    private String placeholder;
    private String uuid;
    private String thirdType;
    private UserBean userBean;
    /**
     * Holds the id from the SMS request's reply; it stays null until that request succeeds and is
     * sent as it is with the bind request.
     */
    private String msgId;
    /**
     * These request codes tag each service call, and onSuccess and errorCallBack compare against
     * them to tell the replies apart.
     */
    private String bindPhoneRequestCode = "bindPhone";
    private String userInfoRequestCode = "userInfoRequestCode";
    private String smsRequestCode = "SMSRequestCode";
    /**
     * Holds this activity as its ResultCallback, and every service result listener below hands its
     * reply to it.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_layout);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        backBtn.setOnClickListener(this);
        bindText.setOnClickListener(this);
        bindBtn.setOnClickListener(this);
        uuid = getIntent().getStringExtra("uuid");
        thirdType = getIntent().getStringExtra("third_type");
        topTitle.setText("绑定手机号");
        // The casts choose which callback interface each service receives, since this activity
        // implements several.
        bindPhoneService.setCallback((SmsResultListener) this);
        bindPhoneService.attach(this);
        userInfoService.setCallback((UserInfoCallback) this);
        codeBtn.setOnClickListener(this);
        userInfoService.attach(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bindBtn:
                // Returns early when ClickUtils.isFastClick reports a fast click, so such a tap
                // sends no bind request.
                if (ClickUtils.isFastClick()) return;
                if (bindCheckBtn.isChecked()) {
                    submitBind();
                } else {
                    ToastUtils.show(this, "请勾选相关协议");
                }
                break;
            case R.id.bindText:
                Intent aboutIntent = new Intent(this, ProtocolActivity.class);
                aboutIntent.putExtra("title", "捷友联使用协议");
                // The agreement text comes from a string resource, and ProtocolActivity shows it
                // under the given title.
                aboutIntent.putExtra("data", getString(R.string.login_xieyi));
                startActivity(aboutIntent);
                break;
            case R.id.codeBtn:
                requestSmsCode();
                break;
        }
    }

    private void requestSmsCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络未连接");
            return;
        }
        if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
            return;
        }
        //停止点击，开始计时。
        codeBtn.setClickable(false);
        // The button is locked before the request goes out; errorCallBack unlocks it if this SMS
        // request fails, and stopCountdown unlocks it when the countdown ends.
        bindPhoneService.sendSmsCode(phoneEdit.getText().toString(), smsRequestCode);
        startCountdown();
    }

    private Timer timer;
    private TimerTask timerTask;
    private int countdown;

    private void startCountdown() {
        // Worked example: the label shows 60s at once, the first tick one second later shows 59s,
        // and the sixtieth tick, about sixty seconds in, reaches 0 and calls stopCountdown.
        countdown = 60;
        codeBtn.setText(countdown + "s");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks run on the timer's own thread, so the counter and the label are
                    // changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdown -= 1;
                            if (countdown <= 0) {
                                //停止倒计时
                                stopCountdown();
                            } else {
                                codeBtn.setText(countdown + "s");
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
        // Starts after one second and repeats every second until cancelled.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopCountdown() {
        if (timer != null) {
            // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and
            // startCountdown builds new ones next time.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        codeBtn.setText("重新获取");
        codeBtn.setClickable(true);
        codeBtn.setOnClickListener(this);
    }

    private void submitBind() {
        // Only the phone number is checked before sending; the code text and msgId are passed as
        // they are.
        if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
            return;
        }
        bindPhoneService.bindPhone(uuid, thirdType, phoneEdit.getText().toString(), codeEdit.getText().toString(), msgId, bindPhoneRequestCode);
    }

    private boolean isPhoneValid() {
        return PhoneUtils.isValidPhone(phoneEdit.getText().toString());
    }

    @Override
    public void onBindResult(ReturnBean returnBean, String requestCode) {
        responseHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onUserInfoResult(ReturnBean returnBean, String requestCode) {
        responseHandler.handle(returnBean, requestCode, "single");
    }

    private void saveUserAndFinish(ReturnBean baseBean) {
        // Parses the reply's result string as a UserBean and stores it through userUtils before
        // returning RESULT_OK to the caller.
        userBean = JsonUtils.fromJson(baseBean.getResult(), UserBean.class);
        userUtils.saveUser(userBean);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess(BaseBean bean, String requestCode) {
        if (bindPhoneRequestCode.equals(requestCode)) {
            //绑定成功
            ReturnBean baseBean = (ReturnBean) bean;
            saveUserAndFinish(baseBean);
        } else if (smsRequestCode.equals(requestCode)) {
            ReturnBean baseBean = (ReturnBean) bean;
            // Keeps the SMS reply's msg_id so the later bind request can send it.
            MsgId msgId = JsonUtils.fromJson(baseBean.getResult(), MsgId.class);
            this.msgId = msgId.getMsg_id();
        }
    }

    @Override
    public void onListResult(List<BaseBean> data, String requestCode) {

    }

    @Override
    public void onFailure(String errorCode, String message, String typeRequest, String requestCode) {

    }

    @Override
    public void errorCallBack(String statusCode, String message, String sourceCode, String requestCode) {
        // The error handler gets this activity as its context before it handles the error.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(statusCode, message, sourceCode, requestCode);
        // Only a failed SMS request unlocks the code button here; a running countdown keeps going.
        if (smsRequestCode.equals(requestCode)) {
            codeBtn.setClickable(true);
        }
    }

    @Override
    public void onSmsResult(ReturnBean baseBean, String requestCode) {
        responseHandler.handle(baseBean, requestCode, "single");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that no further ticks are scheduled once the screen is destroyed.
        stopCountdown();
        userInfoService.detach(this);
        userInfoService.release();
        bindPhoneService.detach(this);
        bindPhoneService.release();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
