/*
 * Shows the user's wallet (balance, deposit figure, and whether WeChat and Alipay cash-out
 * accounts are bound) and sends each tap to the recharge, withdrawal, detail, binding or settings
 * screens. Wallet data is fetched through the presenter on first load, on every restart, and
 * whenever a child screen returns result code 2000; getWalletInfo then writes it into the text
 * views. Those text views act as shared state, because click handling compares their text with the
 * unbound label to choose between binding and the account screen. WeChat binding runs a UMeng
 * authorization whose listener sends the returned profile to the presenter's addAccount.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.bean.request.AddAccountRequest;
import com.evteren.mine.bean.request.UserCashOutAccountType;
import com.evteren.mine.contract.MyWalletContract;
import com.evteren.mine.presenter.MyWalletPresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * desc: 我的钱包界面
 */
public class MyWalletActivity extends BaseMVPActivity<MyWalletPresenter> implements MyWalletContract.View, View.OnClickListener {


    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvMoney;
    protected TextView tvBzj;
    protected LinearLayout llCharge;
    protected LinearLayout llWithdraw;
    protected LinearLayout llDetail;
    protected TextView tvWxStatus;
    protected LinearLayout llWeixin;
    protected TextView tvZfbStatus;
    protected LinearLayout llZhifubao;
    protected LinearLayout llSetting;
    /**
     * Copied from the last wallet response and passed to the settings and withdrawal screens; it
     * stays false until the first response arrives.
     */
    private boolean passwordStatus; //提现密码判断是否设置

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("钱包");
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvBzj = (TextView) findViewById(R.id.tv_bzj);
        llCharge = (LinearLayout) findViewById(R.id.ll_charge);
        llCharge.setOnClickListener(this);
        llWithdraw = (LinearLayout) findViewById(R.id.ll_withdraw);
        llWithdraw.setOnClickListener(this);
        llDetail = (LinearLayout) findViewById(R.id.ll_detail);
        llDetail.setOnClickListener(this);
        tvWxStatus = (TextView) findViewById(R.id.tv_wx_status);
        llWeixin = (LinearLayout) findViewById(R.id.ll_weixin);
        llWeixin.setOnClickListener(this);
        tvZfbStatus = (TextView) findViewById(R.id.tv_zfb_status);
        llZhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        llZhifubao.setOnClickListener(this);
        llSetting = (LinearLayout) findViewById(R.id.ll_setting);
        llSetting.setOnClickListener(this);
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns from being stopped, so balance and bind status
        // changed on other screens show without a manual refresh.
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_charge) {
            isPersonAuth(0);
        } else if (v.getId() == R.id.ll_withdraw) {
            isPersonAuth(1);
        } else if (v.getId() == R.id.ll_detail) {
            ARouter.getInstance().build("/mine/moneydetailactivity/").navigation();
        } else if (v.getId() == R.id.ll_weixin) {
            // The label text set by getWalletInfo picks the branch: "未绑定" starts WeChat
            // authorization, and any other text opens the account screen with type weixin.
            if (tvWxStatus.getText().toString().equals("未绑定")) {
                // The wait dialog is dismissed in onComplete, onError and onCancel of
                // authListener, but not in onStart.
                WaitDialog.show(MyWalletActivity.this, "加载中...");
                UMShareConfig config = new UMShareConfig();
                // Requires an authorization step when user info is fetched, so the listener
                // receives the openid, name and iconurl entries used for the bind request.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(MyWalletActivity.this).setShareConfig(config);
                UMShareAPI.get(MyWalletActivity.this).getPlatformInfo(MyWalletActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            } else {
                Intent intent = new Intent(mContext, MyAccountActivity.class);
                intent.putExtra("type", "weixin");
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ll_zhifubao) {
            if (tvZfbStatus.getText().toString().equals("未绑定")) {
                startActivity(new Intent(mContext, AddZFBActivity.class));
            } else {
                Intent intent = new Intent(mContext, MyAccountActivity.class);
                intent.putExtra("type", "zhifubao");
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ll_setting) {
            Intent intent = new Intent(mContext, WalletSettingActivity.class);
            intent.putExtra("passwordStatus", passwordStatus);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 判断是否实名认证
     */
    private void isPersonAuth(int i) {
        // Reads the verification state from the userInfo preferences. "1" allows the action, while
        // "2", "3" and "4" show a dialog leading to the verification screen. Any other stored
        // value makes the click do nothing. The argument i comes from onClick: 0 for recharge and
        // 1 for withdrawal.
        String personstate = SPUtil.read("userInfo", "personstate", "");
        if ("1".equals(personstate)) {
            //实名认证通过
            if (i == 0) {
                // Recharge opens with key "0" and request code 2000; the wallet reloads afterwards
                // only if onActivityResult receives result code 2000.
                ARouter.getInstance().build("/mine/RechargeAndGetCashActivity/").withString("key", "0").navigation(this, 2000);
            } else {
                // Withdrawal is blocked with a toast only when both labels read "未绑定"; one bound
                // account is enough to continue.
                if (tvWxStatus.getText().toString().equals("未绑定") && tvZfbStatus.getText().toString().equals("未绑定")) {
                    ToastUitl.showShort("请绑定要提现的微信或支付宝账户，否则无法提现");
                } else {
                    Intent intent=new Intent(mContext,GetMoneyActivity.class);
                    // The balance is passed as the displayed text, so the withdrawal screen
                    // receives whatever getWalletInfo last wrote into tvMoney.
                    intent.putExtra("money",tvMoney.getText().toString());
                    intent.putExtra("passwordStatus", passwordStatus);
                    startActivityForResult(intent,2000);
                }
            }
        } else if ("2".equals(personstate)) {
            //拒绝
            showDialog("您的实名认证消息已被拒绝", "查看", "/mine/personauth/");
        } else if ("4".equals(personstate)) {
            //没认证
            showDialog("您当前还未进行实名认证，请前往认证。", "立即实名", "/mine/personauth/");
        } else if ("3".equals(personstate)) {
            //审核中
            showDialog("您的实名认证消息正在审核中", "查看", "/mine/personauth/");
        }
    }

    /**
     * Builds a two-button prompt. Cancel only closes it. OK navigates to path and then finishes
     * this wallet screen through AppManager. Both handlers return false, so the dialog closes
     * after either button.
     */
    private void showDialog(String content, String okTxt, String path) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage(content)
                .setCancelButton("取消", (baseDialog, v) -> {
                    return false;
                })
                .setOkButton(okTxt, (baseDialog, v) -> {
                    ARouter.getInstance().build(path).navigation();
                    AppManager.getAppManager().finishActivity(MyWalletActivity.this);
                    return false;
                }).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that returns 2000, whatever its request
        // code, triggers a reload.
        if(resultCode==2000){
            presenter.getWalletInfo(new CommonEmptyRequest());
        }
    }

    @Override
    public void getWalletInfo(MyWalletInfoResponse response) {
        // A null response keeps the previous text and passwordStatus.
        if (response != null) {
            tvMoney.setText(response.getRemainingSum());
            tvBzj.setText(response.getGuarantee());
            // The bind-status labels show the server's strings directly; the click logic treats an
            // account as unbound only when the server string is exactly "未绑定".
            tvZfbStatus.setText(response.getAlipayAccount());
            tvWxStatus.setText(response.getWeChatPayAccount());
            passwordStatus = response.isPasswordStatus();
        }
    }

    @Override
    public void addAccount(Boolean isSuccess) {
        // Only the WeChat label is updated locally, since addAccount is called here only from the
        // WeChat authorization path; a failed bind changes nothing and shows no message.
        if (isSuccess) {
            ToastUitl.showShort("绑定成功");
            tvWxStatus.setText("已绑定");
        }
    }

    /**
     * Receives the outcome of the WeChat authorization started in onClick; onComplete, onError and
     * onCancel each dismiss the wait dialog first.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            WaitDialog.dismiss();
            if (data != null) {
                // Reads the openid, name and iconurl entries from the returned map; a missing key
                // yields null, which goes into the request unchanged.
                String openid = data.get("openid");
                String nickname = data.get("name");
                String headportrait = data.get("iconurl");

                // Binds the WeChat openid as the wxpayApp cash-out account, with nickname and
                // avatar URL attached as display data.
                AddAccountRequest request = new AddAccountRequest(UserCashOutAccountType.wxpayApp, openid);
                request.setBindHeadPortrait(headportrait);
                request.setBindNickname(nickname);
                presenter.addAccount(request);
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            WaitDialog.dismiss();
            ToastUitl.showShort("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            WaitDialog.dismiss();
            ToastUitl.showShort("取消了");
        }
    };

}
