/*
 * Shows the user's points screen: on creation it asks PaymentService for the points summary,
 * renders it on a task page inside a SlidingView, and lets the user claim task rewards or top up
 * through WeChat or Alipay. Every server reply comes back to onSuccess or errorCallBack tagged
 * with one of the request-code strings, and that tag picks the next step. A top-up runs from
 * submitRecharge to the provider order reply, then the provider SDK, then resetRechargeState,
 * which queries the order by outTradeNo and ends in the payRequestCode branch that shows the new
 * total. payChannel, outTradeNo, orderStr and loadingDialog carry state across those steps.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.inject.Inject;
import com.evteren.component.ShapeBackGroundView;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.SlidingView;
import com.ogaclejapan.smarttablayout.SmartTabIndicationInterpolator;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.PaymentService;
import com.evteren.jieyoulian.model.AliPayOrderInfo;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.IntegralBean;
import com.evteren.library_base.bean.PayResult;
import com.evteren.jieyoulian.model.PaySuccessBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.WeChatPayBean;
import com.evteren.util.AppConfig;
import com.evteren.util.ClickUtils;
import com.evteren.util.DensityUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import listener.RechargeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 用户个人积分主界面
 */

public class PersonIntegralActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, RechargeListener, ErrorCallback2 {
    /**
     * Filled by ButterKnife.bind in onCreate; these three fields are null until then.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.slidingLayout)
    LinearLayout slidingLayout;
    @BindView(R.id.topTitle)
    TextView topTitle;
    /**
     * Message.what set by payRunnable when it posts the Alipay result; payHandler does not read
     * it.
     */
    private static final int PAY_MSG = 1;
    private LayoutInflater layoutInflater = null;
    /**
     * Task-page buttons; each is labelled by setTaskButtonState, and a click on one requests its
     * reward. integralTotalButton is looked up on the recharge page instead.
     */
    private TextView personalButton, companyButton, phoneButton, weChatButton, qqButton, firstButton, refreshButton, integralTotalButton;//固定积分的按钮
    private TextView integralTotalText;//右上角积分总计textView
    /**
     * Pages handed to the SlidingView in the order they are added; addTaskPage must fill it before
     * initSlidingView runs.
     */
    private List<View> viewList = new ArrayList<View>();
    private SlidingView slidingView = new SlidingView(this);
    /**
     * One icon and one title, matching the single page that initListeners adds.
     */
    private int slidingIcons[] = {R.drawable.personal_sliding_all};
    private String[] slidingTitles = {"积分任务"};
    private EditText amountEditText;
    private ShapeTextView rechargeButton, tenRechargeButton, fifthRechargeButton, hundredButton, otherRechargeButton;
    private ShapeBackGroundView weChatRechargeView, aliPayView;
    /**
     * Empty means no provider chosen; onClick sets "weChatPay" or "aliPay", submitRecharge
     * branches on it, and resetRechargeState empties it so onResume does not query the same order
     * twice.
     */
    private String payChannel = "";//记录用户支付的方式
    private IWXAPI wxApi;//微信支付接口
    /**
     * Written by startAliPay before the worker thread starts and read by payRunnable on that
     * thread.
     */
    private String orderStr = "";//阿里支付的订单串
    /**
     * Order number from the latest provider reply, Alipay or WeChat; resetRechargeState passes it
     * to queryPayResult.
     */
    private String outTradeNo = "";//订单号
    @Inject
    private PaymentService rechargeService;//充值支付服务变量
    @Inject
    private JzjErrorHandler jzjErrorHandler;//异常服务
    @Inject
    private UserUtils userUtils;//用户工具类
    /**
     * Replaced each time a request starts; the success branches, errorCallBack and the payment
     * failure paths dismiss whichever dialog is current.
     */
    private ProgressDialog loadingDialog;//网络请求dialog
    /**
     * Tags sent with each service call and echoed back to onSuccess, where they select the branch,
     * so each must stay distinct.
     */
    private String aliPayRequestCode = "aliPayRechargeCode";
    private String wxPayRequestCode = "wxPayRechargeCode";
    private TextView placeholderTextView;//占位用的，没实际意义
    /**
     * Receives the raw replies forwarded by the RechargeListener methods below.
     */
    private ResponseHandler responseDispatcher = new ResponseHandler(this);//数据分发
    private String payRequestCode = "payRequestCode";
    private String integralRequestCode = "integralRequestCode";
    private String getMoneyRequestCode = "getMoneyRequestCode";
    @Inject
    private UserBean userBean;//用户信息bean
    private TextView spareTextView;

