/*
 * Asks the user to re-enter the current payment password before it can be changed. On start it
 * asks the presenter for the account state, and if the account is locked it shows a recovery
 * dialog. Text changes from the password field can submit the entry to the presenter. The checkPSD
 * callback then either opens SetPayPSDActivity with the entered password as "oldPSD", or
 * resultForError vibrates, shows the error in red and clears the field a second later through
 * myHandler. The title-bar right button and the dialog's confirm button both route to the
 * code-check screen with from=find.
 */
package com.evteren.mine.activity;

import android.app.Service;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.mine.bean.request.CheckOldPSDRequest;
import com.evteren.mine.contract.CheckPSDContract;
import com.evteren.mine.presenter.CheckPSDPresent;
import com.kongzue.dialog.v3.CustomDialog;

public class CheckPSDActivity extends BaseMVPActivity<CheckPSDPresent> implements CheckPSDContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight,tvTop;
    protected RelativeLayout rlTvRight;
    protected MNPasswordEditText etInput;
    protected TextView tvHint;
    private Vibrator vibrator;
    /**
     * Holds the last submitted entry so that checkPSD can forward it as the "oldPSD" extra once
     * the presenter reports a match.
     */
    private String password;

    /**
     * Created on the activity's thread, so the message sent from the background thread in
     * resultForError clears etInput on the UI thread; only what == 1 is acted on.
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

    @Override
    protected CheckPSDPresent createPresenter() {
        return new CheckPSDPresent();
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
        tvTitle.setText("身份验证");

        tvRight = findViewById(R.id.tv_right);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("忘记密码");
        tvRight.setTextColor(Color.parseColor("#2F82FF"));
        rlTvRight.setOnClickListener(this);

        tvTop = findViewById(R.id.tv_top);
        tvTop.setText("请输入支付密码");

        etInput = findViewById(R.id.et_input);

        tvHint = findViewById(R.id.tv_hint);
        tvHint.setText("");

         // Kept for resultForError, which vibrates for 300 ms on each failed check.
         vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);

        showSoftInputFromWindow(etInput);  //弹出软键盘

        setListener();
    }
    //弹出软键盘
    public void showSoftInputFromWindow(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE shows the keyboard whenever the window gains focus, so
        // the focused password field can take input at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The lock state is fetched before any entry is made; getAccountState(true) opens the
        // recovery dialog straight away.
        presenter.getAccountState();
    }

    private void setListener(){
        etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text, boolean isPhoneNum) {
                // Only when the widget passes true is the text sent for checking; otherwise the
                // border goes back to grey with a blue selected color, undoing the red set by
                // resultForError.
                if(isPhoneNum){
                    password = text;
                    CheckOldPSDRequest checkOldPSDRequest = new CheckOldPSDRequest(password);
                    presenter.checkPSD(checkOldPSDRequest);

                }else{
                    etInput.setBorderColor(Color.parseColor("#797979"));
                    etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));

                }

                // An empty field, including the one left by the delayed clear, turns the hint red;
                // any text turns it grey.
                if(TextUtils.isEmpty(text)){
                    tvHint.setTextColor(Color.parseColor("#F50000"));
                }else{
                    tvHint.setTextColor(Color.parseColor("#797979"));
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void checkPSD(Boolean bean) {
        // A false result changes nothing here. On a match this screen is finished, so going back
        // from SetPayPSDActivity does not return to it.
        if(bean){
            Intent intent = new Intent(mContext, SetPayPSDActivity.class);
            intent.putExtra("oldPSD",password);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void resultForError(String msg) {
        //手机震动提示
        vibrator.vibrate(300);

        //清空输入内容
        new Thread(new Runnable() {//清空文本框内容
            @Override
            public void run() {
                try {
                    // The one-second pause keeps the wrong entry and red border visible before
                    // clearing; the clear is sent as a message because this code runs off the UI
                    // thread.
                    Thread.sleep(1000);
                    Message msg = myHandler.obtainMessage();
                    msg.what = 1;  //消息(一个整型值)
                    myHandler.sendMessage(msg);    //1秒后发送一个msg给myHandler
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        // The error text replaces the hint, and both border colors turn red so that the field
        // looks the same whether or not it is selected.
        tvHint.setText(msg);
        tvHint.setTextColor(Color.parseColor("#F50000"));
        etInput.setBorderColor(Color.parseColor("#F50000"));
        etInput.setBorderSelectedColor(Color.parseColor("#F50000"));


        //提示是否找回密码
        if(msg.equals("支付密码错误次数过多，将锁定3小时，建议您找回密码")){
            showHintDialog(msg);
        }
    }

    @Override
    public void getAccountState(boolean isLocked) {
        //提示是否找回密码
        if(isLocked){
            showHintDialog("支付密码错误次数过多，将锁定3小时，建议您找回密码");
        }

    }

    //提示是否找回密码
    private void showHintDialog(String msg){
        // Both buttons dismiss the dialog and finish this activity, so choosing either one leaves
        // the password screen; confirm also opens the code-check screen with from=find first.
        CustomDialog.build(this, R.layout.dialog_psd_error,  new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tvHint = v.findViewById(R.id.tv_hint);
                tvHint.setText(msg);

                TextView tvCancel = v.findViewById(R.id.tv_cancle);
                TextView tvConfirm = v.findViewById(R.id.tv_find);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();

                        ARouter.getInstance().build("/mine/CheckCodeActivity/")
                                .withString("from","find")
                                .navigation();

                        finish();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();

                        finish();
                    }
                });

            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rl_back) {
            finish();
        }else if(view.getId() == R.id.rl_tv_right) {
            // Unlike the dialog's confirm button, this route leaves this activity open underneath
            // the code-check screen.
            ARouter.getInstance().build("/mine/CheckCodeActivity/")
                    .withString("from","find")
                    .navigation();
        }
    }
}
