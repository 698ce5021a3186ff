/*
 * Shows one work order and lets the viewer act on it according to its status: pay, cancel, confirm
 * completion, review or delete. The order id arrives through ARouter injection.
 * OrderDetailsPresenter fetches the order and the wallet, and its callbacks either render views or
 * carry a flow forward. Payment is a chain: the tv_pay click picks a path, showBottomDialog sets
 * the shared payType field, and createOrderPay hands off to Alipay on a worker thread, to the
 * WeChat SDK, or to the wallet after a password check. State changes post OrderListRefreshEvent,
 * and OrderListDetailsRefreshEvent makes the next onResume refetch.
 */
package com.evteren.mine.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.OrderWorkPayType;
import com.evteren.library_base.bean.OrderWorkType;
import com.evteren.library_base.bean.PayResult;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.WorkOrderStatus;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderListPayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.event.RechargeResultEvent;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.mine.bean.OrderListDetailsRefreshEvent;
import com.evteren.mine.bean.OrderListRefreshEvent;
import com.evteren.mine.bean.request.DelOrderBody;
import com.evteren.mine.bean.request.OrderDetailsRequest;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.response.OrderListBean;
import com.evteren.mine.contract.OrderDetailsContract;
import com.evteren.mine.presenter.OrderDetailsPresenter;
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
 * 订单详情页
 */
public class OrderListDetailsActivity extends BaseMVPActivity<OrderDetailsPresenter> implements OrderDetailsContract.View, View.OnClickListener {
    /**
     * Tag the Alipay worker thread in createOrderPay puts in msg.what; MyHandler matches it to
     * recognise a pay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    //滚动布局
    private ScrollView sl_content;
    private ImageView iv_back;
    //项目名称
    private TextView tv_project_name;
    /**
     * Shows the status name exactly as the server sends it in orderWorkStatusName.
     */
    private TextView tv_order_type;
    //订单号
    private TextView tv_order_sn;
    //复制订单号
    private TextView tv_copy_order_sn;
    //订单创建时间
    private TextView tv_order_create_time;
    //订单结束时间
    private TextView tv_order_end_time;
    /**
     * Shows the receiving party's name (getGetName).
     */
    private TextView tv_receiver_name;
    //发单人保障金
    private TextView tv_send_money;
    //接单人保障金
    private TextView tv_receive_money;
    /**
     * Caption left of the sender's amount: the guarantee caption or the project-funds caption,
     * chosen by the send pay type.
     */
    private TextView tv_send_money_left;
    /**
     * State right of the sender's amount: exempt, pending, paid, refunded or settled, depending on
     * pay type, order status and whether a send order number exists.
     */
    private TextView tv_send_money_right;
    //发单人姓名
    private TextView tv_send_name;
    /**
     * Caption left of the receiver's amount, chosen by the get pay type in the same way as the
     * sender's.
     */
    private TextView tv_receive_money_left;
    /**
     * State right of the receiver's amount, filled by the same rules as tv_send_money_right but
     * from the get-side fields.
     */
    private TextView tv_receive_money_right;
    /**
     * Caption for the sender's payment time; it names guarantee or project funds to match the pay
     * type.
     */
    private TextView tv_send_pay_time_left;
    /**
     * Sender's payment time, or the pending text when getSendPayDate is empty.
     */
    private TextView tv_send_pay_time;
    /**
     * Caption for the receiver's payment time, chosen like tv_send_pay_time_left.
     */
    private TextView tv_receive_pay_time_left;
    /**
     * Receiver's payment time, or the pending text when getGetPayDate is empty.
     */
    private TextView tv_receive_pay_time;
    /**
     * Made visible only in the unpaid branch of getOrderDetailsData.
     */
    private LinearLayout ll_yxq;

    //工程最后工作时间
    private TextView tv_last_time;
    //积分
    private TextView tv_integral;

    //取消订单
    private TextView tv_cancel;
    //去支付订单
    private TextView tv_pay;
    //确认完成按钮
    private TextView tv_sure_over;

    /**
     * 去评价
     */
    private TextView tv_goto_comment;
    /**
     * 删除订单
     */
    private TextView tv_delete;
    /**
     * 已经评价
     */
    private TextView tv_already_comment;

    /**
     * WeChat API handle created and registered in initView; createOrderPay sends its PayReq
     * through this instance.
     */
    private IWXAPI api;

    /**
     * System vibrator; getMoneyFailed buzzes it for 300 ms on every wallet-payment error before
     * any dialog is shown.
     */
    private Vibrator vibrator;
    /**
     * Set from the extra "id" by ARouter.inject in getLayoutId; a long field starts at 0, so it
     * stays 0 when no extra is given. Every details fetch and every cancel, complete or delete
     * request is keyed on it.
     */
    @Autowired(name = "id")
    long orderId;
    /**
     * Last order received from the server; null until the first getOrderDetailsData call. The
     * click handlers and pay dialogs read its id, fees, pay types and sides from here.
     */
    private OrderListBean.DataBean detailsBean;
    /**
     * Channel for the next payment request. It starts as Alipay. The pay dialog rows and
     * showDontPayBZJDialog change it. createOrderPay reads it again when the server answers, and
     * the password dialogs copy it into their request.
     */
    private ScoreTradeType payType = ScoreTradeType.alipay;

