/*
 * Binds a phone number to the account given by the bindId intent extra. The user requests an SMS
 * code, which starts a 60-second countdown on the code button, then submits that code with bindId.
 * A bind response carrying a token stores the session values in the userInfo preferences, sets a
 * JPush alias to the returned uuid and sends this device's JPush registration ID to the backend.
 * Only the reply to that last request opens the main screen. BindPhonePresenter makes every
 * network call and answers through the BindPhoneContract.View methods implemented here.
 */
package com.evteren.mine.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.CheckBoxSample;
import com.evteren.mine.bean.request.BindPhoneBody;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.JPushSendServiceRequest;
import com.evteren.mine.bean.response.BindPhoneBean;
import com.evteren.mine.bean.response.JPushSendServiceResponse;
import com.evteren.mine.contract.BindPhoneContract;
import com.evteren.mine.presenter.BindPhonePresenter;
import com.evteren.mine.utils.TagAliasOperatorHelper;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseMVPActivity<BindPhonePresenter> implements View.OnClickListener, BindPhoneContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private EditText et_phone_num;
    private EditText et_yanzhengma;
    private TextView tv_get_code;
    private CheckBoxSample cbs;
    private TextView tv_user_xieyi;
    private TextView tv_provice_xieyi;
    private RelativeLayout rl_commit;

    // filled from the intent extras by ARouter injection
    String third_type;
    String uuid;
    int bindId;

    /**
     * Seconds left in the code countdown; set by startTimer and decremented on the UI thread.
     */
    private int time;
    /**
     * timer and timerTask are created together in startTimer and nulled together in stopTimer, so
     * null means no countdown is running.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        // Fills third_type, uuid and bindId from the intent each time the layout id is requested.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("绑定手机号");
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        cbs = (CheckBoxSample) findViewById(R.id.cbs);
        cbs.setOnClickListener(this);

        tv_user_xieyi = findViewById(R.id.tv_user_xieyi);
        tv_provice_xieyi = findViewById(R.id.tv_provice_xieyi);

        tv_user_xieyi.setText(Html.fromHtml("同意" + "<font color='#0083FF' >《云帆服务协议》</font>"));
        tv_provice_xieyi.setText(Html.fromHtml("与" + "<font color='#0083FF'>《云帆隐私协议》 </font>"));

        tv_user_xieyi.setOnClickListener(this);
        tv_provice_xieyi.setOnClickListener(this);
        rl_commit = (RelativeLayout) findViewById(R.id.rl_commit);
        rl_commit.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
        // Closes any WaitDialog currently shown; showLoading below opens none.
        WaitDialog.dismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.tv_get_code) {
            String phone_num = et_phone_num.getText().toString().trim();
            // The trimmed number must be exactly 11 characters, so a 10- or 12-character entry
            // gets the error toast and no request is sent; only the length is checked, not that
            // every character is a digit.
            if (TextUtils.isEmpty(phone_num) || phone_num.length() != 11) {
                ToastUitl.showShort("请输入正确的手机号");
            } else {
                // The button is disabled and the countdown started as soon as the request is
                // issued, without waiting for the getCode callback; stopTimer re-enables the
                // button when the countdown ends.
                presenter.getCode(new CodeRequestBody(phone_num));
                tv_get_code.setClickable(false);
                startTimer();
            }
        } else if (v.getId() == R.id.cbs) {
            // Flips the agreement checkbox; its state is read only on submit.
            cbs.toggle();
        } else if (v.getId() == R.id.tv_user_xieyi) {
            // Both agreement labels open the /mine/webview/ route, passing the title and the page
            // address as extras.
            ARouter.getInstance().build("/mine/webview/")
                    .withString("title", "《云帆服务协议》")
                    .withString("url", "https://h5.sample-app.example/#/user")
                    .navigation();
        } else if (v.getId() == R.id.tv_provice_xieyi) {
            ARouter.getInstance().build("/mine/webview/")
                    .withString("title", "《云帆隐私协议》")
                    .withString("url", "https://h5.sample-app.example/#/privacy")
                    .navigation();
        } else if (v.getId() == R.id.rl_commit) {

            // Submit checks run in order: the agreement must be ticked, then the trimmed code must
            // be non-empty; a failure shows a toast and returns without a request.
            if (!cbs.isChecked()) {
                ToastUitl.showLong("请勾选《云帆用户协议》与《隐私条款》");
                return;
            }
            String phone = et_phone_num.getText().toString().trim();
            String yanzhengma = et_yanzhengma.getText().toString().trim();
            if (TextUtils.isEmpty(yanzhengma) || "".equals(yanzhengma)) {
                ToastUitl.showLong("请输入正确的验证码");
                return;
            }
            // The server's answer arrives in bindPhone below.
            presenter.bindPhone(new BindPhoneBody(bindId, phone, yanzhengma, "android"));
        }
    }

    private void startTimer() {
        // The first tick runs one second after scheduling, so the label reads 60s, 59s, down to
        // 1s, and the tick that reaches 0 calls stopTimer about 60 seconds after the click.
        time = 60;
        tv_get_code.setText(time + "s");
        // A TimerTask can be scheduled only once, which is why stopTimer nulls both objects and
        // the next call builds fresh ones.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks run on the Timer's background thread, so the decrement and the label
                    // update are posted to the UI thread, where views may be touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time--;
                            if (time <= 0) {
                                stopTimer(); //停止倒计时
                                return;
                            }
                            tv_get_code.setText(time + "s");
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }

        //启动定时器，全情启动！！！
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        // The null checks let this run with no countdown started, so onDestroy can call it
        // unconditionally.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Restores the label and clickability so a new code can be requested.
        tv_get_code.setText("重新获取");
        tv_get_code.setClickable(true);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    public void bindPhone(BindPhoneBean bind) {
        // An empty or null token does nothing: nothing is stored, no message appears and the
        // screen stays open.
        if (!TextUtils.isEmpty(bind.getToken())){
            SPUtil.write("userInfo","uuid",bind.getUuid());
            SPUtil.write("userInfo","token",bind.getToken());
            SPUtil.write("userInfo","expireDate",bind.getExpireDate());
            SPUtil.write("userInfo","imToken",bind.getImToken());

            // Navigation waits until the registration-ID upload started in this step answers in
            // sendJpushToService.
            setAliaAndSendToService(bind);

        }
    }

    private void setAliaAndSendToService(BindPhoneBean bindPhoneBean) {
        //jpush 设置别名
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
        tagAliasBean.setAlias(bindPhoneBean.getUuid());
        // Each call increments the stored sequence, so the first call ever uses 2 (default 1 plus
        // 1) and the next uses 3; the new number is stored before handleAction receives it.
        int sequence = SPUtil.read("userInfo", "sequence",1) + 1;
        SPUtil.write("userInfo","sequence",sequence);
        TagAliasOperatorHelper.getInstance().handleAction(this, sequence, tagAliasBean);
        // The registration ID is sent through the presenter; the reply lands in
        // sendJpushToService.
        String registrationID = JPushInterface.getRegistrationID(this);
        //发送service后台
        JPushSendServiceRequest request = new JPushSendServiceRequest();
        request.setRegistrationId(registrationID);
        presenter.sendJpushToService(request);
    }

    @Override
    public void onDestroy() {
        // Cancels any running countdown so no tick posts to the activity after it is destroyed.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void getCode(BaseResponse response) {
        // Only confirms with a toast; the countdown started when the request was sent.
        ToastUitl.showShort("发送验证码成功");
    }

    /**
     * Opens the main screen whatever the response holds, using this activity as the navigation
     * context; this screen is not finished here.
     */
    @Override
    public void sendJpushToService(JPushSendServiceResponse response) {
        //  跳转主页
        ARouter.getInstance().build("/main/mainactivity/").navigation(BindPhoneActivity.this);
    }
}
