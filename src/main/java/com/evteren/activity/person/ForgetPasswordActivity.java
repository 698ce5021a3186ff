/*
 * Drives a password-reset screen where the user enters a phone number, asks for an SMS code, then
 * submits the code and a new password. Clicks go through onClick to sendSmsCode or resetPassword.
 * Each of those checks the network and the phone number before calling the injected service with a
 * request tag. Replies come back through the callback methods, where the tag separates the SMS
 * reply from the reset reply. The SMS reply starts a 60-second countdown on the code button and
 * stores the message id. resetPassword sends that id and the phoneNumber cached by
 * isPhoneNumberValid, so the code request should succeed first.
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
import com.evteren.jieyoulian.controller.service.ForgetPasswordService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.MsgId;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.PhoneUtils;
import com.evteren.util.ToastUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.SmsCodeCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, SmsCodeCallback, ErrorCallback2 {

	@Inject
	private ForgetPasswordService forgetPasswordService;
	@Inject
	private JzjErrorHandler jzjErrorHandler;

	@BindView(R.id.registerBtn)
	TextView registerBtn;

	@BindView(R.id.phone_number)
	EditText phone_number;

	@BindView(R.id.editVerifyCode)
	EditText editVerifyCode;

	@BindView(R.id.editPwdAgain)
	EditText editPwdAgain;

	@BindView(R.id.btnYanZhengMa)
	ShapeTextView btnYanZhengMa;

	@BindView(R.id.findPasswordBtn)
	ShapeTextView findPasswordBtn;


	/**
	 * Refreshed from the input on every isPhoneNumberValid call, so it holds the number that was
	 * last checked and sent.
	 */
	private String phoneNumber = "";
	/**
	 * Set from the SMS reply in onSuccess; resetPassword passes it on, and it stays null until a
	 * code request succeeds.
	 */
	private String msgId;


	/**
	 * Sent with each service call and compared in the callbacks to tell which request a reply
	 * belongs to.
	 */
	private String smsRequestTag = "requestSmsCode";
	/**
	 * Seconds left on the code button; it is only read and changed on the UI thread, because the
	 * timer posts through runOnUiThread.
	 */
	private int countdownSeconds;
	private Timer countdownTimer;
	private TimerTask countdownTask;

	private ResponseHandler resultHandler = new ResponseHandler(this);
	/**
	 * Tag for the reset request; onSuccess shows the success toast only for replies carrying it.
	 */
	private String findPasswordRequestTag = "findPasswordRequestCode";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_layout);
		ButterKnife.bind(this);
		initListeners();
	}

	private void initListeners() {
		btnYanZhengMa.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		findPasswordBtn.setOnClickListener(this);
		// Registers this activity for SMS and error replies; onDestroy removes only the error
		// callback.
		forgetPasswordService.setSmsCallback(this);
		forgetPasswordService.setErrorCallback(this);
	}

	private void sendSmsCode() {
		//1.判断网络是否通畅
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.show(this, "网络未连接");
			return;
		}
		//判断手机号是否正确
		if (!isPhoneNumberValid()) {
			ToastUtils.show(this, R.string.phone_number_invalid_warning);
			return;
		}

		// Blocks repeated taps while the request is out. stopCountdown, or an error reply for the
		// SMS tag, makes the button clickable again.
		btnYanZhengMa.setClickable(false);
		forgetPasswordService.requestSmsCode(phoneNumber, smsRequestTag);

	}

	private boolean isPhoneNumberValid() {
		// Stores the text as a side effect, so both request paths send the exact number they just
		// validated.
		phoneNumber = phone_number.getText().toString();
		return PhoneUtils.isValidPhone(phoneNumber);
	}

	private void startCountdown() {
		// Example: the label shows 60s at once. Each tick after 1000 ms decrements, giving 59s,
		// 58s, and so on. On the 60th tick the count reaches 0 and stopCountdown runs instead of
		// showing 0s.
		countdownSeconds = 60;
		btnYanZhengMa.setText(countdownSeconds + "s");
		if (countdownTask == null) {
			countdownTask = new TimerTask() {
				@Override
				public void run() {
					// A java.util.Timer runs its task on its own background thread, so the
					// decrement and the view update are posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							countdownSeconds--;
							if (countdownSeconds <= 0) {
								stopCountdown();
								return;
							}
							btnYanZhengMa.setText(countdownSeconds + "s");
						}
					});
				}
			};
		}

		if (countdownTimer == null) {
			countdownTimer = new Timer();
		}

		countdownTimer.schedule(countdownTask, 1000, 1000);

	}

	private void stopCountdown() {
		// Both are cancelled and nulled so the next startCountdown builds a fresh Timer and task,
		// since a cancelled timer or task cannot be scheduled again.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.registerBtn:
				// Every branch hides the keyboard first, always passing registerBtn whichever
				// button was tapped.
				DialogUtils.hideKeyboard(registerBtn);
				finish();
				break;
			case R.id.btnYanZhengMa:
				DialogUtils.hideKeyboard(registerBtn);
				sendSmsCode();
				break;

			case R.id.findPasswordBtn:
				DialogUtils.hideKeyboard(registerBtn);
				resetPassword();
				break;

		}
	}

	private void resetPassword() {
		//1.判断网络是否通畅
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.show(this, "网络未连接");
			return;
		}
		//判断手机号是否正确
		if (!isPhoneNumberValid()) {
			ToastUtils.show(this, R.string.phone_number_invalid_warning);
			return;
		}
		// Only the code is checked for emptiness; the password text is sent as typed.
		if (TextUtils.isEmpty(editVerifyCode.getText().toString())) {
			ToastUtils.show(this, R.string.register_code);
			return;
		}

		forgetPasswordService.findPassword(phoneNumber, msgId, editPwdAgain.getText().toString(), editVerifyCode.getText().toString(), findPasswordRequestTag);
	}



	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onFailure(String statusString, String returnString, String exception, String requestTag) {

	}

	@Override
	public void onSuccess(ReturnBean bean, String requestTag) {
		resultHandler.handle(bean, requestTag, "single");
	}

	@Override
	public void onFailure(ReturnBean bean, String requestTag) {
		resultHandler.handle(bean, requestTag, "single");
	}

	@Override
	public void errorCallBack(String statusCode, String returnString, String exceptionInfo, String requestTag) {
		jzjErrorHandler.setContext(this);
		jzjErrorHandler.handleError(statusCode, returnString, exceptionInfo, requestTag);
		// Only a failed SMS request re-enables the code button here, because the countdown that
		// would otherwise re-enable it starts only on success.
		if ((smsRequestTag).equals(requestTag)) {
			btnYanZhengMa.setClickable(true);
		}
	}

	@Override
	public void onSuccess(BaseBean resultBean, String requestTag) {
		if ((smsRequestTag).equals(requestTag)) {
			// The reply's result field is parsed as JSON into MsgId; the cast assumes replies for
			// this tag arrive as ReturnBean.
			MsgId msg_id = JsonUtils.fromJson(((ReturnBean) resultBean).getResult(), MsgId.class);
			startCountdown();
			msgId = msg_id.getMsg_id();
		}

		if ((findPasswordRequestTag).equals(requestTag)) {
			ToastUtils.show(this, "成功");
		}


	}

	@Override
	public void onListResult(List<BaseBean> resultBeanList, String requestTag) {


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		forgetPasswordService.removeErrorCallback(this);
		forgetPasswordService.cancelRequests();
		// Cancels the timer so no tick posts updates to the destroyed activity.
		stopCountdown();
	}
}
