/*
 * Searches the current user's work orders by typed text and lets the user cancel, complete,
 * delete, rate, open or pay for a listed order. Text edits, pull-to-refresh and load-more each set
 * pageIndex and call refresh, which sends one page request through the presenter, and getList then
 * fills the adapter. For payment, a bottom dialog stores the chosen channel in the shared payType
 * field, and createOrderPay branches on that same field to start Alipay on a worker thread, send a
 * WeChat request, or treat a wallet payment as done. Wallet balance and password status are loaded
 * on start and restart, and they decide whether the wallet option is enabled and which password
 * dialog appears. Alipay results come back through MyHandler and WeChat results through an
 * EventBus event, and both reload page one on success.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.OrderWorkPayType;
import com.evteren.library_base.bean.PayResult;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.WorkOrderStatus;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderListPayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.event.RechargeResultEvent;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.library_base.widget.MyLinearLayoutManager;
import com.evteren.mine.adapter.OrderListAdapter;
import com.evteren.mine.bean.request.DelOrderBody;
import com.evteren.mine.bean.request.OrderListBody;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.response.OrderListBean;
import com.evteren.mine.contract.OrderListContract;
import com.evteren.mine.presenter.OrderListPresenter;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 搜索订单
 */
public class OrderSearchActivity extends BaseMVPActivity<OrderListPresenter> implements OrderListContract.View, View.OnClickListener {
    /**
     * View fields bound in initView; the click listeners for back and search are set there too.
     */
    protected LinearLayout llBack;
    protected EditText etSearch;
    protected LinearLayout llSearch;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout smartRefresh;
    /**
     * Created in initAdapter with the user's uuid, and it must exist before initListener attaches
     * its load-more and child-click listeners.
     */
    private OrderListAdapter mAdapter;

    /**
     * One-based page number. It is reset to 1 for a new search, a pull-to-refresh and after each
     * successful action, and increased only by load-more; getList compares it with the server's
     * page count.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;
    private String uuid;
    /**
     * The order whose child view was clicked last. Later dialogs and pay requests read its id, so
     * it must be set by a click before any of them run.
     */
    private OrderListBean.DataBean data;
    /**
     * The selected payment channel, alipay until changed. It is set by the dialog rows or by the
     * guarantee-free path, and createOrderPay reads it when the server replies.
     */
    private ScoreTradeType payType = ScoreTradeType.alipay;
    /**
     * The what code that ties an Alipay result message from the worker thread to the case in
     * MyHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built during field initialization with Handler's no-argument constructor, which binds to the
     * Looper of the constructing thread, where the activity is created.
     */
    private MyHandler myHandler = new MyHandler();
    private IWXAPI api;//微信api
    /**
     * When this reads "Y", guarantee payments go to the guarantee-free dialog instead of the pay
     * dialog.
     */
    private String vipstate;
    /**
     * Balance as a string from getWalletInfo. It stays null until the first reply, and
     * showBottomDialog parses it as a double.
     */
    private String myMoney;//余额
    /**
     * Whether a payment password is set. Wallet payments use it to choose between the password
     * prompt and the set-password prompt.
     */
    private boolean passwordStatus;
    private Vibrator vibrator;
    /**
     * Trimmed search text sent by refresh as the search content. It is null until the first text
     * change.
     */
    private String etContent;//搜索内容
    /**
     * Inflated against the RecyclerView's parent only for its layout params and not attached; the
     * adapter shows it through setEmptyView.
     */
    private View notDataView;
    private int lastPage;//最后一页的下标

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public int getLayoutId() {
        // Fills this activity's routed fields from the launching request before the layout id is
        // returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_order_search;
    }

    @Override
    public void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(OrderSearchActivity.this);
        etSearch = (EditText) findViewById(R.id.et_search);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        llSearch.setOnClickListener(OrderSearchActivity.this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // initAdapter has to run before initListener, because the listeners are attached to
        // mAdapter.
        initAdapter();
        initListener();
    }