    /**
     * Current user's id, read in initView. Equality with getSendUuid marks the viewer as the
     * sender; any other viewer is handled as the receiver.
     */
    private String uuid;
    /**
     * Wallet balance text from getWalletInfo; the pay dialog shows it and compares the fee against
     * it.
     */
    private String myMoney;
    /**
     * Stored membership flag; the value "Y" sends guarantee payments to the exemption dialog
     * instead of the pay dialog.
     */
    private String vipstate;
    /**
     * Whether a wallet payment password exists. When it is false, choosing wallet payment opens
     * noPSDDialog instead of the password entry.
     */
    private boolean passwordStatus;
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper. Pay results posted from the Alipay thread are therefore handled on
     * the UI thread, where toasts and presenter calls are allowed.
     */
    private MyHandler myHandler = new MyHandler();

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this registers the activity with EventBus (undone in
        // onDestroy) and runs the ARouter injection that sets orderId. The details request in
        // initData depends on that id.
        EventBusHelper.register(this);
        ARouter.getInstance().inject(this);
        // Uses a transparent status bar without fitting content to the system windows, and dark
        // navigation bar icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarDarkIcon(true)
                .fullScreen(false)
                .transparentStatusBar()
                .init();
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        sl_content = findViewById(R.id.sl_content);
        iv_back = findViewById(R.id.iv_back);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_project_name.setOnClickListener(this);
        tv_order_type = findViewById(R.id.tv_order_type);
        tv_order_sn = findViewById(R.id.tv_order_sn);
        tv_copy_order_sn = findViewById(R.id.tv_copy_order_sn);
        tv_order_create_time = findViewById(R.id.tv_order_create_time);
        tv_order_end_time = findViewById(R.id.tv_order_end_time);
        tv_receiver_name = findViewById(R.id.tv_receiver_name);
        tv_receive_money_left = findViewById(R.id.tv_receive_money_left);
        tv_receive_money = findViewById(R.id.tv_receive_money);
        tv_receive_money_right = findViewById(R.id.tv_receive_money_right);
        tv_receive_pay_time_left = findViewById(R.id.tv_receive_pay_time_left);
        tv_receive_pay_time = findViewById(R.id.tv_receive_pay_time);
        tv_send_name = findViewById(R.id.tv_send_name);
        tv_send_money_left = findViewById(R.id.tv_send_money_left);
        tv_send_money = findViewById(R.id.tv_send_money);
        tv_send_money_right = findViewById(R.id.tv_send_money_right);
        tv_send_pay_time_left = findViewById(R.id.tv_send_pay_time_left);
        tv_send_pay_time = findViewById(R.id.tv_send_pay_time);
        ll_yxq = findViewById(R.id.ll_yxq);
        tv_last_time = findViewById(R.id.tv_last_time);
        tv_integral = findViewById(R.id.tv_integral);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_pay = findViewById(R.id.tv_pay);
        tv_sure_over = findViewById(R.id.tv_sure_over);
        tv_goto_comment = findViewById(R.id.tv_goto_comment);
        tv_already_comment = findViewById(R.id.tv_already_comment);
        tv_delete = findViewById(R.id.tv_delete);

        // All action views share this activity as their listener; onClick tells them apart by view
        // id.
        iv_back.setOnClickListener(this);
        tv_copy_order_sn.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_sure_over.setOnClickListener(this);
        tv_goto_comment.setOnClickListener(this);
        tv_already_comment.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // Read once here. getOrderDetailsData and the tv_pay click call uuid.equals, so uuid must
        // be set before the first order arrives.
        uuid = SPUtil.read("userInfo", "uuid", "");
        vipstate = SPUtil.read("userInfo", "vipstate", "");
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Creates the WeChat API for the app id and registers it; createOrderPay's PayReq goes
        // through this instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Set by OrderListDetailsRefreshEvent and cleared when new details arrive. While it is set,
     * each onResume fetches the order again.
     */
    private boolean isNeedRefresh;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderListDetailsRefreshEvent(OrderListDetailsRefreshEvent orderListDetailsRefreshEvent) {
        // Only sets a flag. The fetch is deferred to onResume, so an event that arrives while
        // another screen is in front causes one reload when this screen returns.
        isNeedRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh){
            OrderDetailsRequest orderDetailsRequest = new OrderDetailsRequest();
            orderDetailsRequest.setId(orderId);
            presenter.getOrderDetailsData(orderDetailsRequest);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial load: the order itself plus the wallet balance that the pay dialog needs.
        // orderId must already be injected at this point.
        OrderDetailsRequest orderDetailsRequest = new OrderDetailsRequest();
        orderDetailsRequest.setId(orderId);
        presenter.getOrderDetailsData(orderDetailsRequest);
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the balance again each time the activity comes back to the foreground, so the
        // pay dialog's wallet check uses a current amount.
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void getOrderDetailsData(BaseResponse<OrderListBean.DataBean> response) {
        // Clearing the flag first stops onResume from repeating a fetch that has just completed.
        isNeedRefresh = false;
        sl_content.setVisibility(View.VISIBLE);
        detailsBean = response.getData();
        tv_project_name.setText(detailsBean.getWorkName());
        tv_order_type.setText(detailsBean.getOrderWorkStatusName());
        tv_order_sn.setText(detailsBean.getWorkNo());
        tv_order_create_time.setText(TimeUtil.getStringByFormat(detailsBean.getCreateDate(), TimeUtil.dateFormat));
        // Any status other than complete shows the unfinished text; a completed order uses
        // getUpdateDate as its end time.
        if (!WorkOrderStatus.complete.equals(detailsBean.getStatus())) {
            tv_order_end_time.setText("未完工");
        } else {
            tv_order_end_time.setText(TimeUtil.getStringByFormat(detailsBean.getUpdateDate(), TimeUtil.dateFormat));
        }

        tv_receiver_name.setText(detailsBean.getGetName());
        tv_send_name.setText(detailsBean.getSendName());
        OrderWorkPayType sendPayType = detailsBean.getSendPayType();
        OrderWorkPayType getPayType = detailsBean.getGetPayType();
        // Receiver's money row. For noGuarantee it shows a fixed zero with the exemption text. For
        // the other types the fee in cents is divided by 100 before AppUtils.formatFloor, so
        // getGetTotalFee 12345 gives 123.45. The state reads paid only when getGetOrderNo is
        // non-empty. An unmatched pay type leaves the earlier text in place.
        if (OrderWorkPayType.noGuarantee.equals(getPayType)) {
            tv_receive_money_left.setText("保障金 : ");
            tv_receive_money.setText("¥ 0.00 元");
            tv_receive_money_right.setText("免交保障金");
            tv_receive_pay_time_left.setText("保障金支付时间 : ");
        } else if (OrderWorkPayType.guarantee.equals(getPayType)) {
            tv_receive_money_left.setText("保障金 : ");
            tv_receive_money.setText("¥ " + AppUtils.formatFloor(detailsBean.getGetTotalFee() / 100d) + " 元");
            tv_receive_money_right.setText(TextUtils.isEmpty(detailsBean.getGetOrderNo()) ? "待支付" : "已支付");
            tv_receive_pay_time_left.setText("保障金支付时间 : ");
        } else if (OrderWorkPayType.projectFunds.equals(getPayType)) {
            tv_receive_money_left.setText("工程款 : ");
            tv_receive_money.setText("¥ " + AppUtils.formatFloor(detailsBean.getGetTotalFee() / 100d) + " 元");
            tv_receive_money_right.setText(TextUtils.isEmpty(detailsBean.getGetOrderNo()) ? "待支付" : "已支付");
            tv_receive_pay_time_left.setText("工程款支付时间 : ");
        }
        // Sender's money row, built the same way from the send-side fee, pay type and order
        // number.
        if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
            tv_send_money_left.setText("保障金 : ");
            tv_send_money.setText("¥ 0.00 元");
            tv_send_money_right.setText("免交保障金");
            tv_send_pay_time_left.setText("保障金支付时间 : ");
        } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
            tv_send_money_left.setText("保障金 : ");
            tv_send_money.setText("¥ " + AppUtils.formatFloor(detailsBean.getSendTotalFee() / 100d) + " 元");
            tv_send_money_right.setText(TextUtils.isEmpty(detailsBean.getSendOrderNo()) ? "待支付" : "已支付");
            tv_send_pay_time_left.setText("保障金支付时间 : ");
        } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
            tv_send_money_left.setText("工程款 : ");
            tv_send_money.setText("¥ " + AppUtils.formatFloor(detailsBean.getSendTotalFee() / 100d) + " 元");
            tv_send_money_right.setText(TextUtils.isEmpty(detailsBean.getSendOrderNo()) ? "待支付" : "已支付");
            tv_send_pay_time_left.setText("工程款支付时间 : ");
        }
        // An empty pay date means that side has not paid yet; otherwise the date is formatted with
        // TimeUtil.dateFormat.
        if (TextUtils.isEmpty(detailsBean.getSendPayDate())) {
            tv_send_pay_time.setText("待支付");
        } else {
            tv_send_pay_time.setText(TimeUtil.getStringByFormat(detailsBean.getSendPayDate(), TimeUtil.dateFormat));
        }
        if (TextUtils.isEmpty(detailsBean.getGetPayDate())) {
            tv_receive_pay_time.setText("待支付");
        } else {
            tv_receive_pay_time.setText(TimeUtil.getStringByFormat(detailsBean.getGetPayDate(), TimeUtil.dateFormat));
        }

