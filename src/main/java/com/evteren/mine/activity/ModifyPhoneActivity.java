/*
 * Lets a logged-in user replace their phone number. The current number arrives as the "phone"
 * route extra and is shown in a text view; a new number is entered and an SMS code is requested
 * for it. The new number, the stored uuid and the code are then submitted through
 * ModifyPhonePresenter. A successful commitSuccess returns the new number to the caller as the
 * "phone" result extra with RESULT_OK. The code button runs a 60-second countdown that onDestroy
 * stops.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.ModifyPhoneBody;
import com.evteren.mine.contract.ModifyPhoneContract;
import com.evteren.mine.presenter.ModifyPhonePresenter;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyPhoneActivity extends BaseMVPActivity<ModifyPhonePresenter> implements View.OnClickListener, ModifyPhoneContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private Button btn_commie;
    private EditText et_phone_num;
    private EditText et_yanzhengma;
    private TextView tv_get_code;
    private Button btn_cancle;

    @Override
    public int getLayoutId() {
        // Fills phone from the route's "phone" extra through the generated injector before the
        // layout id is returned; initView shows it in tv_phone_num.
        ARouter.getInstance().inject(this);
        return R.layout.activity_modify;
    }

    // 由ARouter注入
    String phone;

    @Override
    public void initView() {


        rl_back =  findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title =  findViewById(R.id.tv_title);
        tv_title.setText("更换手机号");
        btn_commie =  findViewById(R.id.btn_commie);
        btn_commie.setOnClickListener(this);
        et_phone_num =  findViewById(R.id.et_phone_num);
        tv_phone_num = findViewById(R.id.tv_phone_num);
        // Shows the number passed in by the route, not the one being entered.
        tv_phone_num.setText(phone);
        et_yanzhengma =  findViewById(R.id.et_yanzhengma);
        tv_get_code =  findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        btn_cancle =  findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.btn_commie) {
            // Only the code is checked here; the new number is sent as typed, and the uuid comes
            // from the session stored at login, defaulting to an empty string.
            String phoneNum=et_phone_num.getText().toString().trim();
            String code=et_yanzhengma.getText().toString().trim();
            String uuid = SPUtil.read("userInfo", "uuid", "");
            if (TextUtils.isEmpty(code)|| "".equals(code)){
                ToastUitl.showLong("请输入正确的验证码");
            } else {
                presenter.commiInfo(new ModifyPhoneBody(phoneNum,uuid,code));
            }
        } else if (id == R.id.tv_get_code) {
            String phone=et_phone_num.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUitl.showLong("请输入正确的手机号");
            } else {
                presenter.getCode(new CodeRequestBody(phone));
                // The button is made unclickable and the countdown starts right after the request
                // is sent, without waiting for the getCode reply.
                tv_get_code.setClickable(false);
                startTimer();
            }
        } else if (id == R.id.btn_cancle) {
            finish();
        }
    }

    /**
     * Sets time to 60 and shows "60s", then ticks once per second on the UI thread; at 0,
     * stopTimer resets the text to "重新获取" and makes the button clickable.
     */
    private void startTimer() {
        time = 60;
        tv_get_code.setText(time + "s");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ModifyPhoneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time--;
                            if (time <= 0) {
                                stopTimer();
                            } else {
                                tv_get_code.setText(time + "s");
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
     * Sets timer and task to null because cancelled ones cannot be rescheduled, which lets the
     * next startTimer create new ones.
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
        tv_get_code.setText("重新获取");
        tv_get_code.setClickable(true);
        tv_get_code.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so the timer schedules no further ticks once the activity is being
        // destroyed.
        stopTimer();
        super.onDestroy();
    }

    private int time;
    private Timer timer;
    private TimerTask timerTask;

    private TextView tv_phone_num;
    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void commitSuccess(Boolean success) {
        // A null result counts as failure. On success, the trimmed new number goes back as the
        // "phone" extra so the caller can show it.
        if (success == null || !success) {
            ToastUitl.showShort("修改失败");
        } else {
            ToastUitl.showShort("修改成功");
            Intent intent = new Intent();
            intent.putExtra("phone", et_phone_num.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getCode(BaseResponse response) {
        // Only confirms that the code was sent; the countdown already started in onClick.
        ToastUitl.showShort("发送验证码成功");
    }
}
