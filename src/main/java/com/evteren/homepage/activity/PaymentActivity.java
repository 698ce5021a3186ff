/*
 * A payment screen: the user enters a project amount, gets a guarantee of 20% of it, and the
 * screen sends an order-pay request through PaymentPresenter using Alipay, WeChat Pay or the
 * wallet balance. getLayoutId registers for EventBus and runs ARouter injection of the intent
 * fields. initView wires the views, and initData and onRestart load the wallet balance and
 * password status. Tapping pay derives workType from objType, then opens either a guarantee-free
 * wallet order prompt or a payment-method sheet. Wallet payments pass a password-state check and a
 * password dialog. Results arrive through createOrderPay, an Alipay Handler message, or a
 * RechargeResultEvent; success opens the order list and closes this screen.
 */
package com.evteren.homepage.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.evteren.homepage.contract.PaymentContract;
import com.evteren.homepage.presenter.PaymentPresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.OrderWorkType;
import com.evteren.library_base.bean.PayResult;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderPayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;
import com.evteren.library_base.event.RechargeResultEvent;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.DecimalInputTextWatcher;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：支付页面
 */
public class PaymentActivity extends BaseMVPActivity<PaymentPresenter> implements PaymentContract.View,View.OnClickListener {
    private TextView tv_title ;
    private RelativeLayout rl_back ;
    private TextView tv_pay;
    private EditText et_all_money,et_baozheng;
    private TextView tv_jia_name,tv_jia_phone,tv_yi_name,tv_yi_phone;
    /**
     * Read from SPUtil when the activity object is constructed. They are shown in tv_yi_name and
     * tv_yi_phone, while the injected pName and pPhone fill tv_jia_name and tv_jia_phone.
     */
    String user_name = SPUtil.read("username", "username", "");
    String user_phone = SPUtil.read("userphone", "userphone", "");
    /**
     * These package-private fields are written by PaymentActivity$$ARouter$$Autowired from Intent
     * extras. msgId becomes each request's workId, objType picks workType in onClick, and
     * detailsBean decides whether the guarantee or the project amount is the charged sum.
     */
    String pid;
    String msgId;
    String objType;
    String pName;
    String pPhone;
    ProjectGoodsCommonDetailsResultBean detailsBean;
    /**
     * Defaults to Alipay. The sheet's option taps overwrite it, and so does the guarantee-free
     * prompt, which sets it to account. createOrderPay branches on the value held when the
     * response arrives, so it must still match the type sent in the request.
     */
    private ScoreTradeType payType = ScoreTradeType.alipay;
    private IWXAPI api;
    private Vibrator vibrator;
    /**
     * Filled by getWalletInfo. myMoney stays null until the first wallet response arrives, and
     * showBottomDialog treats null as an unusable wallet.
     */
    private String myMoney;
    private boolean passwordStatus;
    /**
     * Set in onClick before either dialog opens. showBottomDialog and every OrderPayRequest read
     * it afterwards.
     */
    private OrderWorkType workType;
    /**
     * Built while the activity is constructed, so the no-argument Handler binds to that thread's
     * Looper. The Alipay worker thread posts its result here so handling runs on that thread.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Besides returning the layout, this registers for EventBus (paired with the unregister in
     * onDestroy) and lets ARouter fill the intent-derived fields. initView reads pName and pPhone,
     * so injection has to have happened before it runs.
     */
    @Override
    public int getLayoutId() {
        EventBusHelper.register(this);
        ARouter.getInstance().inject(this);
        return R.layout.activity_payment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
    @Override
    public void initView() {
        // The WeChat API object is kept in api. createOrderPay and investMoneyOrTx send their
        // PayReq through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        tv_jia_name = findViewById(R.id.tv_jia_name);
        tv_jia_phone = findViewById(R.id.tv_jia_phone);
        tv_yi_name = findViewById(R.id.tv_yi_name);
        tv_yi_phone = findViewById(R.id.tv_yi_phone);
        et_all_money = findViewById(R.id.et_all_money);
        et_baozheng = findViewById(R.id.et_baozheng) ;
        tv_pay = findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        tv_jia_name.setText(pName);
        tv_jia_phone.setText(pPhone);
        tv_yi_name.setText(user_name);
        tv_yi_phone.setText(user_phone);


        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("支付");
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        DecimalInputTextWatcher decimalInputTextWatcher = new DecimalInputTextWatcher(et_all_money, 7, 2);
        et_all_money.addTextChangedListener(decimalInputTextWatcher);
        // After each change to the amount, the guarantee field is refilled with 20% of it, rounded
        // by formatRound. For example, an amount of 100 gives bzj 20.0, and concatenating the
        // double yields text such as "20.0". An empty amount clears the guarantee.
        decimalInputTextWatcher.setInputAfter(s -> {
            if (s.length()>0){

                double aDouble = Double.parseDouble(s.toString());
                double bzj = aDouble*0.2 ;
                double value = AppUtils.formatRound(bzj);
                et_baozheng.setText(value+"");
            }else {
                et_baozheng.setText("");
            }

        });
    }

    /**
     * initData and onRestart both request wallet info. This refreshes myMoney and passwordStatus
     * when the user returns, for example after setting a password in the wallet settings screen.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.getWalletInfo(new CommonEmptyRequest());
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public void showLoading() {
        WaitDialog.show(PaymentActivity.this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    /**
     * A pay tap first requires a non-empty amount that does not parse to zero. For example, "0.00"
     * is rejected the same way as an empty field.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pay) {
                if (TextUtils.isEmpty(et_all_money.getText().toString())){
                    ToastUitl.showShort("请输入工程款");
                    return;
                }
                if (Double.parseDouble(et_all_money.getText().toString())==0){
                    ToastUitl.showShort("请输入工程款");
                    return;
                }
                // A vipState of "Y" leads to the guarantee-free prompt, but only when the details
                // show a guarantee is due: state "1" for objType "0" and "1", or type 0 for
                // objType "2". In every other case the payment-method sheet opens.
                String vipState = SPUtil.read("userInfo", "vipstate", "");

                // objType "0" and "1" both map to mechanicalvehicle and take identical branches.
                // "3" (team) always opens the sheet. Any other objType makes a tap do nothing.
                if ("0".equals(objType)){
                    workType = OrderWorkType.mechanicalvehicle;
                    if ("1".equals(detailsBean.getState())){
                        if ("Y".equals(vipState)){
                            showDontPayBZJDialog();
                        }else {
                            showBottomDialog();
                        }
                    }else {
                        showBottomDialog();
                    }
                }else if ("1".equals(objType)){
                    workType = OrderWorkType.mechanicalvehicle;
                    if ("1".equals(detailsBean.getState())){
                        if ("Y".equals(vipState)){
                            showDontPayBZJDialog();
                        }else {
                            showBottomDialog();
                        }
                    }else {
                        showBottomDialog();
                    }
                }else if ("2".equals(objType)){
                    workType = OrderWorkType.firm;
                    if (detailsBean.getType()==0){
                        if ("Y".equals(vipState)){
                            showDontPayBZJDialog();
                        }else {
                            showBottomDialog();
                        }
                    }else {
                        showBottomDialog();
                    }
                }else if ("3".equals(objType)){
                    workType = OrderWorkType.team;
                    showBottomDialog();
                }

        } else if (id == R.id.rl_back) {
                AppManager.getAppManager().finishActivity(this);
        }
    }

    /*认证会员不用付保证金*/
    private void showDontPayBZJDialog() {
        // On OK, this sends a wallet-type order with no password. The guarantee is still filled
        // from et_baozheng.
        MessageDialog.build(PaymentActivity.this)
                .setTitle("提示")
                .setMessage("由于您是平台认证会员,可以享受免支付保障金特权")
                .setOkButton("确定", (baseDialog, v) -> {

                    // Setting account here makes createOrderPay treat the response as a finished
                    // wallet payment and go straight to the order list.
                    payType = ScoreTradeType.account ;
                    OrderPayRequest request = new OrderPayRequest();
                    request.setPayType(payType);
                    request.setPayChannel("android");
                    request.setWorkType(workType);
                    request.setWorkId(msgId);
                    // Amounts are sent in hundredths. The project amount after formatFloor is
                    // multiplied by 100 and rounded to an int, e.g. 12.5 gives "1250". The guarantee
                    // is multiplied by 100 and then passed through saveOneBitTwoRound, e.g. 200
                    // becomes 20000 before that call.
                    double value = AppUtils.formatFloor(Double.parseDouble(et_all_money.getText().toString())) * 100;
                    int finalBuyNum = (int) Math.round(value);
                    request.setProjectFunds(finalBuyNum+"");
                    double value1 = Double.parseDouble(et_baozheng.getText().toString())*100;
                    String s = AppUtils.saveOneBitTwoRound(value1) + "";
                    request.setGuarantee(s);
                    ((PaymentPresenter)presenter).createOrderPay(request);
                    return false;
                }).show();
    }

    /**
     * 选择支付类型
     */
    private void showBottomDialog() {

        // A bottom sheet for choosing how to pay. The amount it shows is the guarantee when one is
        // due (mechanicalvehicle with state "1", or firm with type 0), otherwise the project
        // amount; team orders always show the project amount. That shown amount is only used to
        // decide whether the wallet can pay. Each request still sends both projectFunds and
        // guarantee.
        CustomDialog.build(this, R.layout.dialog_pay, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tv_type = v.findViewById(R.id.tv_pay_type);
                TextView tv_money = v.findViewById(R.id.tv_pay_money);
                TextView tv_pay = v.findViewById(R.id.tv_pay);
                LinearLayout ll_zfb = v.findViewById(R.id.ll_zfb);
                LinearLayout ll_wx = v.findViewById(R.id.ll_wx);
                LinearLayout ll_wallet = v.findViewById(R.id.ll_wallet);
                ImageView iv_zfb = v.findViewById(R.id.iv_zfb);
                ImageView iv_wx = v.findViewById(R.id.iv_wx);
                ImageView iv_wallet = v.findViewById(R.id.iv_wallet);
                ImageView iv_wallet_icon = v.findViewById(R.id.iv_wallet_icon);
                TextView tv_wallet = v.findViewById(R.id.tv_wallet);
                TextView tv_type1 = v.findViewById(R.id.tv_type);
                tv_wallet.setText("钱包余额（剩余¥"+myMoney+")");
                final String money;
                if (workType.equals(OrderWorkType.mechanicalvehicle)){

                    if ("1".equals(detailsBean.getState())){
                        tv_type.setText("保障金");
                        tv_money.setText("¥" + et_baozheng.getText().toString() + "元");
                        money = et_baozheng.getText().toString();
                    }else {
                        tv_type.setText("工程款");
                        tv_money.setText("¥" + et_all_money.getText().toString() + "元");
                        money = et_all_money.getText().toString();
                    }
                }else if (workType.equals(OrderWorkType.firm)){
                    if (detailsBean.getType()==0){
                        tv_type.setText("保障金");
                        tv_money.setText("¥" + et_baozheng.getText().toString() + "元");
                        money = et_baozheng.getText().toString();
                    }else {
                        tv_type.setText("工程款");
                        tv_money.setText("¥" + et_all_money.getText().toString() + "元");
                        money = et_all_money.getText().toString();
                    }

                }else {
                    tv_type.setText("工程款");
                    tv_money.setText("¥" + et_all_money.getText().toString() + "元");
                    money = et_all_money.getText().toString();
                }
                // While getWalletInfo has not loaded myMoney, the wallet stays disabled. Equal
                // amounts keep the wallet enabled, e.g. a balance of 200 against a charge of 200.
                if (myMoney == null || Double.valueOf(money)>Double.valueOf(myMoney)){
                    ll_wallet.setEnabled(false);
                    ll_wallet.setClickable(false);
                    iv_wallet_icon.setImageResource(R.mipmap.icon_wallet_gray);
                    tv_wallet.setTextColor(Color.parseColor("#C0C0C0"));
                    tv_type1.setTextColor(Color.parseColor("#C0C0C0"));
                    tv_type1.setText("余额不足");
                }else {
                    ll_wallet.setEnabled(true);
                    ll_wallet.setClickable(true);
                    iv_wallet_icon.setImageResource(R.mipmap.icon_wallet);
                    tv_wallet.setTextColor(Color.parseColor("#141414"));
                    tv_type1.setTextColor(Color.parseColor("#797979"));
                    tv_type1.setText("余额支付");
                }

                // Each option tap sets payType and moves the check mark. The sheet does not reset
                // payType when it opens, so the last choice or the Alipay default stays in effect
                // until the user taps.
                ll_zfb.setOnClickListener(v1 -> {
                    payType = ScoreTradeType.alipay ;
                    iv_zfb.setImageResource(R.mipmap.check_yes);
                    iv_wx.setImageResource(R.mipmap.check_no);
                    iv_wallet.setImageResource(R.mipmap.check_no);
                });

                ll_wx.setOnClickListener(v1 -> {
                    payType = ScoreTradeType.wxpay ;
                    iv_zfb.setImageResource(R.mipmap.check_no);
                    iv_wx.setImageResource(R.mipmap.check_yes);
                    iv_wallet.setImageResource(R.mipmap.check_no);

                });
                ll_wallet.setOnClickListener(v1 -> {
                    payType = ScoreTradeType.account;
                    iv_zfb.setImageResource(R.mipmap.check_no);
                    iv_wx.setImageResource(R.mipmap.check_no);
                    iv_wallet.setImageResource(R.mipmap.check_yes);
                });

                tv_pay.setOnClickListener(v1 -> {
                    // A wallet payment with a password set asks the presenter for the account
                    // state first; its callback, getAccountState, opens either the lock notice or
                    // the password entry. Without a password, the user is sent to set one.
                    if (payType == ScoreTradeType.account){
                        if (passwordStatus){
                            presenter.getAccountState();
                        }else {
                            noPSDDialog("您还未设置支付密码，请在设置后完成余额支付");
                        }
                    }else if(payType == ScoreTradeType.wxpay){
                        // WeChat Pay is refused before any request is built if the WeChat app is
                        // missing or unsupported.
                        if (!AppUtils.isWxAppInstalledAndSupported(mContext)){
                            ToastUitl.showShort("您手机没有安装微信,请安装后再操作!");
                            return;
                        }

                        // These fields match those in showDontPayBZJDialog, except that payType
                        // comes from the sheet and no password is sent.
                        OrderPayRequest request = new OrderPayRequest();
                        request.setPayType(payType);
                        request.setWorkId(msgId);
                        request.setPayChannel("android");
                        double value = AppUtils.formatFloor(Double.parseDouble(et_all_money.getText().toString())) * 100;
                        int finalBuyNum = (int) Math.round(value);
                        request.setProjectFunds(finalBuyNum+"");
                        double value1 = Double.parseDouble(et_baozheng.getText().toString())*100;
                        String s = AppUtils.saveOneBitTwoRound(value1) + "";
                        request.setGuarantee(s);
                        request.setWorkType(workType);
                        presenter.createOrderPay(request);
                    }else {

                        OrderPayRequest request = new OrderPayRequest();
                        request.setPayType(payType);
                        request.setWorkId(msgId);
                        request.setPayChannel("android");
                        double value = AppUtils.formatFloor(Double.parseDouble(et_all_money.getText().toString())) * 100;
                        int finalBuyNum = (int) Math.round(value);
                        request.setProjectFunds(finalBuyNum+"");
                        double value1 = Double.parseDouble(et_baozheng.getText().toString())*100;
                        String s = AppUtils.saveOneBitTwoRound(value1) + "";
                        request.setGuarantee(s);
                        request.setWorkType(workType);
                        presenter.createOrderPay(request);
                    }
                });

            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show();
    }

    /**
     * 还未设置过支付密码
     */
    private void noPSDDialog(String hint) {
        // A prompt shown when no payment password exists. The right button opens the wallet
        // settings route and passes along the current passwordStatus.
        CustomDialog.build(this, R.layout.dialog_common, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tv_hint = v.findViewById(R.id.tv_hint);
                TextView tv_left = v.findViewById(R.id.tv_left);
                TextView tv_right = v.findViewById(R.id.tv_right);
                tv_hint.setText(hint);
                tv_left.setText("取消");
                tv_right.setText("设置支付密码");
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/WalletSettingActivity/").withBoolean("passwordStatus", passwordStatus).navigation();
                    }
                });
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * 输入支付密码
     */
    private void inputPSDDialog() {
        // Password entry for wallet payment. Once MNPasswordEditText reports the input complete,
        // the dialog closes and the order is sent with the entered ciphertext as its password.
        // While the input is incomplete, the border colors are reapplied.
        CustomDialog.build(this, R.layout.dialog_input_psd, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rl_cancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText et_input = v.findViewById(R.id.et_input);
                dialog.dialog.get().getDialog().getWindow().clearFlags(131072);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(5);
                et_input.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String ciphertext, boolean isComplete) {
                        if (isComplete) {
                            dialog.doDismiss();

                            OrderPayRequest request = new OrderPayRequest();
                            request.setPayType(payType);
                            request.setWorkId(msgId);
                            request.setPayChannel("android");
                            double value = AppUtils.formatFloor(Double.parseDouble(et_all_money.getText().toString())) * 100;
                            int finalBuyNum = (int) Math.round(value);
                            request.setProjectFunds(finalBuyNum+"");
                            double value1 = Double.parseDouble(et_baozheng.getText().toString())*100;
                            String s = AppUtils.saveOneBitTwoRound(value1) + "";
                            request.setGuarantee(s);
                            request.setWorkType(workType);
                            request.setPassword(ciphertext);
                            presenter.createOrderPay(request);
                        } else {
                            et_input.setBorderColor(Color.parseColor("#797979"));
                            et_input.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                        }
                    }
                });
                rl_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }
    /**
     * 密码错了  显示  取消；找回密码
     */
    private void showErrorDialog() {
        // Shown when getMoneyFailed receives code -40001. It submits exactly as inputPSDDialog
        // does, and adds a forgot link that opens CheckCodeActivity with "from" set to "find".
        CustomDialog.build(this, R.layout.dialog_input_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rl_cancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText et_input = v.findViewById(R.id.et_input);
                dialog.dialog.get().getDialog().getWindow().clearFlags(131072);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(5);
                TextView tv_forget = v.findViewById(R.id.tv_forget);
                et_input.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String ciphertext, boolean isComplete) {
                        if (isComplete) {
                            dialog.doDismiss();

                            OrderPayRequest request = new OrderPayRequest();
                            request.setPayType(payType);
                            request.setWorkId(msgId);
                            request.setPayChannel("android");
                            double value = AppUtils.formatFloor(Double.parseDouble(et_all_money.getText().toString())) * 100;
                            int finalBuyNum = (int) Math.round(value);
                            request.setProjectFunds(finalBuyNum+"");
                            double value1 = Double.parseDouble(et_baozheng.getText().toString())*100;
                            String s = AppUtils.saveOneBitTwoRound(value1) + "";
                            request.setGuarantee(s);
                            request.setWorkType(workType);
                            request.setPassword(ciphertext);
                            presenter.createOrderPay(request);
                        } else {
                            et_input.setBorderColor(Color.parseColor("#797979"));
                            et_input.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                        }
                    }
                });
                rl_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                tv_forget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from", "find").navigation();

                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }
    /**
     * 支付密码错误次数过多，将锁定
     */
    private void showErrorMoreDialog() {
        // A lock notice, reached on code -40002 or when getAccountState reports true. Its only
        // action besides cancel is the same password-recovery route.
        CustomDialog.build(this, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = v.findViewById(R.id.tv_hint);
                tv_hint.setText("支付密码错误次数过多，将锁定3小时，建议您找回密码");
                TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                TextView tv_find = v.findViewById(R.id.tv_find);
                tv_find.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from", "find").navigation();

                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * Branches on the payType held now. A wallet order needs no third-party step, so it goes
     * straight to the order list. Alipay's PayTask.pay blocks, so it runs on a new thread that
     * posts the raw result string to myHandler as SDK_PAY_FLAG. For WeChat, a PayReq is built from
     * the server's fields and sent through api, and the outcome is not returned here.
     */
    @Override
    public void createOrderPay(OrderPayResponse response) {
        if (payType.equals(ScoreTradeType.account)){
            goToOrderList();
        }else if (payType.equals(ScoreTradeType.alipay)){
            if (response!=null&&response.getAliAppResponse()!=null){

                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    String result = alipay.pay(response.getAliAppResponse(),
                            true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }else if (payType.equals(ScoreTradeType.wxpay)){
            OrderPayResponse.WxPayApiResponse wxAppApiResponse = response.getWxAppApiResponse();
            if (wxAppApiResponse != null) {
                PayReq request = new PayReq();
                request.appId = wxAppApiResponse.getAppId();
                request.partnerId = wxAppApiResponse.getPartnerId();//商家id
                request.prepayId = wxAppApiResponse.getPrepayId();
                request.nonceStr = wxAppApiResponse.getNonceStr();
                request.timeStamp = wxAppApiResponse.getTimeStamp();
                request.packageValue = wxAppApiResponse.getPackageValue();
                request.sign = wxAppApiResponse.getSign();
                request.extData = "app data";
                api.sendReq(request);
            }
        }
    }

    /**
     * Sends a WeChat PayReq built from PayResponse.getWxpay the same way createOrderPay does. It
     * does nothing when that part is null.
     */
    @Override
    public void investMoneyOrTx(PayResponse response) {
        PayResponse.WxPayApiResponse wxpay = response.getWxpay();
        if (wxpay != null) {
            PayReq request = new PayReq();
            request.appId = wxpay.getAppId();
            request.partnerId = wxpay.getPartnerId();//商家id
            request.prepayId = wxpay.getPrepayId();
            request.nonceStr = wxpay.getNonceStr();
            request.timeStamp = wxpay.getTimeStamp();
            request.packageValue = wxpay.getPackageValue();
            request.sign = wxpay.getSign();
            request.extData = "app data";
            api.sendReq(request);
        }

    }

    /**
     * Stores the balance string and the password flag. showBottomDialog compares the balance
     * against the charged amount, and the wallet pay button checks the flag.
     */
    @Override
    public void getWalletInfo(MyWalletInfoResponse response) {
        myMoney = response.getRemainingSum();
        passwordStatus = response.isPasswordStatus();
    }

    /**
     * Every failure code vibrates for 300 ms. -40001 reopens password entry with a forgot link,
     * -40002 shows the lock notice, and other codes only vibrate.
     */
    @Override
    public void getMoneyFailed(int code) {
        vibrator.vibrate(300);

        if (code==-40001){
            showErrorDialog();
        }else if (code==-40002){
            showErrorMoreDialog();
        }
    }

    /**
     * true shows the lock notice instead of letting the user type a password.
     */
    @Override
    public void getAccountState(boolean passwordNum) {
        if (passwordNum){
            showErrorMoreDialog();
        }else {
            inputPSDDialog();
        }
    }

    /**
     * Delivered on the main thread because it shows toasts and navigates. Codes 0, -1 and -2
     * follow WeChat's success, failure and cancel result codes; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(RechargeResultEvent rechargeResultEvent) {
        if (rechargeResultEvent.getCode() == 0) {
            goToOrderList();
        } else if (rechargeResultEvent.getCode() == -1) {
            ToastUitl.showShort("支付失败");
        }else if (rechargeResultEvent.getCode() == -2) {
            ToastUitl.showShort("支付取消");
        }

    }

    /**
     * Being static, this is callable from the static MyHandler and uses no instance state. It
     * opens the order list at position 0, then closes OrderFormActivity and PaymentActivity
     * through AppManager by class.
     */
    private static void goToOrderList() {
        ToastUitl.showShort("下单成功");
        ARouter.getInstance()
                .build("/mine/orderlistActivity/")
                .withInt("position",0)
                .navigation();
        AppManager.getAppManager().finishActivity(OrderFormActivity.class);
        AppManager.getAppManager().finishActivity(PaymentActivity.class);
    }


    /**
     * The message code that links the Alipay worker thread's result to MyHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * As a static nested class it holds no reference to the activity. It reacts only to
     * SDK_PAY_FLAG and ignores other message codes.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg){
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay. PayResult splits it, and
                    // only resultStatus decides between the order list and a failure toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果, 请商户依赖服务端的异步通知结果. 同步通知结果, 仅作为支付结束的通知.
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("resultStatus=="+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        goToOrderList();
                    } else {
                        // 其他值（包括"8000"）都按支付失败提示
                        ToastUitl.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
