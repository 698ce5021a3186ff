/*
 * Takes the first entry of a new payment password. Once the entry is complete, a run of
 * consecutive digits turns the hint red, vibrates for 300 ms and is wiped one second later through
 * myHandler. Any other code is passed as "psd" to SetPayPSDAgainctivity, along with "oldPSD" when
 * this screen received one. Coming back to this screen clears the entry so a fresh code is typed.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.widget.MNPasswordEditText;

public class SetPayPSDActivity extends BaseActivity implements View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected MNPasswordEditText etInput;
    protected TextView tvHint;
    /**
     * Value of the "oldPSD" extra; it is forwarded only when non-empty.
     */
    private String oldPSD;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_psd;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("设置支付密码");
        etInput = (MNPasswordEditText) findViewById(R.id.et_input);

        tvHint = (TextView) findViewById(R.id.tv_hint);

        // Must be set before any complete entry, because the consecutive-digit branch vibrates
        // through it.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        showSoftInputFromWindow(etInput);
        setListener();
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Keeps the soft keyboard visible so typing can start without a tap.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 设置事件监听
     */
    private void setListener() {
        etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String code, boolean isComplete) {
                // The hint is red while the field is empty and grey once a digit is typed.
                if (TextUtils.isEmpty(code)) {
                    tvHint.setTextColor(Color.parseColor("#F50000"));
                } else {
                    tvHint.setTextColor(Color.parseColor("#797979"));
                }

                if (isComplete) {
                    //连续123456密码默认抖动
                    if (isContinuousNum(code)) {
                        tvHint.setTextColor(Color.parseColor("#F50000"));
                        vibrator.vibrate(300);
                        // Waits one second off the main thread so the red hint and vibration are
                        // seen, then posts what=1; the text is cleared in myHandler because views
                        // must be changed on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    Message message = myHandler.obtainMessage();
                                    message.what = 1;
                                    myHandler.sendMessage(message);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        Intent intent = new Intent(mContext, SetPayPSDAgainctivity.class);
                        intent.putExtra("psd", code);
                        if (!TextUtils.isEmpty(oldPSD)) {
                            intent.putExtra("oldPSD", oldPSD);
                        }
                        startActivity(intent);
                    }

                } else {
                    // While the code is incomplete, the border colours are reset and the hint
                    // reverts to its rule text.
                    etInput.setBorderColor(Color.parseColor("#797979"));
                    etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                    tvHint.setText("不能是连续数字");
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor as a field initializer on the main thread, so it
     * handles messages on that thread's looper; what=1 clears the input after a rejected code.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                etInput.setText("");
            }
        }
    };

    /**
     * 震动设备
     */
    private Vibrator vibrator;

    /**
     * 是否连续数字
     */
    public static boolean isContinuousNum(String num) {
        //连续123456密码默认抖动
        String continueNum = "012345678909876543210";
        // True when num occurs inside the up-then-down digit string, so "123456" and "654321"
        // match but "135790" does not; the listener only calls this with a complete code.
        boolean isContinuous = continueNum.contains(num);
        return isContinuous;
    }

    @Override
    protected void initData() {
        // Null when the launching Intent carries no "oldPSD", in which case the next screen gets
        // only "psd".
        oldPSD = getIntent().getStringExtra("oldPSD");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from the confirmation screen, so the earlier code is
        // erased and the hint is reset to grey.
        etInput.setText("");
        tvHint.setTextColor(Color.parseColor("#797979"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

}
