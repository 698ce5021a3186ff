/*
 * Verifies the user by SMS code, then either returns a result for account deletion or continues to
 * SetPayPSDActivity, chosen by the from extra. initData masks the stored phone number in the
 * prompt and maps from to a CheckPhoneType, which both the code request and the code check send.
 * Sending a code disables the code button until the presenter reports failure or a 60-second
 * countdown ends, and the submit button is enabled only when exactly six characters are entered. A
 * successful check either hands RESULT_OK back to the caller for deletion or opens
 * SetPayPSDActivity, and then closes this screen.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.mine.bean.request.CheckCodeRequest;
import com.evteren.mine.bean.request.CheckPhoneType;
import com.evteren.mine.bean.request.GetCodeRequest;
import com.evteren.mine.contract.CheckCodeContract;
import com.evteren.mine.presenter.CheckCodePresent;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;

public class CheckCodeActivity extends BaseMVPActivity<CheckCodePresent> implements View.OnClickListener, CheckCodeContract.View {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvHint;
    protected TextView tvTop;
    protected EditText etCode;
    protected TextView tvCode;
    protected TextView tvCodeHint;
    protected Button btnModify;
    // filled from the intent extras by ARouter injection
    String from;

    /**
     * timer and timerTask are built together in startTimer and cancelled and nulled together in
     * stopTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    private int time;
    /**
     * Read from preferences in initData and sent with each code request.
     */
    private String userphone;
    /**
     * Chosen in initData and sent with both getCode and checkCode requests.
     */
    private CheckPhoneType type;

    @Override
    protected CheckCodePresent createPresenter() {
        return new CheckCodePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_code;
    }

    @Override
    public void initView() {
        // from is filled here, so initData must run after initView for set and delete to be
        // recognised; otherwise from is still null.
        ARouter.getInstance().inject(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("短信验证");
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvTop = (TextView) findViewById(R.id.tv_top);
        etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        tvCodeHint = (TextView) findViewById(R.id.tv_code_hint);
        tvCodeHint.setOnClickListener(this);
        btnModify = (Button) findViewById(R.id.btn_modify);
        btnModify.setOnClickListener(this);
        setListenner();
    }

    private void setListenner() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enable the button, so 5 or 7 leave it grey and
                // unclickable; the raw text is counted, spaces included.
                if (s.toString().length()==6 ){
                    btnModify.setBackgroundResource(R.drawable.pay_bg);
                    btnModify.setTextColor(Color.parseColor("#FFFFFF"));
                    btnModify.setClickable(true);
                }else {
                    btnModify.setBackgroundResource(R.drawable.pay_no_bg);
                    btnModify.setTextColor(Color.parseColor("#797979"));
                    btnModify.setClickable(false);
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        userphone = SPUtil.read("userphone", "userphone", "");
        // The regex keeps the first three and last four digits of an 11-digit run, so 12345678901
        // shows as 123****8901; a value without such a run, including the empty default, is shown
        // unchanged.
        String content="请输入<font color=\"#2F82FF\">"+userphone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")+"</font>收到的短信验证码";
        tvTop.setText(Html.fromHtml(content));
        // The extra hint line is hidden only when from is set.
        if (!TextUtils.isEmpty(from)&&from.equals("set")){
            tvHint.setVisibility(View.GONE);
        }else {
            tvHint.setVisibility(View.VISIBLE);
        }
        // Any from value other than delete, including null, selects updatePassword.
        if (!TextUtils.isEmpty(from)&&from.equals("delete")){
            type=CheckPhoneType.deleteAccount;
        }else {
            type=CheckPhoneType.updatePassword;
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.tv_code) {
            // Disabled before the request is sent. It becomes clickable again when the request
            // fails, or through stopTimer at the end of a countdown.
            tvCode.setClickable(false);
            GetCodeRequest request= new GetCodeRequest(type,userphone);
            presenter.getCode(request);
        } else if (view.getId() == R.id.tv_code_hint) {
            showHint();
        } else if (view.getId() == R.id.btn_modify) {
            // Not trimmed; the six-character gate on the button normally means the code is
            // non-empty here.
            String code = etCode.getText().toString();
            if (!TextUtils.isEmpty(code)){
                CheckCodeRequest request= new CheckCodeRequest(type,code);
                presenter.checkCode(request);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getCode(Boolean bol) {
        // On success the button stays disabled and the countdown starts; on failure it is
        // re-enabled at once.
        if (bol){
            tvCode.setClickable(false);
            startTimer();
        } else {
            tvCode.setClickable(true);
        }
    }

    @Override
    public void checkCode(Boolean bol) {
        // A false result does nothing, so the user can correct the code and submit again.
        if (bol){
            if (type == CheckPhoneType.deleteAccount) { //删除账号
                // Hands RESULT_OK back to the activity that started this one, then closes.
                setResult(RESULT_OK);
                finish();
            } else {
                // Any other type continues to SetPayPSDActivity, and this screen closes.
                startActivity(new Intent(mContext, SetPayPSDActivity.class));
                finish();
            }
        }
    }



    private void showHint(){
        // setCancelable(false) keeps back presses and outside taps from closing the dialog; only
        // its button does.
        CustomDialog.build(this, R.layout.dialog_messge_code, (dialog, v) -> {
            TextView tvContent = v.findViewById(R.id.tv_content);
            tvContent.setText(
                    "1.请检查短信是否被手机安全软件拦截\n" +
                            "2.由于运营网络原因，可能存在延迟，请耐心等待或重新获取\n" +
                            "3.获取更多帮助，请联系客服");
            Button button=v.findViewById(R.id.button);
            button.setOnClickListener(v12 -> {
                dialog.doDismiss();
            });
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }


    private void startTimer() {
        // The first tick runs one second after scheduling, so the label shows 60s down to 1s, and
        // the tick that reaches 0 calls stopTimer, which re-enables the button.
        time = 60;
        tvCode.setText(time + "s");
        // Reused only while non-null; stopTimer nulls it because a cancelled TimerTask cannot be
        // scheduled again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Moves each tick from the timer thread to the UI thread before time or the
                    // view is touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time--;
                            if (time <= 0) {
                                stopTimer(); //停止倒计时
                                return;
                            }
                            tvCode.setText(time + "s");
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
        // The null checks let this run with no countdown started, as it does from onDestroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        tvCode.setText("重新获取");
        tvCode.setClickable(true);
        tvCode.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Keeps a running countdown from posting ticks to a destroyed activity.
        stopTimer();
        super.onDestroy();
    }

}