    /**
     * setContentView must come before ButterKnife.bind, and bind before initData, which writes
     * topTitle; the WeChat API is created before any payment can start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_integral_layout);
        ButterKnife.bind(this);
        initData();
        initWxApi();
    }

    private void initWxApi() {
        try {
            // Created without an app id; startWeChatPay registers the id from the server reply
            // before sending. If creation throws, wxApi stays null.
            wxApi = WXAPIFactory.createWXAPI(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Replaces the injected bean with the stored user; its uuid goes with every service call.
        userBean = userUtils.getUser();
        //获得系统服务层的LayoutInflater对象
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        topTitle.setText("我的积分");
        // Listener and callback are set before the first request so its reply reaches this
        // activity; the dialog shown here is closed by the integralRequestCode branch of onSuccess
        // or by errorCallBack.
        rechargeService.setRechargeListener((RechargeListener) this);
        rechargeService.setCallback(this);
        loadingDialog = DialogUtils.showProgressDialog(this);
        rechargeService.getIntegralInfo(userBean.getUuid(), integralRequestCode);//获取积分信息

        initListeners();
    }

    /**
     * 初始化事件
     */
    private void initListeners() {
        backBtn.setOnClickListener(this);
        // The task page must already be in viewList when initSlidingView passes the list to
        // setupFull.
        addTaskPage(0);//积分任务
        initSlidingView();
    }

