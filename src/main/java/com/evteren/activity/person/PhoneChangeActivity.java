/*
 * Lets a signed-in user replace their phone number through a code sent by SMS. The user's current
 * number is shown as the title. Tapping the code button checks the network and the number, asks
 * phoneLoginService to send a code, and starts a 60-second countdown that locks the button. The
 * SMS response supplies messageId. Commit sends the new number, messageId and the typed code to
 * personInfoService. Both services report through resultHandler to onSuccess or errorCallBack,
 * which tell the two requests apart by their request codes.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.PersonInfoService;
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
import callback.PersonInfoCallback;
import callback.PhoneLoginCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneChangeActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, PersonInfoCallback, PhoneLoginCallback, ErrorCallback2 {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.phoneTitle)
    TextView phoneTitle;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.codeBtn)
    TextView codeBtn;
    @BindView(R.id.codeEdit)
    EditText codeEdit;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.cancelBtn)
    ShapeTextView cancelBtn;
    @BindView(R.id.commitBtn)
    ShapeTextView commitBtn;

    /**
     * Tag for the SMS code request; onSuccess uses it to take messageId from the response.
     */
    private String changeSmsRequestCode = "changeSMSRequestCode";
    private ResponseHandler resultHandler = new ResponseHandler(this);
    private String phoneChangeRequestCode = "phoneChangeRequestCode";
    /**
     * Stays null until an SMS code response arrives. It is sent along with the entered code when
     * the user commits.
     */
    private String messageId;
    private ProgressDialog progressDialog;
    @Inject
    private UserUtils userUtils;
    private UserBean currentUser;
    /**
     * Set as a side effect of validatePhone and then used as the number the code is sent to.
     */
    private String phoneNumber;
    @Inject
    private PhoneLoginService phoneLoginService;
    @Inject
    private PersonInfoService personInfoService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_change_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        topTitle.setText("更换手机号");
        cancelBtn.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        phoneLoginService.setPhoneLoginCallback((PhoneLoginCallback) this);
        phoneLoginService.setErrorCallback(this);
        currentUser = userUtils.getUser();
        personInfoService.setPersonInfoCallback((PersonInfoCallback) this);
        personInfoService.setErrorCallback(this);
        // Shows the current number only when a user is signed in and the number is not empty.
        if(currentUser != null && !TextUtils.isEmpty(currentUser.getUserInfoBean().getPhone())) {
            phoneTitle.setText(currentUser.getUserInfoBean().getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.cancelBtn:
                finish();
                break;
            case R.id.codeBtn:
                requestSmsCode();
                break;
            case R.id.commitBtn:
                // Without a signed-in user, commit does nothing. Otherwise a spinner covers the
                // change request until onSuccess or errorCallBack closes it.
                if(currentUser == null) {
                    break;
                }
                progressDialog = DialogUtils.showProgressDialog(this);
                personInfoService.changePhone(currentUser.getUuid(), phoneEdit.getText().toString(),
                        messageId,
                        codeEdit.getText().toString(),
                        phoneChangeRequestCode);
                break;
        }
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // The network is checked before the number, so the offline message comes first even when
        // the number is invalid too.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络未连接");
        }else if(!validatePhone()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
        }else {
            // The button stays locked until the countdown ends or the SMS request reports an
            // error.
            codeBtn.setClickable(false);
            phoneLoginService.sendVerifyCode(phoneNumber, changeSmsRequestCode);
            startCountdown();
        }
    }

    /**
     * 验证手机号码是否正确
     */
    private boolean validatePhone() {
        // Reads the field afresh on each tap, so the code always goes to the number currently
        // typed.
        phoneNumber = phoneEdit.getText().toString();
        return PhoneUtils.isValidPhone(phoneNumber);
    }

    /**
     * Countdown state: seconds left, plus the timer and task that tick once per second.
     */
    private int countdownSeconds;
    private Timer countdownTimer;
    private TimerTask countdownTask;

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // With 60 the button shows "60s". Each tick subtracts one, and the tick that reaches 0,
        // about 60 seconds later, calls stopCountdown.
        countdownSeconds = 60;
        codeBtn.setText(countdownSeconds + "s");
        if(countdownTask == null) {
            countdownTask = new TimerTask() {

                @Override
                public void run() {
                    // Timer runs tasks on its own thread, so the count and button text are changed
                    // on the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            countdownSeconds -= 1;
                            if(countdownSeconds <= 0) {
                                stopCountdown();
                            }else {
                                codeBtn.setText(countdownSeconds + "s");
                            }
                        }
                    });
                }
            };
        }
        if(countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // The first tick comes one second after the start and then every second.
        countdownTimer.schedule(countdownTask, 1000L, 1000L);
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        if(countdownTimer != null) {
            // A cancelled Timer cannot schedule again, so both fields are cleared. startCountdown
            // then makes a new timer and task next time.
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if(countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        codeBtn.setText("重新获取");
        codeBtn.setClickable(true);
        codeBtn.setOnClickListener(this);
    }

    @Override
    public void onListResult(List<BaseBean> returnData, String requestCode) {
    }

    @Override
    public void onPhoneCodeResult(ReturnBean returnBean, String requestCode) {
        // The SMS response is passed to resultHandler, which calls back to onSuccess or
        // errorCallBack.
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onPersonInfoResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onPhoneLoginResult(ReturnBean returnBean, String requestCode) {
    }

    @Override
    public void onThirdLoginResult(ReturnBean returnBean, String requestCode) {
    }

    @Override
    public void onUserInfoResult(ReturnBean returnBean, String requestCode) {
    }

    @Override
    public void onNickNameResult(ReturnBean returnBean, String requestCode) {
    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestCode) {
        if(changeSmsRequestCode.equals(requestCode)) {
            // The result field is JSON holding msg_id, which is kept for the commit request.
            messageId = JsonUtils.fromJson(((ReturnBean)baseBean).getResult(), MsgId.class).getMsg_id();
        }else if(phoneChangeRequestCode.equals(requestCode)) {
            // A successful change closes the spinner, shows the server message and returns
            // RESULT_OK to the caller before closing.
            DialogUtils.dismissProgressDialog(progressDialog);
            ToastUtils.show(this, ((ReturnBean)baseBean).getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void errorCallBack(String code, String status_code, String httpRequestCode, String message) {
        // Closes any spinner before the shared error handler shows the error. The handler gets
        // this activity as its context first.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(code, status_code, httpRequestCode, message);
        // When the value in this position matches the SMS request tag, the code button is unlocked
        // so the user can try again.
        if (changeSmsRequestCode.equals(message)) {
            codeBtn.setClickable(true);
        }
    }

    @Override
    public void onFailure(String status, String httpRequestCode, String errorCode, String message) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from both services and cancels their requests so that no callback reaches a
        // destroyed activity. The countdown timer is also stopped.
        personInfoService.removeCallback(this);
        personInfoService.cancelRequests();
        phoneLoginService.removeCallback(this);
        phoneLoginService.cancelRequests();
        if(countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTask = null;
        countdownTimer = null;
    }
}
