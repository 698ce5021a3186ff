/*
 * Payment settings screen with three rows: set or change the payment password, a fingerprint
 * switch, and a link to common questions. Which password screen opens depends on passwordStatus.
 * It is first read from the launching intent in initData. On every restart it is reloaded by
 * asking MyWalletPresenter for wallet info, whose result arrives in getWalletInfo. Both paths
 * rewrite the row label, so the label and the click target stay in step. The hint under the
 * fingerprint row carries a tappable agreement link made from a span.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.mine.contract.MyWalletContract;
import com.evteren.mine.presenter.MyWalletPresenter;

/**
 * 支付设置
 */
public class WalletSettingActivity extends BaseMVPActivity<MyWalletPresenter> implements View.OnClickListener, MyWalletContract.View {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected LinearLayout llSetting;
    protected LinearLayout llQuestion;
    protected TextView tvText;
    protected ImageView ivZhiwen;

    /**
     * Local switch state that starts off and flips on each tap of ivZhiwen; it only chooses which
     * icon is shown.
     */
    private boolean isZhiwen = false;
    protected TextView tvHint;
    /**
     * True when a payment password already exists, as told by the intent extra or the latest
     * wallet info; it picks between the change-password screen and code verification.
     */
    private boolean passwordStatus;
    protected LinearLayout llZhiwen;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.ll_setting) {
            // With a password already set, go straight to SetPSDActivity; otherwise open the
            // check-code route first, tagging the request with from=set.
            if (passwordStatus) {
                startActivity(new Intent(mContext, SetPSDActivity.class));
            } else {
                ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from","set").navigation();
            }
        } else if (view.getId() == R.id.iv_zhiwen) {
            // Each tap inverts the flag and swaps the icon to match, so the flag and the icon
            // never disagree.
            if (isZhiwen) {
                isZhiwen = false;
                ivZhiwen.setImageResource(R.mipmap.icon_off);
            } else {
                isZhiwen = true;
                ivZhiwen.setImageResource(R.mipmap.icon_on);
            }
        } else if (view.getId() == R.id.ll_question) {
            // Opens the web view route, passing the page title and address as the title and url
            // string extras.
            ARouter.getInstance().build("/mine/webview/")
                    .withString("title", "常见问题")
                    .withString("url", "https://h5.company.example/#/paymentProblems").navigation();
        }
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_setting;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("支付设置");
        llSetting = findViewById(R.id.ll_setting);
        llSetting.setOnClickListener(this);
        ivZhiwen = findViewById(R.id.iv_zhiwen);
        ivZhiwen.setOnClickListener(this);

        llQuestion = findViewById(R.id.ll_question);
        llQuestion.setOnClickListener(this);

        tvHint = findViewById(R.id.tv_hint);
        // The newline counts as one character, so the text splits into index 0 to 17 for the first
        // line and the newline, 18 to 19 for 同意, and 20 to 27 for 《指纹支付协议》.
        SpannableString spannableString = new SpannableString("开启后，可通过验证指纹快速完成支付\n同意《指纹支付协议》");

        // The span covers 20 up to 28 exclusive, which is exactly the bracketed agreement name.
        // Editing the text means recomputing both indices.
        spannableString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/mine/webview/")
                        .withString("title", "指纹支付协议")
                        .withString("url", "https://h5.company.example/#/group").navigation();
            }
        }, true), 20, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHint.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to a ClickableSpan, so the
        // agreement link would not respond.
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
        llZhiwen = findViewById(R.id.ll_zhiwen);

        tvText = findViewById(R.id.tv_text);
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to false when the caller passes no extra, which sends the setting row down the
        // code-verification path.
        passwordStatus = getIntent().getBooleanExtra("passwordStatus", false);
        if (passwordStatus){
            tvText.setText("密码设置");
        }else {
            tvText.setText("设置支付密码");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the user comes back from another screen, for example after setting a
        // password, so the status is fetched again rather than kept from the launch extra.
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    /**
     * 是否支持指纹
     */
    private void setZhiwen(boolean isZhiwen) {
        if (isZhiwen) {
            llZhiwen.setVisibility(View.VISIBLE);
        } else {
            llZhiwen.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Span that forwards clicks to a plain View.OnClickListener, so an inline anonymous listener
     * can handle the agreement tap.
     */
    private class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;
        private boolean isColor;

        public Clickable(View.OnClickListener l, boolean isColor) {
            mListener = l;
            this.isColor = isColor;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (isColor) {
                ds.setColor(Color.parseColor("#2F82FF"));
                ds.setUnderlineText(false);
            }
        }
    }

    @Override
    public void addAccount(Boolean isSet) {

    }

    @Override
    public void getWalletInfo(MyWalletInfoResponse data) {
        // Uses the same labelling as initData, so the row text and the click target follow the
        // latest server state.
        passwordStatus = data.isPasswordStatus();
        if (passwordStatus){
            tvText.setText("密码设置");
        }else {
            tvText.setText("设置支付密码");
        }
    }
}