    //初始化adapter
    private void initAdapter() {
        // The uuid is read here because the adapter takes it at construction, before initData
        // runs. It defaults to an empty string when nothing is stored.
        uuid = SPUtil.read("userInfo", "uuid", "");
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new OrderListAdapter(uuid);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        vipstate = SPUtil.read("userInfo", "vipstate", "");
        // The WeChat API handle is created and registered once here, and createOrderPay later uses
        // it to send the pay request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        // Registers for RechargeResultEvent delivery to onWxPayEvent; onDestroy unregisters it.
        EventBusHelper.register(this);
        // Loads balance and password status so the pay dialog can gate the wallet option.
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads wallet info when the user returns, so a balance or password changed on another
        // screen, such as the wallet settings this activity opens, is seen by the next pay dialog.
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {//监听进行的搜索
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input of only spaces trims to "", which clears the list and shows the empty view
                // without sending a request.
                etContent = editable.toString().trim();
                pageIndex = 1;
                if (TextUtils.isEmpty(etContent)) {//搜索内容为空时清空列表
                    mAdapter.replaceData(new ArrayList<OrderListBean.DataBean>());
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                pageIndex = 1;
                refresh();
            }
        });
        // Pull-to-refresh reloads page one with the current search text.
        smartRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            refresh();
        });
        // Load-more increases the page before the request, so getList appends the records instead
        // of replacing them.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            refresh();
        }, recyclerview);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stores the clicked order in the shared data field, where the dialogs opened below
            // read it.
            data = (OrderListBean.DataBean) adapter.getData().get(position);
            long id = data.getId();
            data.getStatus();
            if (view.getId() == R.id.btn_pay_cancle) {//取消
                showDifferentDialog(0, "您是否确定取消该订单?", id);
            } else if (view.getId() == R.id.btn_pay_pay) {//支付(保障金/项目款)
                // The sender pays by the send pay type and fee; any other viewer by the receive
                // ones.
                boolean sender = uuid.equals(data.getSendUuid());
                // For example, if the viewer's uuid equals the send uuid, the send pay type and
                // send fee are used.
                OrderWorkPayType payType = sender ? data.getSendPayType() : data.getGetPayType();
                // The fee is an integer that is divided by 100.0 for display; 12345 is shown as
                // formatFloor(123.45).
                int fee = sender ? data.getSendTotalFee() : data.getGetTotalFee();
                // Both guarantee and noGuarantee types use the guarantee flow. Pay types that
                // match neither branch do nothing on click.
                if (OrderWorkPayType.guarantee.equals(payType) || OrderWorkPayType.noGuarantee.equals(payType)) {//保障金
                    if ("Y".equals(vipstate)) {//免保障金
                        showDontPayBZJDialog();
                    } else {
                        // The amount string is parsed again in showBottomDialog with
                        // Double.valueOf to compare it with the balance.
                        showBottomDialog("保障金", AppUtils.formatFloor(fee / 100.0) + "", data.getGetTotalFee() + "", data.getSendTotalFee() + "");
                    }

                } else if (OrderWorkPayType.projectFunds.equals(payType)) {//项目款
                    // Project funds always open the pay dialog, because the member exemption
                    // applies only to the guarantee branch.
                    showBottomDialog("工程款", AppUtils.formatFloor(fee / 100.0) + "", data.getSendTotalFee() + "", data.getGetTotalFee() + "");
                }
            } else if (view.getId() == R.id.tv_query) {//查询标准
                ARouter.getInstance().build("/mine/LegalAidActivity/").navigation();
            } else if (view.getId() == R.id.btn_sure_over) {//完成
                showDifferentDialog(1, "您是否确定完成该订单?", id);
            } else if (view.getId() == R.id.btn_comment) {//评价
                // The rating screen receives the order id and the order's uuid as the reply
                // target.
                ARouter.getInstance().build("/mine/OrderAppraiseActivity/")
                        .withLong("commentId", data.getId())
                        .withString("replyUserId", data.getUuid())
                        .navigation();
            } else if (view.getId() == R.id.btn_del) {//删除
                showDifferentDialog(2, "您是否确定删除该订单?", id);
            } else if (view.getId() == R.id.ll_item) {//订单列表详情
                ARouter.getInstance().build("/mine/orderlistdetailsActivity/")
                        .withLong("id", data.getId())
                        .navigation();
            }
        });
    }

    /**
     * Confirm action by type: 0 cancels, 1 completes, 2 deletes; any other type does nothing.
     * Results come back in updateOrderState or delOrder.
     */
    private void showDifferentDialog(int type, String message, long id) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage(message)
                .setOkButton("确定", (baseDialog, v) -> {
                    if (type == 0) {
                        presenter.updateOrderState(new UpdateOrderStateBody(WorkOrderStatus.cancel, id));
                    } else if (type == 1) {
                        presenter.updateOrderState(new UpdateOrderStateBody(WorkOrderStatus.complete, id));
                    } else if (type == 2) {
                        presenter.delOrder(new DelOrderBody(id));
                    }
                    return false;
                })
                .setCancelButton("取消", (baseDialog, v) -> {
                    return false;
                })
                .show();
    }

    /**
     * 免保障金dailog
     */
    private void showDontPayBZJDialog() {
        // The guarantee-free path needs no password and no channel choice. It fixes payType to
        // account and reports back through createNoGuaranteeOrderPay.
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("由于您是平台认证会员,可以享受免支付保障金特权")
                .setOkButton("确定", (baseDialog, v) -> {
                    payType = ScoreTradeType.account;
                    OrderListPayRequest request = new OrderListPayRequest();
                    request.setPayType(payType);
                    request.setPayChannel("android");
                    request.setId(data.getId());
                    presenter.createNoGuaranteeOrderPay(request);
                    return false;
                })
                .setCancelButton("取消", (baseDialog, v) -> {
                    return false;
                })
                .show();
    }

    /**
     * 底部弹出支付dialog
     */
    private void showBottomDialog(String title, String money, String sendTotalFee, String getTotalFee) {
        // payType keeps the value it had before the dialog opened, and tapping a row replaces it.
        // Pressing pay dismisses the dialog and sends one of three requests.
        CustomDialog.build(this, R.layout.dialog_pay, (dialog, v) -> {
            TextView tvPayType = v.findViewById(R.id.tv_pay_type);//支付类型
            TextView tvPayMoney = v.findViewById(R.id.tv_pay_money);//金额
            TextView tvPay = v.findViewById(R.id.tv_pay);//支付

            LinearLayout llZfb = v.findViewById(R.id.ll_zfb);
            LinearLayout llWx = v.findViewById(R.id.ll_wx);
            LinearLayout llWallet = v.findViewById(R.id.ll_wallet);
            ImageView ivZfb = v.findViewById(R.id.iv_zfb);
            ImageView ivWx = v.findViewById(R.id.iv_wx);
            ImageView ivWallet = v.findViewById(R.id.iv_wallet);
            ImageView ivWalletIcon = v.findViewById(R.id.iv_wallet_icon);
            TextView tvWallet = v.findViewById(R.id.tv_wallet);//余额
            TextView tvType = v.findViewById(R.id.tv_type);//支付类型

            tvWallet.setText("钱包余额（剩余¥" + myMoney + ")");
            tvPayType.setText(title);
            tvPayMoney.setText("¥" + money + "元");
            // The null check comes first, so Double.valueOf never receives null. For example,
            // money "50.0" with balance "30" disables the wallet row and shows the low-balance
            // label.
            if (myMoney == null || Double.valueOf(money) > Double.valueOf(myMoney)) {
                llWallet.setEnabled(false);
                llWallet.setClickable(false);
                ivWalletIcon.setImageResource(R.mipmap.icon_wallet_gray);
                tvWallet.setTextColor(Color.parseColor("#C0C0C0"));
                tvType.setTextColor(Color.parseColor("#C0C0C0"));
                tvType.setText("余额不足");
            } else {
                llWallet.setEnabled(true);
                llWallet.setClickable(true);
                ivWalletIcon.setImageResource(R.mipmap.icon_wallet);
                tvWallet.setTextColor(Color.parseColor("#141414"));
                tvType.setTextColor(Color.parseColor("#797979"));
                tvType.setText("余额支付");
            }
            // Each row sets payType and updates all three check icons, so only the chosen channel
            // shows check_yes.
            llZfb.setOnClickListener(v1 -> {
                payType = ScoreTradeType.alipay;
                ivZfb.setImageResource(R.mipmap.check_yes);
                ivWx.setImageResource(R.mipmap.check_no);
                ivWallet.setImageResource(R.mipmap.check_no);
            });
            llWx.setOnClickListener(v2 -> {
                payType = ScoreTradeType.wxpay;
                ivZfb.setImageResource(R.mipmap.check_no);
                ivWx.setImageResource(R.mipmap.check_yes);
                ivWallet.setImageResource(R.mipmap.check_no);
            });
            llWallet.setOnClickListener(v2 -> {
                payType = ScoreTradeType.account;
                ivZfb.setImageResource(R.mipmap.check_no);
                ivWx.setImageResource(R.mipmap.check_no);
                ivWallet.setImageResource(R.mipmap.check_yes);
            });
            tvPay.setOnClickListener(v3 -> {
                // The dialog is dismissed before branching, so it stays closed on every path,
                // including the WeChat-not-installed return.
                dialog.doDismiss();
                if (payType == ScoreTradeType.account) {//余额支付
                    // With a password set, the flow is getAccountState, then the getAccountState
                    // callback, which shows either the lock dialog or inputPSDDialog.
                    if (passwordStatus) {//有支付密码.先检查账户是否被锁定(输入错误次数过多)
                        presenter.getAccountState();
                    } else {//无支付密码
                        noPSDDialog("您还未设置支付密码，请在设置后完成余额支付");
                    }
                } else {//微信|支付宝支付
                    // The WeChat install check happens before any request is created, so no order
                    // request is sent if the check fails.
                    if (payType == ScoreTradeType.wxpay) {//微信支付需要判断手机上有没有安装微信
                        if (!AppUtils.isWxAppInstalledAndSupported(mContext)) {
                            ToastUitl.showShort("您手机没有安装微信,请安装后再操作!");
                            return;
                        }
                    }
                    // Alipay or WeChat request for the clicked order; the reply arrives in
                    // createOrderPay.
                    OrderListPayRequest request = new OrderListPayRequest();
                    request.setPayType(payType);
                    request.setPayChannel("android");
                    request.setId(data.getId());
                    presenter.createOrderPay(request);
                }
            });
        })
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setCancelable(true)
                .show();
    }

    /**
     * 无密码dialog
     */
    private void noPSDDialog(String hint) {
        // Offers a jump to wallet settings with the current password flag; onRestart reloads
        // wallet info on return.
        CustomDialog.build(OrderSearchActivity.this, R.layout.dialog_common, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvHint = v.findViewById(R.id.tv_hint);
                TextView tvLeft = v.findViewById(R.id.tv_left);
                TextView tvRight = v.findViewById(R.id.tv_right);
                tvHint.setText(hint);
                tvLeft.setText("取消");
                tvRight.setText("设置支付密码");
                tvRight.setOnClickListener(new View.OnClickListener() {//设置
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/WalletSettingActivity/")
                                .withBoolean("passwordStatus", passwordStatus)
                                .navigation();
                    }
                });
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * 输入支付密码dialog
     */
    private void inputPSDDialog() {
        CustomDialog.build(OrderSearchActivity.this, R.layout.dialog_input_psd, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rlCancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText etInput = v.findViewById(R.id.et_input);
                // Clearing this flag lets the dialog window use the soft keyboard, and the next
                // line forces the keyboard visible so digits can be typed right away.
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {   /*输入框*/
                    @Override
                    public void onTextChange(String text, boolean isInputComplete) {
                        // In the shown code this dialog is reached only from the wallet branch, so
                        // payType is account here. Once every digit is entered, the password is
                        // sent with the pay request.
                        if (isInputComplete) {
                            dialog.doDismiss();
                            OrderListPayRequest request = new OrderListPayRequest();
                            request.setPayType(payType);
                            request.setPayChannel("android");
                            request.setId(data.getId());
                            request.setPassword(text);
                            presenter.createOrderPay(request);
                        } else {//未输完时设置边框颜色
                            // While input is incomplete, both border colors are reset on each
                            // change.
                            etInput.setBorderColor(Color.parseColor("#797979"));
                            etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                        }
                    }
                });
                rlCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * 支付密码错误dialog
     */
    private void showErrorDialog() {
        // Shown by getMoneyFailed for code -40001. It works like inputPSDDialog, so a full entry
        // retries the payment, and it adds a forgot-password link.
        CustomDialog.build(OrderSearchActivity.this, R.layout.dialog_input_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rlCancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText etInput = v.findViewById(R.id.et_input);
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                TextView tvForget = v.findViewById(R.id.tv_forget);
                etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {   /*输入框*/
                    @Override
                    public void onTextChange(String text, boolean isInputComplete) {
                        if (isInputComplete) {
                            dialog.doDismiss();
                            OrderListPayRequest request = new OrderListPayRequest();
                            request.setPayType(payType);
                            request.setPayChannel("android");
                            request.setId(data.getId());
                            request.setPassword(text);
                            presenter.createOrderPay(request);
                        } else {//未输完时设置边框颜色
                            etInput.setBorderColor(Color.parseColor("#797979"));
                            etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                        }
                    }
                });
                rlCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                // Forgot password opens the code check screen with from set to "find"; the
                // more-errors dialog uses the same route.
                tvForget.setOnClickListener(new View.OnClickListener() {//找回密码
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/CheckCodeActivity/")
                                .withString("from", "find")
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
     * 错误次数过多dialog
     */
    private void showErrorMoreDialog() {
        // Shown when getAccountState reports a lock or getMoneyFailed gets code -40002. The hint
        // text is fixed.
        CustomDialog.build(OrderSearchActivity.this, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvHint = v.findViewById(R.id.tv_hint);
                tvHint.setText("支付密码错误次数过多，将锁定3小时，建议您找回密码");
                TextView tvCancle = v.findViewById(R.id.tv_cancle);
                TextView tvFind = v.findViewById(R.id.tv_find);//找回
                tvFind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/CheckCodeActivity/")
                                .withString("from", "find")
                                .navigation();
                    }
                });
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    @Override
    public void getList(BaseResponse<OrderListBean> baseResponse) {
        // Assumes the response has data with a records list. Page one replaces the list, turns
        // load-more back on and stops the refresh spinner; later pages only append records that
        // are not empty.
        List<OrderListBean.DataBean> records = baseResponse.getData().getRecords();
        int pages = baseResponse.getData().getPages();
        if (pageIndex == 1) {
            mAdapter.setEnableLoadMore(true);
            smartRefresh.setRefreshing(false);
            if (records.size() > 0) {
                mAdapter.setNewData(records);
            } else {
                mAdapter.replaceData(new ArrayList<OrderListBean.DataBean>());
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            if (records.size() > 0) {
                mAdapter.addData(records);
            }
        }
        // For example, with pages 3, load-more ends after page 3 arrives. With pages 0, page 1
        // never equals it, so only loadMoreComplete runs.
        if (pageIndex == pages) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);//true is gone,false is visible
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void updateOrderState(BaseResponse baseResponse) {
        // Only code 0 shows the message and reloads page one; other codes are ignored here.
        if (baseResponse.getCode() == 0) {
            ToastUitl.showLong(baseResponse.getMsg());
            pageIndex = 1;
            refresh();
        }
    }

    @Override
    public void delOrder(Boolean aBoolean) {
        // A successful delete always reloads page one with the current search text.
        ToastUitl.showLong("删除成功");
        pageIndex = 1;
        refresh();
    }

    @Override
    public void createOrderPay(OrderPayResponse orderPayResponse) {
        // The branch follows payType when the reply arrives, not the type that was sent.
        if (payType.equals(ScoreTradeType.alipay)) {//支付宝
            if (orderPayResponse != null) {
                // PayTask.pay blocks until Alipay finishes, so it runs on a new thread and hands
                // the result string to myHandler.
                Runnable payRunnable = () -> {
                    PayTask aliPayTask = new PayTask(OrderSearchActivity.this);
                    String payInfo = orderPayResponse.getAliAppResponse();
                    String payResultInfo = aliPayTask.pay(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = payResultInfo;
                    myHandler.sendMessage(msg);
                };
                Thread aliPayThread = new Thread(payRunnable);
                aliPayThread.start();
            }
        } else if (payType.equals(ScoreTradeType.wxpay)) {//微信支付
            // The server's prepay fields are copied into a PayReq and passed to the WeChat app;
            // the outcome is handled in onWxPayEvent.
            OrderPayResponse.WxPayApiResponse wxAppApiResponse = orderPayResponse.getWxAppApiResponse();
            if (wxAppApiResponse != null) {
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
        } else if (payType.equals(ScoreTradeType.account)) {//余额支付
            // For wallet payments the reply itself is the result, so success is shown and page one
            // reloads right away.
            ToastUitl.showShort("支付成功,请到施工中刷新查看");
            pageIndex = 1;
            refresh();
        }
    }

    @Override
    public void createNoGuaranteeOrderPay(Boolean aBoolean) {
        // The guarantee-free pay reports success the same way a wallet payment does.
        ToastUitl.showShort("支付成功,请到施工中刷新查看");
        pageIndex = 1;
        refresh();
    }

    @Override
    public void getWalletInfo(MyWalletInfoResponse data) {
        // Stores the balance string and password flag that the pay dialog and wallet branch read
        // later.
        myMoney = data.getRemainingSum();
        passwordStatus = data.isPasswordStatus();
    }

    @Override
    public void getMoneyFailed(int code) {
        // Vibrates for 300 ms on every failure, then chooses a dialog by code; other codes only
        // vibrate.
        vibrator.vibrate(300);
        if (code == -40001) {
            showErrorDialog();
        } else if (code == -40002) {
            showErrorMoreDialog();
        }
    }

    @Override
    public void getAccountState(boolean isLock) {
        // A locked account goes straight to the more-errors dialog; otherwise the password is
        // asked for.
        if (isLock) {
            showErrorMoreDialog();
        } else {
            inputPSDDialog();
        }
    }

    /**
     * Sends the page and a fixed size of 10 as strings; page 2 becomes "2" and "10".
     */
    private void refresh() {
        OrderListBody request = new OrderListBody();
        request.setPageIndex(pageIndex + "");
        request.setPageSize(10 + "");
        request.setSearchContent(etContent);
        presenter.getList(request);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner whenever the presenter ends loading.
        smartRefresh.setRefreshing(false);
    }

    /**
     * 监听充值结果
     *
     * @param event RechargeResultEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(RechargeResultEvent event) {
        // WeChat result codes are mapped to toasts, and only success reloads page one. Codes
        // outside these three show nothing.
        if (event.getCode() == BaseResp.ErrCode.ERR_OK) {//成功
            ToastUitl.showShort("支付成功,请到施工中刷新查看");
            pageIndex = 1;
            refresh();
        } else if (event.getCode() == BaseResp.ErrCode.ERR_COMM) {//错误
            ToastUitl.showShort("支付失败");
        } else if (event.getCode() == BaseResp.ErrCode.ERR_USER_CANCEL) {//取消
            ToastUitl.showShort("支付取消");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so no events are delivered after destruction.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Both back and search close the screen.
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.ll_search) {

            finish();
        }
    }

    //添加自定义的Handle
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread bound in the field initializer. It parses the Alipay result
            // string and treats only status "9000" as success; every other status shows the
            // failure toast.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("resultStatus==" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showShort("支付成功,请到施工中刷新查看");
                        pageIndex = 1;
                        refresh();
                    } else {
                        TextUtils.equals(resultStatus, "8000");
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
