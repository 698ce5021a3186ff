/*
 * Runs one screen that handles a withdrawal when key is "1" and a recharge for any other value.
 * The amount is typed in yuan, converted to cents and sent with the chosen Alipay or WeChat pay
 * type. Withdrawals to WeChat go through presenter.getMoney, and every other request goes through
 * investMoneyOrTx. For a recharge, Alipay's blocking PayTask runs on a background thread and posts
 * its result to MyHandler, while WeChat's result arrives as a RechargeResultEvent. Every success
 * path sets result code 2000 and finishes the activity.
 */
package com.evteren.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.PayResult;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.request.PayRequest;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.event.RechargeResultEvent;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.DecimalInputTextWatcher;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.CheckBoxSample;
import com.evteren.mine.bean.response.GetMoneyBean;
import com.evteren.mine.contract.RechargeAndGetCashConstract;
import com.evteren.mine.presenter.RechargeAndGetCashPresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：充值，提现
 */
public class RechargeAndGetCashActivity extends BaseMVPActivity<RechargeAndGetCashPresenter> implements View.OnClickListener, RechargeAndGetCashConstract.View {


    /**
     * The two boxes act as a radio pair: onClick keeps exactly one checked, and Alipay starts
     * checked in initView.
     */
    private CheckBoxSample checkBoxSampleALI;
    private CheckBoxSample checkBoxSampleWechat;

    /**
     * "1" selects withdrawal mode; null or any other value selects recharge.
     */
    @Autowired(name = "key")
    String key;
    /**
     * Balance text shown in withdrawal mode and copied into the input by the "all" button.
     */
    @Autowired(name = "allmoney")
    String allmoney;
    private LinearLayout ll_tixian;
    private TextView tv_tx_cz;
    private EditText et_input;
    private TextView tv_wallet_money;
    private TextView tv_all;
    private TextView tv_style2;
    private Button btn_ok;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private IWXAPI api;


    @Override
    protected RechargeAndGetCashPresenter createPresenter() {
        return new RechargeAndGetCashPresenter();
    }

    @Override
    public int getLayoutId() {
        // Injection fills key and allmoney, which initListener reads to choose the mode and the
        // labels.
        ARouter.getInstance().inject(this);
        return R.layout.activity_recharge_and_get_cash;
    }

    @Override
    public void initView() {

        EventBusHelper.register(this);
        // The WeChat API is created and registered with the same app id so that api.sendReq can
        // launch WeChat Pay later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        checkBoxSampleALI = findViewById(R.id.cbs);
        checkBoxSampleWechat = findViewById(R.id.cbs1);

        checkBoxSampleALI.setChecked(true);
        ll_tixian = findViewById(R.id.ll_tixian);
        tv_tx_cz = findViewById(R.id.tv_tx_cz);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_wallet_money = (TextView) findViewById(R.id.tv_wallet_money);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_style2 = (TextView) findViewById(R.id.tv_style2);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        initListener();
    }

