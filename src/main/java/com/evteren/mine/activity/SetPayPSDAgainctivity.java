/*
 * Runs the second step of setting a payment password. It reads the first entry (and an optional
 * old password) from intent extras and asks the user to type the password again. Each full entry
 * is compared with the first. A match sends a SetPSDRequest through the presenter, whose answer
 * arrives in setPSD. A mismatch vibrates, turns the field red and counts the failure, and a worker
 * thread posts to myHandler one second later so the field is cleared on the main thread.
 */
package com.evteren.mine.activity;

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
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.mine.bean.request.SetPSDRequest;
import com.evteren.mine.contract.SetPSDContract;
import com.evteren.mine.presenter.SetPSDPresent;

public class SetPayPSDAgainctivity extends BaseMVPActivity<SetPSDPresent> implements View.OnClickListener, SetPSDContract.View{
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvTop;
    protected MNPasswordEditText etInput;
    protected TextView tvHint;
    /**
     * First-step password from the "psd" extra, set in initData; every full entry is compared
     * against it.
     */
    private String psd;
    private Vibrator vibrator;
    /**
     * Mismatched full entries so far on this screen; the screen closes when it reaches 3.
     */
    private int errorAgain = 0;
    /**
     * Current password from the "oldPSD" extra; it is put on the request only when non-empty.
     */
    private String oldPSD;

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected SetPSDPresent createPresenter() {
        return new SetPSDPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_psd;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("设置支付密码");
        tvTop = findViewById(R.id.tv_top);
        tvTop.setText("请再次输入，以确认密码");
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        tvHint.setText("");
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        showSoftInputFromWindow(etInput); // 默认弹出输入法
        setListener();
    }
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Keeps the soft keyboard showing whenever this window has focus, together with the focus
        // request above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    private void setListener() {
        etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String itemVal, boolean isFull) {
                // 密码监听
                if (TextUtils.isEmpty(itemVal)) {
                    tvHint.setText("两次输入密码不一致，请重新确认");
                    tvHint.setTextColor(Color.parseColor("#F50000"));
                } else {
                    tvHint.setText("");
                    tvHint.setTextColor(Color.parseColor("#797979"));
                }

                // Nothing is compared or sent until the widget reports the entry as full; partial
                // entries only reset the border colours.
                if (isFull) {
                    // TextUtils.equals accepts null, so if the "psd" extra was absent every full
                    // entry takes the mismatch branch.
                    if (TextUtils.equals(psd, itemVal)) {
                        etInput.setBorderColor(Color.parseColor("#797979"));
                        etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                        SetPSDRequest rsd=new SetPSDRequest(itemVal);
                        if(!TextUtils.isEmpty(oldPSD)){
                            rsd.setOldPassword(oldPSD);
                        }
                        // The result comes back asynchronously through setPSD(Boolean).
                        presenter.setPSD(rsd);
                    } else {
                        vibrator.vibrate(300);
                        // The one-second sleep runs off the main thread so the UI keeps
                        // responding, and the red state stays visible meanwhile; the field is
                        // cleared through myHandler because views may only be changed on the main
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    Message message=myHandler.obtainMessage();
                                    message.what=1;
                                    myHandler.sendMessage(message);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        etInput.setBorderColor(Color.parseColor("#F50000"));
                        etInput.setBorderSelectedColor(Color.parseColor("#F50000"));
                        tvHint.setText("两次输入密码不一致，请重新确认");
                        tvHint.setTextColor(Color.parseColor("#F50000"));
                        errorAgain++;
                        // With the counter starting at 0, the third mismatch shows a toast for
                        // 3000 ms and closes the screen; the clear message posted above still
                        // arrives afterwards.
                        if(errorAgain==3){
                            ToastUitl.show("错误次数过多，请重新设置",3000);
                            finish();
                        }
                    }
                } else {
                    etInput.setBorderColor(Color.parseColor("#797979"));
                    etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                }
            }
        });
    }
    /**
     * Built without a Looper argument, so it is bound to the thread that creates the activity, the
     * main thread; only what == 1 is acted on.
     */
    private Handler myHandler = new Handler() {

        // 重写消息处理函数
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                etInput.setText("");
            }
        }

    };

    @Override
    protected void initData() {
        super.initData();
        // These extras are read here, so psd and oldPSD are null until initData has run.
        psd = getIntent().getStringExtra("psd");
        oldPSD=getIntent().getStringExtra("oldPSD");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPSD(Boolean bean) {
        // Unboxes the presenter's result; on false nothing happens and the user stays on this
        // screen.
        if(bean){
            ToastUitl.showShort("设置成功");
            // Drops the stored "blocked" and "blockedTime" entries once a new password has been
            // set.
            SharedPreferenceUtils.getInstance().remove("blocked");
            SharedPreferenceUtils.getInstance().remove("blockedTime");
            // The earlier verification screens are finished only if AppManager reports them open.
            if(AppManager.getAppManager().isOpenActivity(CheckPSDActivity.class)){
                AppManager.getAppManager().finishActivity(CheckPSDActivity.class);
            }
            if(AppManager.getAppManager().isOpenActivity(CheckCodeActivity.class)){
                AppManager.getAppManager().finishActivity(CheckCodeActivity.class);
            }
            // Closes this screen and the first-step screen, ending the whole password flow.
            AppManager.getAppManager().finishActivity(SetPayPSDAgainctivity.class);
            AppManager.getAppManager().finishActivity(SetPayPSDActivity.class);
        }
    }
}