    //积分任务
    private void addTaskPage(int position) {
        // Inflated without a parent; the SlidingView takes it as a page.
        View view = layoutInflater.inflate(R.layout.integral_task_layout, null);
        personalButton = (TextView) view.findViewById(R.id.personalBtn);
        integralTotalText = (TextView) view.findViewById(R.id.integralTotal);
        companyButton = (TextView) view.findViewById(R.id.companyBtn);
        phoneButton = (TextView) view.findViewById(R.id.phoneBtn);
        weChatButton = (TextView) view.findViewById(R.id.weChatBtn);
        qqButton = (TextView) view.findViewById(R.id.qqBtn);
        firstButton = (TextView) view.findViewById(R.id.firstBtn);
        refreshButton = (TextView) view.findViewById(R.id.refreshBtn);

        viewList.add(view);

        personalButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        weChatButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    //积分充值
    private void addRechargePage(int position) {
        View view = layoutInflater.inflate(R.layout.recharge_layout, null);
        tenRechargeButton = (ShapeTextView) view.findViewById(R.id.tenRechargeBtn);
        hundredButton = (ShapeTextView) view.findViewById(R.id.hundredBtn);
        fifthRechargeButton = (ShapeTextView) view.findViewById(R.id.fifthRechargeBtn);
        otherRechargeButton = (ShapeTextView) view.findViewById(R.id.other_recharge);
        rechargeButton = (ShapeTextView) view.findViewById(R.id.rechargeBtn);
        amountEditText = (EditText) view.findViewById(R.id.amountEditText);
        weChatRechargeView = (ShapeBackGroundView) view.findViewById(R.id.weChatRecharge);
        aliPayView = (ShapeBackGroundView) view.findViewById(R.id.aliPay);
        integralTotalButton = (TextView) view.findViewById(R.id.integralTotalBtn);
        weChatRechargeView.setOnClickListener(this);
        aliPayView.setOnClickListener(this);
        tenRechargeButton.setOnClickListener(this);
        fifthRechargeButton.setOnClickListener(this);
        hundredButton.setOnClickListener(this);
        otherRechargeButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        amountEditText.setText("0");
        viewList.add(view);
    }


    private void initSlidingView() {
        slidingView.setTabBackgrounds(slidingIcons);
        slidingView.setUseCustomTabView(true);
        slidingView.setupFull(slidingTitles, viewList, slidingLayout, 14,
                new int[]{this.getResources().getColor(R.color.common_btn_shot_def), this.getResources().getColor(R.color.white)}, 20, true);
        slidingView.hideTabs();
        slidingView.setTitleBackgroundResource(R.color.white);
        slidingView.setDefaultTabTextColor(this.getResources().getColor(R.color.common_btn_shot_def));
        slidingView.setCanScroll(false, true);
        setSlidingListener();
        slidingView.setDriverVisible(false);
        slidingView.setPagingEnabled(true);
        // 49dp converted to pixels for the current screen density.
        slidingView.setTitleHeight((float) DensityUtils.dpToPx(49.0F, this));
        slidingView.setTitleMargins(45, 45);
        slidingView.setSlidingTabBackground(R.color.transparent);
        slidingView.setIndicationInterpolator(SmartTabIndicationInterpolator.LINEAR);
    }

    private void setSlidingListener() {
        // Each page change updates the SlidingView's tab; an exception there is printed and
        // ignored so paging continues.
        slidingView.setPageChangeListener(new SlidingView.PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    slidingView.onTabReserved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn://返回按钮
                finish();
                break;
            // Each task button sends a reward type and an amount; the amounts match the labels
            // setTaskButtonState gives the same button in showIntegralInfo (companyBtn sends "30"
            // and is labelled 30积分), so change both together.
            case R.id.personalBtn:
                requestIntegralReward("0", "20");
                break;
            case R.id.qqBtn:
                requestIntegralReward("4", "20");
                break;
            case R.id.companyBtn:
                requestIntegralReward("1", "30");
                break;
            case R.id.phoneBtn:
                requestIntegralReward("2", "20");
                break;
            case R.id.weChatBtn:
                requestIntegralReward("3", "20");
                break;
            case R.id.firstBtn:
                requestIntegralReward("5", "10");
                break;
            case R.id.refreshBtn:
                requestIntegralReward("6", "10");
                break;
            // Preset amounts: each clears the other three highlights, highlights itself and writes
            // its value into amountEditText, which submitRecharge reads.
            case R.id.tenRechargeBtn:
                hundredButton.setBackgroundResource(R.color.white);
                fifthRechargeButton.setBackgroundResource(R.color.white);
                otherRechargeButton.setBackgroundResource(R.color.white);
                tenRechargeButton.setBackgroundResource(R.drawable.recharge_selected_bg);
                amountEditText.setText("10");
                break;
            case R.id.hundredBtn:
                tenRechargeButton.setBackgroundResource(R.color.white);
                fifthRechargeButton.setBackgroundResource(R.color.white);
                otherRechargeButton.setBackgroundResource(R.color.white);
                hundredButton.setBackgroundResource(R.drawable.recharge_selected_bg);
                amountEditText.setText("100");
                break;
            case R.id.fifthRechargeBtn:
                hundredButton.setBackgroundResource(R.color.white);
                tenRechargeButton.setBackgroundResource(R.color.white);
                otherRechargeButton.setBackgroundResource(R.color.white);
                fifthRechargeButton.setBackgroundResource(R.drawable.recharge_selected_bg);
                amountEditText.setText("50");
                break;
            // Keeps whatever amount is already typed, opens the keyboard and puts the cursor after
            // the last character.
            case R.id.other_recharge:
                hundredButton.setBackgroundResource(R.color.white);
                fifthRechargeButton.setBackgroundResource(R.color.white);
                tenRechargeButton.setBackgroundResource(R.color.white);
                otherRechargeButton.setBackgroundResource(R.drawable.recharge_selected_bg);
                //显示软键盘
                ClickUtils.showSoftInput(amountEditText);
                amountEditText.setSelection(amountEditText.getText().toString().length());
                break;
            case R.id.rechargeBtn:
                // Taps in quick succession are dropped so that one tap sends one order request.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                submitRecharge();
                break;
            // Choosing a provider only records payChannel; nothing is sent until rechargeButton is
            // tapped.
            case R.id.weChatRecharge:
                weChatRechargeView.setBackgroundResource(R.drawable.recharge_selected_bg);
                aliPayView.setBackgroundResource(R.color.white);
                payChannel = "weChatPay";
                break;
            case R.id.aliPay:
                aliPayView.setBackgroundResource(R.drawable.recharge_selected_bg);
                weChatRechargeView.setBackgroundResource(R.color.white);
                payChannel = "aliPay";
                break;
        }
    }

    //获取积分接口
    private void requestIntegralReward(String type, String integralAmount) {
        // The reply returns under getMoneyRequestCode; onSuccess then toasts its message and
        // reloads the points summary.
        rechargeService.receiveIntegral(userBean.getUuid(), type, integralAmount, getMoneyRequestCode);
    }

    //提交充值
    private void submitRecharge() {
        String amount = amountEditText.getText().toString();
        // Empty text and a literal "0" are rejected; the field starts at "0" and
        // resetRechargeState sets it back.
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            ToastUtils.show(this, "请选择输入金额");
            return;
        }
        try {
            // Whole yuan to fen: "50" becomes 5000, sent as the string "5000". Text such as "12.5"
            // or "abc" makes parseInt throw; the catch prints it and no request is sent.
            int amountFen = Integer.parseInt(amount) * 100;//换成分
            // Both provider branches show a dialog and send the amount with the user uuid; the
            // reply returns as aliPayRequestCode or wxPayRequestCode. With no provider chosen only
            // a toast is shown.
            if ("aliPay".equals(payChannel)) {
                loadingDialog = DialogUtils.showProgressDialog(this);
                rechargeService.aliPayRecharge("" + amountFen, userBean.getUuid(), aliPayRequestCode);
            } else if ("weChatPay".equals(payChannel)) {
                loadingDialog = DialogUtils.showProgressDialog(this);
                rechargeService.weChatRecharge("" + amountFen, userBean.getUuid(), wxPayRequestCode);
            } else {
                ToastUtils.show(this, "请选择支付方式");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs with the dialog from submitRecharge still shown. If WeChat is missing or too old for
     * payment, the dialog is dismissed and nothing is sent; otherwise it stays until the result
     * query started from onResume is answered.
     */
    private void startWeChatPay(WeChatPayBean weChatPayBean) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(this, "您没有安装微信");
            DialogUtils.dismissProgressDialog(loadingDialog);
            return;
        }
        if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtils.show(this, "不支持微信支付");
            DialogUtils.dismissProgressDialog(loadingDialog);
            return;
        }
        PayReq req = new PayReq();
        // The app id from the server reply is stored in AppConfig.appId and used both in the
        // request and in registerApp, which runs just before sendReq.
        AppConfig.appId = weChatPayBean.getAppId();
        req.appId = AppConfig.appId;
        req.partnerId = weChatPayBean.getPartnerId();
        req.prepayId = weChatPayBean.getPrepayId();
        req.packageValue = weChatPayBean.getPackageValue();
        req.nonceStr = weChatPayBean.getNonceStr();
        req.timeStamp = weChatPayBean.getTimeStamp();
        req.sign = weChatPayBean.getSign();
        wxApi.registerApp(AppConfig.appId);
        wxApi.sendReq(req);
    }