        tv_last_time.setText(detailsBean.getWorkEndTime());
        // A null score shows the "none yet" text; otherwise the score string is shown unchanged.
        if (detailsBean.getUserGetScore() == null) {
            tv_integral.setText("暂无");
        } else {
            tv_integral.setText(detailsBean.getUserGetScore());
        }
        WorkOrderStatus status = detailsBean.getStatus();
        // All six action buttons are hidden first, so a refetch after a status change drops the
        // old status's buttons. Each branch below then shows only its own.
        tv_cancel.setVisibility(View.GONE);
        tv_pay.setVisibility(View.GONE);
        tv_sure_over.setVisibility(View.GONE);
        tv_already_comment.setVisibility(View.GONE);
        tv_goto_comment.setVisibility(View.GONE);
        tv_delete.setVisibility(View.GONE);
        // Unpaid: cancel and pay appear. The pay button is then hidden again if the viewer's own
        // side already has an order number. For example, a sender whose getSendOrderNo is
        // non-empty keeps cancel but loses pay.
        if (WorkOrderStatus.unpaid.equals(status)) {
            ll_yxq.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.VISIBLE);
            // The button label follows the viewer's own pay type: guarantee wording for guarantee
            // and noGuarantee, project-funds wording for projectFunds.
            if (uuid.equals(detailsBean.getSendUuid())) {
                tv_pay.setVisibility(TextUtils.isEmpty(detailsBean.getSendOrderNo()) ? View.VISIBLE : View.GONE);
                if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
                    tv_pay.setText("支付保障金");
                } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
                    tv_pay.setText("支付保障金");
                } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
                    tv_pay.setText("支付工程款");
                }
            } else {
                tv_pay.setVisibility(TextUtils.isEmpty(detailsBean.getGetOrderNo()) ? View.VISIBLE : View.GONE);
                if (OrderWorkPayType.noGuarantee.equals(getPayType)) {
                    tv_pay.setText("支付保障金");
                } else if (OrderWorkPayType.guarantee.equals(getPayType)) {
                    tv_pay.setText("支付保障金");
                } else if (OrderWorkPayType.projectFunds.equals(getPayType)) {
                    tv_pay.setText("支付工程款");
                }
            }
        } else if (WorkOrderStatus.proceed.equals(status)) {
            // In progress: the confirm button shows. If the viewer's own ok flag is Y, the button
            // is disabled and reads as waiting for the other party, or as finished for project
            // funds. Otherwise it stays enabled to confirm.
            tv_sure_over.setVisibility(View.VISIBLE);
            if (uuid.equals(detailsBean.getSendUuid())) {
                if (YesOrNo.Y.equals(detailsBean.getSendOk())) {
                    if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
                        tv_sure_over.setText("等待对方确认");
                    } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
                        tv_sure_over.setText("等待对方确认");
                    } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
                        tv_sure_over.setText("已完工");
                    }
                    tv_sure_over.setEnabled(false);
                } else {
                    tv_sure_over.setEnabled(true);
                    tv_sure_over.setText("确认完工");
                }
            } else {
                if (YesOrNo.Y.equals(detailsBean.getGetOk())) {
                    if (OrderWorkPayType.noGuarantee.equals(getPayType)) {
                        tv_sure_over.setText("等待对方确认");
                    } else if (OrderWorkPayType.guarantee.equals(getPayType)) {
                        tv_sure_over.setText("等待对方确认");
                    } else if (OrderWorkPayType.projectFunds.equals(getPayType)) {
                        tv_sure_over.setText("已完工");
                    }
                    tv_sure_over.setEnabled(false);
                } else {
                    tv_sure_over.setEnabled(true);
                    tv_sure_over.setText("确认完工");
                }
            }
        } else if (WorkOrderStatus.complete.equals(status)) {
            // Complete: exactly one of the review and already-reviewed buttons shows, chosen by
            // isCommentStatus.
            tv_goto_comment.setVisibility(detailsBean.isCommentStatus() ? View.GONE : View.VISIBLE);
            tv_already_comment.setVisibility(detailsBean.isCommentStatus() ? View.VISIBLE : View.GONE);

            // Overwrites the money-row states set above with settled wording: exempt for members,
            // guarantee returned, or project funds received.
            if (OrderWorkPayType.noGuarantee.equals(getPayType)) {
                tv_receive_money_right.setText("会员免保障金");
            } else if (OrderWorkPayType.guarantee.equals(getPayType)) {
                tv_receive_money_right.setText("保障金已退回");
            } else if (OrderWorkPayType.projectFunds.equals(getPayType)) {
                tv_receive_money_right.setText("工程款已到账");
            }
            if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
                tv_send_money_right.setText("会员免保障金");
            } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
                tv_send_money_right.setText("保障金已退回");
            } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
                tv_send_money_right.setText("工程款已到账");
            }
        } else if (WorkOrderStatus.cancel.equals(status)) {
            // Cancelled: only delete is offered, and the money rows switch to refunded wording for
            // each pay type.
            tv_delete.setVisibility(View.VISIBLE);
            if (OrderWorkPayType.noGuarantee.equals(getPayType)) {
                tv_receive_money_right.setText("保障金已退回");
            } else if (OrderWorkPayType.guarantee.equals(getPayType)) {
                tv_receive_money_right.setText("保障金已退回");
            } else if (OrderWorkPayType.projectFunds.equals(getPayType)) {
                tv_receive_money_right.setText("工程款已退回");
            }
            if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
                tv_send_money_right.setText("保障金已退回");
            } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
                tv_send_money_right.setText("保障金已退回");
            } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
                tv_send_money_right.setText("工程款已退回");
            }
        }

    }

    @Override
    public void updateOrderState(BaseResponse baseResponse) {
        // Called after a cancel or complete request succeeds. Refetching lets the buttons follow
        // the new status, and the event tells other screens the list changed.
        OrderDetailsRequest orderDetailsRequest = new OrderDetailsRequest();
        orderDetailsRequest.setId(orderId);
        presenter.getOrderDetailsData(orderDetailsRequest);
        EventBusHelper.post(new OrderListRefreshEvent());
    }

    @Override
    public void delOrder(Boolean bool) {
        // After deletion the order has nothing left to show, so other screens are notified and
        // this activity is finished through AppManager.
        EventBusHelper.post(new OrderListRefreshEvent());
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void createOrderPay(OrderPayResponse response) {
        // Chooses the branch from payType, the field the dialog last set, when the server's pay
        // order arrives.
        if (payType.equals(ScoreTradeType.alipay)) {
            if (null != response) {
                // PayTask.pay blocks until Alipay finishes, so it runs on a new thread. The raw
                // result string travels in a Message to myHandler, which handles it on the main
                // thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(OrderListDetailsActivity.this);
                    String result = alipay.pay(response.getAliAppResponse(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else if (payType.equals(ScoreTradeType.wxpay)) {
            // Copies the server-signed fields into a PayReq and hands it to the WeChat SDK.
            // Nothing comes back here; this screen reacts to outcomes in onWxPayEvent.
            OrderPayResponse.WxPayApiResponse wxAppApiResponse = response.getWxAppApiResponse();
            if (null != wxAppApiResponse) {
                PayReq request = new PayReq();
                request.appId = wxAppApiResponse.getAppId();
                request.partnerId = wxAppApiResponse.getPartnerId();
                request.prepayId = wxAppApiResponse.getPrepayId();
                request.nonceStr = wxAppApiResponse.getNonceStr();
                request.timeStamp = wxAppApiResponse.getTimeStamp();
                request.packageValue = wxAppApiResponse.getPackageValue();
                request.sign = wxAppApiResponse.getSign();
                request.extData = "app data"; // optional
                api.sendReq(request);
            }
        } else if (payType.equals(ScoreTradeType.account)) {
            // For wallet payment the charge is already done on the server when this response
            // arrives, so success is shown at once and the details are refetched.
            ToastUitl.showShort("支付成功,请到施工中刷新查看");
            OrderDetailsRequest orderDetailsRequest = new OrderDetailsRequest();
            orderDetailsRequest.setId(orderId);
            presenter.getOrderDetailsData(orderDetailsRequest);
            EventBusHelper.post(new OrderListRefreshEvent());
        }
    }

    /**
     * Turns the Alipay result string into user feedback; what values other than SDK_PAY_FLAG are
     * ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // The status is compared as text, not as a number.
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("resultStatus==" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showShort("支付成功,请到施工中刷新查看");
                        OrderDetailsRequest orderDetailsRequest = new OrderDetailsRequest();
                        orderDetailsRequest.setId(orderId);
                        presenter.getOrderDetailsData(orderDetailsRequest);
                        EventBusHelper.post(new OrderListRefreshEvent());
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUitl.showShort("支付失败");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUitl.showShort("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void createNoGuaranteeOrderPay(Boolean bool) {
        // Runs after the member exemption request succeeds; it shows success and refetches the
        // details.
        ToastUitl.showShort("支付成功,请到施工中刷新查看");
        OrderDetailsRequest orderDetailsRequest = new OrderDetailsRequest();
        orderDetailsRequest.setId(orderId);
        presenter.getOrderDetailsData(orderDetailsRequest);
    }

    @Override
    public void getWalletInfo(MyWalletInfoResponse response) {
        // The balance stays a string and showBottomDialog parses it as a number; until wallet info
        // arrives, that dialog offers no wallet payment.
        myMoney = response.getRemainingSum();
        passwordStatus = response.isPasswordStatus();
    }

    @Override
    public void getMoneyFailed(int code) {
        // Vibrates 300 ms for any failure code. -40001 reopens password entry through
        // showErrorDialog, -40002 shows the lock dialog, and other codes only vibrate.
        vibrator.vibrate(300);
        if (code == -40001) {
            showErrorDialog();
        } else if (code == -40002) {
            showErrorMoreDialog();
        }
    }

    /**
     * 获取钱包锁状态
     *
     * @param islocked
     */
    @Override
    public void getAccountState(boolean islocked) {
        // Answer to presenter.getAccountState, which the wallet path of the pay dialog starts. A
        // locked wallet gets the lock dialog; otherwise the password entry opens.
        if (islocked) {
            showErrorMoreDialog();
        } else {
            inputPSDDialog();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onBackPressed() {
        // Posts the same list refresh as the back icon, so both ways out of the screen notify the
        // list.
        EventBusHelper.post(new OrderListRefreshEvent());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every registered view ends up here. Branches match view ids; the dialog branches pass
        // orderId on to the presenter request.
        int id = v.getId();
        if (id == R.id.iv_back) {
            EventBusHelper.post(new OrderListRefreshEvent());
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.tv_project_name) {
            if (detailsBean == null) {
                return;
            }
            /**
             * 标品队
             0
             标品车
             1
             标品企业
             2
             标品团队
             3*/
            int position = 0;
            // Maps the work type to the position the goods-details route expects; unmatched types
            // keep 0. A firm order, for example, sends position "2", and the value travels as a
            // string.
            if (OrderWorkType.mechanicalvehicle.equals(detailsBean.getWorkType())) {
                position = 1;
            } else if (OrderWorkType.firm.equals(detailsBean.getWorkType())) {
                position = 2;
            } else if (OrderWorkType.team.equals(detailsBean.getWorkType())) {
                position = 3;
            }
            ARouter.getInstance()
                    .build("/common/goodsDetails/common_project_goods_details/")
                    .withString("id", detailsBean.getWorkId())
                    .withString("position", position+"")
                    .navigation();
        } else if (id == R.id.tv_copy_order_sn) {
            // Copies the order number text shown in tv_order_sn.
            AppUtils.copy(this, tv_order_sn);
        } else if (id == R.id.tv_cancel) {
            // Action code 0 makes showDifferentDialog request the cancel status.
            showDifferentDialog(0, "您是否确定取消该订单?", orderId);
        } else if (id == R.id.tv_pay) {
            // The sender pays by the send pay type and fee; any other viewer by the receive ones.
            boolean sender = uuid.equals(detailsBean.getSendUuid());
            OrderWorkPayType payType = sender ? detailsBean.getSendPayType() : detailsBean.getGetPayType();
            int fee = sender ? detailsBean.getSendTotalFee() : detailsBean.getGetTotalFee();
            // Guarantee and noGuarantee are handled alike. A member with vipstate "Y" gets the
            // exemption dialog; anyone else gets the pay dialog for that side's fee.
            if (OrderWorkPayType.guarantee.equals(payType) || OrderWorkPayType.noGuarantee.equals(payType)) {
                if ("Y".equals(vipstate)) {
                    showDontPayBZJDialog();
                } else {
                    // The amount is shown in yuan: a fee of 5000 appears as 50.00.
                    showBottomDialog("保障金", "" + AppUtils.formatFloor(fee / 100d), detailsBean.getGetTotalFee() + "", detailsBean.getSendTotalFee() + "");
                }
            } else if (OrderWorkPayType.projectFunds.equals(payType)) {
                // Project funds always go to the pay dialog, members included, with the viewer's
                // fee converted to yuan.
                showBottomDialog("工程款", "" + AppUtils.formatFloor(fee / 100d), detailsBean.getSendTotalFee() + "", detailsBean.getGetTotalFee() + "");
            }
        } else if (id == R.id.tv_sure_over) {
            // Action code 1 requests the complete status.
            showDifferentDialog(1, "您是否确定完成该订单?", orderId);
        } else if (id == R.id.tv_goto_comment) {
            // Opens the review screen with the order's work number and id.
            ARouter.getInstance()
                    .build("/mine/OrderAppraiseActivity/")
                    .withString("workNo", detailsBean.getWorkNo())
                    .withLong("id", detailsBean.getId())
                    .navigation();
        } else if (id == R.id.tv_delete) {
            // Action code 2 deletes the order instead of changing its status.
            showDifferentDialog(2, "您是否确定删除该订单?", orderId);
        }
    }

    /**
     * Asks for confirmation, then on OK sends the action chosen by type: 0 cancel, 1 complete, 2
     * delete. Any other type sends nothing.
     */
    private void showDifferentDialog(int type, String content, long orderId) {
        MessageDialog
                .build(this)
                .setTitle("提示")
                .setMessage(content)
                .setOkButton("确定", (baseDialog, v) -> {
                    if (type==0){
                        presenter.updateOrderState(new UpdateOrderStateBody(WorkOrderStatus.cancel, orderId));
                    }else if(type==1){
                        presenter.updateOrderState(new UpdateOrderStateBody(WorkOrderStatus.complete, orderId));
                    }else if(type==2){
                        presenter.delOrder(new DelOrderBody(orderId));
                    }
                    return false;
                })
                .setCancelButton("取消", (baseDialog, v) -> false)
                .show();
    }

    private void showDontPayBZJDialog() {
        MessageDialog
                .build(this)
                .setTitle("提示")
                .setMessage("由于您是平台认证会员,可以享受免支付保障金特权")
                .setOkButton("确定", (baseDialog, v) -> {
                    // The shared payType becomes the wallet channel before the exemption request
                    // is built, and the request carries that channel.
                    payType = ScoreTradeType.account;
                    OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
                    orderListPayRequest.setPayType(payType);
                    orderListPayRequest.setPayChannel("android");
                    orderListPayRequest.setId(detailsBean.getId());
                    presenter.createNoGuaranteeOrderPay(orderListPayRequest);
                    return false;
                })
                .setCancelButton("取消", (baseDialog, v) -> false)
                .show();
    }

    /**
     * Bottom pay dialog. type is the caption and totalFee the amount in yuan as text. Row clicks
     * set payType and swap the check icons. The pay button closes the dialog and then starts the
     * flow for the chosen channel.
     */
    private void showBottomDialog(String type, String totalFee, String isAccountTotalFee, String unAccountTotalFee) {
        CustomDialog.build(this, R.layout.dialog_pay, (customDialog, v) -> {
            TextView tv_pay_type = v.findViewById(R.id.tv_pay_type);
            TextView tv_pay_money = v.findViewById(R.id.tv_pay_money);
            TextView tv_pay = v.findViewById(R.id.tv_pay);
            LinearLayout ll_zfb = v.findViewById(R.id.ll_zfb);
            LinearLayout ll_wx = v.findViewById(R.id.ll_wx);
            LinearLayout ll_wallet = v.findViewById(R.id.ll_wallet);

            ImageView iv_zfb = v.findViewById(R.id.iv_zfb);
            ImageView iv_wx = v.findViewById(R.id.iv_wx);
            ImageView iv_wallet = v.findViewById(R.id.iv_wallet);
            ImageView iv_wallet_icon = v.findViewById(R.id.iv_wallet_icon);

            TextView tv_wallet = v.findViewById(R.id.tv_wallet);
            TextView tv_type = v.findViewById(R.id.tv_type);
            tv_wallet.setText("钱包余额（剩余¥" + myMoney + ")");
            tv_pay_type.setText(type);
            tv_pay_money.setText("¥" + totalFee + "元");
            // Wallet payment is offered only when the fee is at most the balance: fee "50.00"
            // against balance "49.99" disables it, while equal amounts still allow it. A balance
            // not yet loaded disables it too.
            if (myMoney == null || Double.valueOf(totalFee) > Double.valueOf(myMoney)) {
                ll_wallet.setEnabled(false);
                ll_wallet.setClickable(false);
                iv_wallet_icon.setImageResource(R.mipmap.icon_wallet_gray);
                tv_wallet.setTextColor(Color.parseColor("#C0C0C0"));
                tv_type.setTextColor(Color.parseColor("#C0C0C0"));
                tv_type.setText("余额不足");
            } else {
                ll_wallet.setEnabled(true);
                ll_wallet.setClickable(true);
                iv_wallet_icon.setImageResource(R.mipmap.icon_wallet);
                tv_wallet.setTextColor(Color.parseColor("#141414"));
                tv_type.setTextColor(Color.parseColor("#797979"));
                tv_type.setText("余额支付");
            }
            // Each row selects its channel and puts the single check mark on its own icon.
            ll_zfb.setOnClickListener(v1 -> {
                payType = ScoreTradeType.alipay;
                iv_zfb.setImageResource(R.mipmap.check_yes);
                iv_wx.setImageResource(R.mipmap.check_no);
                iv_wallet.setImageResource(R.mipmap.check_no);
            });
            ll_wx.setOnClickListener(v2 -> {
                payType = ScoreTradeType.wxpay;
                iv_zfb.setImageResource(R.mipmap.check_no);
                iv_wx.setImageResource(R.mipmap.check_yes);
                iv_wallet.setImageResource(R.mipmap.check_no);
            });
            ll_wallet.setOnClickListener(v3 -> {
                payType = ScoreTradeType.account;
                iv_zfb.setImageResource(R.mipmap.check_no);
                iv_wx.setImageResource(R.mipmap.check_no);
                iv_wallet.setImageResource(R.mipmap.check_yes);
            });
            // The dialog is dismissed before any branch runs, so even an early return for missing
            // WeChat leaves it closed.
            tv_pay.setOnClickListener(v4 -> {
                customDialog.doDismiss();
                // Wallet payment needs a password. With one set, the lock state is queried first
                // and getAccountState continues the flow; without one, noPSDDialog offers to set
                // it.
                if (payType == ScoreTradeType.account) {
                    if (passwordStatus) {
                        presenter.getAccountState();
                    } else {
                        noPSDDialog("您还未设置支付密码，请在设置后完成余额支付");
                    }
                } else if (payType == ScoreTradeType.wxpay) {
                    // A missing or unsupported WeChat app stops here with a toast and no server
                    // request.
                    boolean wxAppInstalledAndSupported = AppUtils.isWxAppInstalledAndSupported(mContext);
                    if (!wxAppInstalledAndSupported) {
                        ToastUitl.showShort("您手机没有安装微信,请安装后再操作!");
                        return;
                    } else {
                        OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
                        orderListPayRequest.setPayType(payType);
                        orderListPayRequest.setPayChannel("android");
                        orderListPayRequest.setId(detailsBean.getId());
                        presenter.createOrderPay(orderListPayRequest);
                    }
                } else {
                    // The remaining channel is Alipay, which requests the pay order directly
                    // without a local check.
                    OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
                    orderListPayRequest.setPayType(payType);
                    orderListPayRequest.setPayChannel("android");
                    orderListPayRequest.setId(detailsBean.getId());
                    presenter.createOrderPay(orderListPayRequest);
                }
            });
        })
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setCancelable(true)
                .show();
    }

    /**
     * Tells the user wallet payment needs a password. The right button opens WalletSettingActivity
     * with the current passwordStatus; the left one only closes the dialog.
     */
    private void noPSDDialog(String error) {
        CustomDialog.build(OrderListDetailsActivity.this, R.layout.dialog_common, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = v.findViewById(R.id.tv_hint);
                TextView tv_left = v.findViewById(R.id.tv_left);
                TextView tv_right = v.findViewById(R.id.tv_right);
                tv_hint.setText(error);
                tv_left.setText("取消");
                tv_right.setText("设置支付密码");
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                        ARouter.getInstance()
                                .build("/mine/WalletSettingActivity/")
                                .withBoolean("passwordStatus", passwordStatus)
                                .navigation();
                    }
                });
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    /**
     * Password entry for wallet payment, opened from getAccountState when the wallet is not
     * locked.
     */
    private void inputPSDDialog() {
        CustomDialog.build(OrderListDetailsActivity.this, R.layout.dialog_input_psd, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rl_cancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText et_input = (MNPasswordEditText) v.findViewById(R.id.et_input);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog window use the input method, and
                // SOFT_INPUT_STATE_ALWAYS_VISIBLE raises the keyboard for the password field.
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                et_input.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String text, boolean isComplete) {
                        // Once the field reports complete, the dialog closes and the pay order is
                        // requested with the current payType and the typed password. A rejected
                        // password comes back through getMoneyFailed.
                        if (isComplete) {
                            dialog.doDismiss();
                            OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
                            orderListPayRequest.setPayType(payType);
                            orderListPayRequest.setPayChannel("android");
                            orderListPayRequest.setId(detailsBean.getId());
                            orderListPayRequest.setPassword(text);
                            presenter.createOrderPay(orderListPayRequest);
                        } else {
                            // While input is incomplete, the normal and selected border colours
                            // are applied again on each change.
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
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    /**
     * Retry entry shown after failure code -40001. It works like inputPSDDialog, and its forget
     * link opens CheckCodeActivity with from set to "find".
     */
    private void showErrorDialog() {
        CustomDialog.build(OrderListDetailsActivity.this, R.layout.dialog_input_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rl_cancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText et_input = (MNPasswordEditText) v.findViewById(R.id.et_input);
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                TextView tv_forget = (TextView) v.findViewById(R.id.tv_forget);
                et_input.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String text, boolean isComplete) {
                        if (isComplete) {
                            dialog.doDismiss();
                            OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
                            orderListPayRequest.setPayType(payType);
                            orderListPayRequest.setPayChannel("android");
                            orderListPayRequest.setId(detailsBean.getId());
                            orderListPayRequest.setPassword(text);
                            presenter.createOrderPay(orderListPayRequest);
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
                        ARouter
                                .getInstance()
                                .build("/mine/CheckCodeActivity/")
                                .withString("from","find")
                                .navigation();
                    }
                });
            }
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    /**
     * Shown for failure code -40002 and for a locked wallet. Its text says entry is locked for
     * three hours, and it offers only the password-recovery route or cancel, with no way to pay.
     */
    private void showErrorMoreDialog() {
        CustomDialog.build(OrderListDetailsActivity.this, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = v.findViewById(R.id.tv_hint);
                tv_hint.setText("支付密码错误次数过多，将锁定3小时，建议您找回密码");
                TextView tv_cancle = v.findViewById(R.id.tv_cancle);
                TextView tv_find = v.findViewById(R.id.tv_find);
                tv_find
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                                ARouter
                                        .getInstance()
                                        .build("/mine/CheckCodeActivity/")
                                        .withString("from","find")
                                        .navigation();
                            }
                        });
                tv_cancle
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
            }
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }


    /**
     * Handles RechargeResultEvent on the main thread. Code 0 shows success and refetches the
     * details and the list, -1 shows failure, -2 shows cancelled, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(RechargeResultEvent rechargeResultEvent) {
        if (rechargeResultEvent.getCode() == 0) {
            ToastUitl.showShort("支付成功,请到施工中刷新查看");
            OrderDetailsRequest orderDetailsRequest = new OrderDetailsRequest();
            orderDetailsRequest.setId(orderId);
            presenter.getOrderDetailsData(orderDetailsRequest);
            EventBusHelper.post(new OrderListRefreshEvent());
        } else if (rechargeResultEvent.getCode() == -1) {
            ToastUitl.showShort("支付失败");
        } else if (rechargeResultEvent.getCode() == -2) {
            ToastUitl.showShort("支付取消");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in getLayoutId, so events stop reaching this activity once
        // it is destroyed.
        EventBusHelper.unregister(this);
    }

}