    private void initListener() {
        if ("1".equals(key)) {
            ll_tixian.setVisibility(View.VISIBLE);
            tv_tx_cz.setText("提现金额");
            tv_style2.setText("到账方式");
            btn_ok.setText("提  现");
            tv_title.setText("提现");
            tv_wallet_money.setText("当前账户余额" + allmoney + "元");
        } else {
            ll_tixian.setVisibility(View.GONE);
            tv_tx_cz.setText("充值金额");
            tv_style2.setText("充值方式");
            btn_ok.setText("充  值");
            tv_title.setText("充值");
        }

        checkBoxSampleALI.setOnClickListener(this);
        checkBoxSampleWechat.setOnClickListener(this);
        et_input.addTextChangedListener(new DecimalInputTextWatcher(et_input, 9, 2));
        rl_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cbs) {
            checkBoxSampleALI.setChecked(true);
            checkBoxSampleWechat.setChecked(false);
        } else if (id == R.id.cbs1) {
            checkBoxSampleALI.setChecked(false);
            checkBoxSampleWechat.setChecked(true);
        } else if (id == R.id.tv_all) {
            et_input.setText(allmoney);
        } else if (id == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.btn_ok) {
            PayRequest request = new PayRequest();

            // A withdrawal only needs a non-empty amount, while a recharge also rejects a value
            // that parses to zero, such as "0.00".
            if (TextUtils.equals("1", key)) {
                //提现
                if (TextUtils.isEmpty(et_input.getText().toString())) {
                    ToastUitl.showShort("请输入提现金额");
                    return;
                }

                requestData(request, ScoreTradeType.getMoney);
            } else {
                if (TextUtils.isEmpty(et_input.getText().toString())) {
                    ToastUitl.showShort("请输入充值的金额");
                    return;
                }
                if (Double.parseDouble(et_input.getText().toString()) == 0) {
                    ToastUitl.showShort("请输入充值的金额");
                    return;
                }
                requestData(request, ScoreTradeType.saveMoney);
            }
        }
    }

    /**
     * 请求接口
     *
     * @param request
     * @param key
     */
    private void requestData(PayRequest request, ScoreTradeType key) {
        request.setPayChannel("android");
        if (checkBoxSampleALI.isChecked()) {
            // The pay type follows whichever box is checked, and WeChat is used whenever Alipay is
            // not checked.
            request.setPayType(ScoreTradeType.alipay);
        } else {
            request.setPayType(ScoreTradeType.wxpay);
        }

        request.setTradeType(key);
        // 元转分
        request.setRealFee("" + Math.round(AppUtils.formatFloor(Double.parseDouble(et_input.getText().toString())) * 100.0));
        // The class field is written out in full because the parameter named key shadows it.
        if (TextUtils.equals("1", RechargeAndGetCashActivity.this.key) && checkBoxSampleWechat.isChecked()) {//提现到微信账户是单独一个接口
            presenter.getMoney(request);
        } else {
            presenter.investMoneyOrTx(request);
        }

    }


    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }


    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the activity on the main thread, so its no-argument Handler constructor binds
     * it to the main looper and handleMessage can touch the UI.
     */
    private MyHandler myHandler = new MyHandler();

    @Override
    public void investMoneyOrTx(PayResponse response) {
        // In withdrawal mode the response content is not read; submission alone counts as done.
        if (TextUtils.equals("1", key)) {
            ToastUitl.showShort("提现已提交,请后续查看金额");
            // 回传数据
            this.setResult(2000);
            AppManager.getAppManager().finishActivity(this);
        } else {
            if (checkBoxSampleALI.isChecked()) {
                if (response != null) {
                    PayResponse finalResponse = response;
                    // PayTask.pay blocks until Alipay finishes, so it runs on a new thread and
                    // hands its raw result string to myHandler under SDK_PAY_FLAG.
                    final Runnable payRunnable = () -> {

                        PayTask alipay = new PayTask(RechargeAndGetCashActivity.this);
                        String result = alipay.pay(finalResponse.getAlipay(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        myHandler.sendMessage(msg);
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else {
                // The server-signed WeChat order fields are copied into a PayReq, and the payment
                // outcome comes back later through onWxPayEvent.
                PayResponse.WxPayApiResponse wechatBean = response.getWxpay();
                if (wechatBean != null) {
                    PayReq payRequest = new PayReq();
                    payRequest.appId = wechatBean.getAppId();
                    payRequest.partnerId = wechatBean.getPartnerId();
                    payRequest.prepayId = wechatBean.getPrepayId();
                    payRequest.nonceStr = wechatBean.getNonceStr();
                    payRequest.timeStamp = wechatBean.getTimeStamp();
                    payRequest.packageValue = wechatBean.getPackageValue();
                    payRequest.sign = wechatBean.getSign();
                    payRequest.extData = "app data";
                    api.sendReq(payRequest);

                }
            }
        }
    }

    /**
     * 提现
     *
     * @param bean
     */
    @Override
    public void getMoney(GetMoneyBean bean) {
        // Handles the WeChat withdrawal path and ends the same way as a withdrawal through
        // investMoneyOrTx.
        ToastUitl.showShort("提现已提交,请后续查看金额");
        // 回传数据
        this.setResult(2000);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 支付宝充值 异步返回的结果处理
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses Alipay's raw result string, and its resultStatus alone
                    // decides the message.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    KLog.e("resultStatus==" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showShort("充值成功");
                        // 回传数据
                        RechargeAndGetCashActivity.this.setResult(2000);
                        AppManager.getAppManager().finishActivity(RechargeAndGetCashActivity.this);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 gets the same failure toast as every status other than 9000,
                        // and the screen stays open.
                        ToastUitl.showShort("支付失败");

                    } else {
                        // 其他值判断为支付失败
                        ToastUitl.showShort("支付失败");

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 微信 异步返回的结果处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(RechargeResultEvent event) {
        // Code 0 counts as success, -1 as failure and -2 as cancellation; any other code does
        // nothing.
        if (event.getCode() == 0) {
            ToastUitl.showShort("充值成功");
            // 回传数据
            RechargeAndGetCashActivity.this.setResult(2000);
            AppManager.getAppManager().finishActivity(RechargeAndGetCashActivity.this);
        } else if (event.getCode() == -1) {
            ToastUitl.showShort("支付失败");
        } else if (event.getCode() == -2) {
            ToastUitl.showShort("支付取消");

        }
    }
}