    private void startAliPay(BaseBean baseBean) {
        // An order that failed to parse yields an empty string, and the payment stops here with no
        // dialog shown.
        orderStr = parseAliPayOrder(baseBean);
        if (!TextUtils.isEmpty(orderStr)) {
            loadingDialog = DialogUtils.showProgressDialog(this);
            // The SDK call runs on its own thread and hands its result to payHandler.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Casts the reply to ReturnBean, reads its result JSON as AliPayOrderInfo and keeps outTradeNo
     * for the later query. Any exception in the cast or parse yields "".
     */
    private String parseAliPayOrder(BaseBean baseBean) {
        try {
            ReturnBean returnBean = (ReturnBean) baseBean;
            AliPayOrderInfo orderInfo = JsonUtils.fromJson(returnBean.getResult(), AliPayOrderInfo.class);
            outTradeNo = orderInfo.getOutTradeNo();
            return orderInfo.getOrderStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                PayTask alipay = new PayTask(PersonIntegralActivity.this);
                // pay blocks this thread until the SDK returns a result string, which goes to
                // payHandler as msg.obj; an exception is printed and no message is posted.
                String result = alipay.pay(orderStr, true);

                Message msg = new Message();
                msg.what = PAY_MSG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 支付结果
     */
    private Handler payHandler = new Handler() {
        // Created with the activity, so it handles messages on the main thread and may touch
        // views. Status "9000" goes on to the server query with the dialog still up; "6001" and
        // every other status dismiss it and show a toast.
        public void handleMessage(Message msg) {
            PayResult result = new PayResult((String) msg.obj);
            String resultStatus = result.getResultStatus();

            if (TextUtils.equals(resultStatus, "9000")) {
                resetRechargeState();
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                DialogUtils.dismissProgressDialog(loadingDialog);
                if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.show(PersonIntegralActivity.this, "取消支付");
                } else {
                    // 其他值就可以判断为支付失败
                    ToastUtils.show(PersonIntegralActivity.this, "支付失败");
                }
            }
        }
    };

    /**
     * 恢复充值状态
     */
    private void resetRechargeState() {
        // Clears the provider and preset highlights, then asks the server about outTradeNo; the
        // reply is handled by the payRequestCode branch of onSuccess, which dismisses the dialog.
        payChannel = "";
        aliPayView.setBackgroundResource(R.color.white);
        amountEditText.setText("0");
        hundredButton.setBackgroundResource(R.color.white);
        tenRechargeButton.setBackgroundResource(R.color.white);
        otherRechargeButton.setBackgroundResource(R.color.white);
        fifthRechargeButton.setBackgroundResource(R.color.white);
        rechargeService.queryPayResult(outTradeNo, payRequestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from WeChat starts the result query; since resetRechargeState empties
        // payChannel, later resumes skip it. Alipay results reach resetRechargeState through
        // payHandler instead.
        if ("weChatPay".equals(payChannel)) {
            resetRechargeState();
        }
    }

    private void showIntegralInfo(IntegralBean integralBean) {
        // A missing residue is shown as 0.
        integralTotalText.setText(TextUtils.isEmpty(integralBean.getResidue()) ? "0" : integralBean.getResidue());//可用积分
        setTaskButtonState(personalButton, integralBean.getStatus_person(), "20");//0没领取，1已领取
        setTaskButtonState(companyButton, integralBean.getStatus_company(), "30");
        setTaskButtonState(phoneButton, integralBean.getPhoneBind(), "20");
        setTaskButtonState(weChatButton, integralBean.getWxBind(), "20");
        setTaskButtonState(qqButton, integralBean.getQqBind(), "20");
        setTaskButtonState(firstButton, integralBean.getFirst_insert(), "10");
        setTaskButtonState(refreshButton, integralBean.getFirst_refresh(), "10");

    }

    private void setTaskButtonState(TextView textView, String state, String integralAmount) {
        // Empty or "0" means not yet claimed and shows the reward, e.g. "20积分"; any other value,
        // such as "1", shows 已领取. Only the background differs between the two states.
        if (TextUtils.isEmpty(state) || "0".equals(state)) {//0没领取，1已领取
            textView.setText(integralAmount + "积分");
            textView.setTextColor(this.getResources().getColor(R.color.common_btn_shot_def));
            textView.setBackgroundResource(R.drawable.integral_receive_shape);
        } else {
            textView.setText("已领取");
            textView.setTextColor(this.getResources().getColor(R.color.common_btn_shot_def));
            textView.setBackgroundResource(R.drawable.integral_unreceive_shape);
        }
    }

    @Override
    public void onListResult(List<BaseBean> baseBeen, String requestCode) {

    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestCode) {
        // Dispatches on the echoed request code; the branches cast baseBean to ReturnBean and read
        // its result JSON into the matching model.
        if (aliPayRequestCode.equals(requestCode)) {//阿里支付
            // The order-request dialog is closed before startAliPay opens its own.
            DialogUtils.dismissProgressDialog(loadingDialog);
            startAliPay(baseBean);
        } else if (wxPayRequestCode.equals(requestCode)) {//微信支付
            // This branch leaves the dialog open through the switch to WeChat.
            ReturnBean returnBean = (ReturnBean) baseBean;
            WeChatPayBean weChatPayBean = JsonUtils.fromJson(returnBean.getResult(), WeChatPayBean.class);
            outTradeNo = weChatPayBean.getOutTradeNo();
            startWeChatPay(weChatPayBean);
        } else if (payRequestCode.equals(requestCode)) {//充值成功
            DialogUtils.dismissProgressDialog(loadingDialog);
            ToastUtils.show(this, "充值成功");
            ReturnBean returnBean = (ReturnBean) baseBean;
            PaySuccessBean paySuccessBean = JsonUtils.fromJson(returnBean.getResult(), PaySuccessBean.class);
            // The new total updates both the recharge-page and task-page counters; an empty value
            // shows 0.
            integralTotalButton.setText(TextUtils.isEmpty(paySuccessBean.getIntegral()) ? "0" : paySuccessBean.getIntegral());
            integralTotalText.setText(TextUtils.isEmpty(paySuccessBean.getIntegral()) ? "0" : paySuccessBean.getIntegral());
        } else if (integralRequestCode.equals(requestCode)) {//获取积分信息成功
            DialogUtils.dismissProgressDialog(loadingDialog);
            ReturnBean returnBean = (ReturnBean) baseBean;
            IntegralBean integralBean = JsonUtils.fromJson(returnBean.getResult(), IntegralBean.class);
            showIntegralInfo(integralBean);
        } else if (getMoneyRequestCode.equals(getMoneyRequestCode)) {//去领取积分成功
            // After a claim the summary is reloaded, so the task buttons switch to 已领取 and the
            // total updates.
            ReturnBean returnBean = (ReturnBean) baseBean;
            ToastUtils.show(this, returnBean.getMessage());
            loadingDialog = DialogUtils.showProgressDialog(this);
            rechargeService.getIntegralInfo(userBean.getUuid(), integralRequestCode);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(String responseCode, String message, String requestCode, String requestUrl) {

    }

    @Override
    public void errorCallBack(String result, String message, String requestCode, String requestUrl) {
        // Closes whichever dialog is current, then passes the error to the injected handler after
        // giving it this context.
        DialogUtils.dismissProgressDialog(loadingDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(result, message, requestCode, requestUrl);
    }

    @Override
    public void onPayResponse(ReturnBean returnBean, String requestCode) {
        // Each RechargeListener reply is forwarded to responseDispatcher with its request code and
        // the mode "single".
        responseDispatcher.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onIntegralResponse(ReturnBean returnBean, String requestCode) {
        responseDispatcher.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onRechargeResponse(ReturnBean returnBean, String requestCode) {
        responseDispatcher.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onRefreshResponse(ReturnBean returnBean, String requestCode) {
        responseDispatcher.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onRewardResponse(ReturnBean returnBean, String requestCode) {
        responseDispatcher.handle(returnBean, requestCode, "single");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback set in initData, then releases the service.
        rechargeService.removeCallback(this);
        rechargeService.release();
    }
}
