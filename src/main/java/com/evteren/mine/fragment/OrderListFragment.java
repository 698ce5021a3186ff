/*
 * Shows one status tab of the user's work orders as a paged list and handles the row actions:
 * cancel, complete, delete, rate, open details, and pay through Alipay, WeChat Pay or the wallet
 * balance with a payment password. initView reads the user's uuid and VIP flag and builds the
 * adapter. initData turns the "type" argument into a status filter, loads page 1 and fetches
 * wallet info. A row tap stores the row in data and currentPosition, which the later presenter
 * callbacks use to send the order id and to remove that row. The payType field is set in the
 * dialogs and read again when the payment response arrives, so both steps must see the same value.
 */
package com.evteren.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseLazyLoadFragment;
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
import com.evteren.mine.bean.OrderListRefreshEvent;
import com.evteren.mine.bean.request.DelOrderBody;
import com.evteren.mine.bean.request.OrderListBody;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.response.OrderListBean;
import com.evteren.mine.contract.OrderListContract;
import com.evteren.mine.presenter.OrderListPresenter;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view: the presenter calls back into getList, updateOrderState, delOrder,
 * createOrderPay, createNoGuaranteeOrderPay, getWalletInfo, getMoneyFailed, getAccountState and
 * hideLoading with results.
 */
public class OrderListFragment extends BaseLazyLoadFragment<OrderListPresenter> implements OrderListContract.View {

    private OrderListAdapter mAdapter;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout smartRefresh;
    protected View rootView;

    /**
     * Status filter sent as the OrderListBody status. It is set only in initData from argument
     * indexes 0 to 3; any other index leaves it null.
     */
    private String type;
    /**
     * One-based page number. Pull-to-refresh, order state changes and the resume reload reset it
     * to 1, and load-more increments it. getList compares it to the page count to end load-more.
     */
    private int pageIndex = 1;

    private String uuid;

    private View notDataView;

    /**
     * Row whose child view was last tapped. The pay, no-guarantee and password dialogs read its id
     * only when the user confirms, so it must already hold the intended row.
     */
    private OrderListBean.DataBean data;

    /**
     * Adapter position of that row. Delete and every payment success path remove the item at this
     * position.
     */
    private int currentPosition;

    private IWXAPI api;

    /**
     * Set by OrderListRefreshEvent while this tab is visible; onResume reloads the list and wallet
     * info when it is true.
     */
    private boolean isRefreshList;
    /**
     * The Alipay worker thread posts its result to myHandler under this message code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private MyHandler myHandler = new MyHandler();

    /**
     * Payment channel shared by the dialogs and createOrderPay. It starts as alipay, and the VIP
     * no-guarantee path sets it to account, so the next bottom dialog opens with account still
     * chosen unless the balance check resets it.
     */
    private ScoreTradeType payType = ScoreTradeType.alipay;

    /**
     * Only "Y" routes guarantee payments to the no-guarantee dialog; an empty or other value shows
     * the pay dialog.
     */
    private String vipstate;

    /**
     * Balance string from getWalletInfo. It stays null until that callback runs, and the pay
     * dialog disables the wallet row while it is null.
     */
    private String myMoney;

    /**
     * Whether a payment password exists; when false, choosing the wallet leads to the set-password
     * prompt instead of the password input.
     */
    private boolean passwordStatus;


    /**
     * The bundle must carry the int "type" that initData reads; a null bundle would fail there.
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void showLoading() {
    }

    /**
     * Registering on the event bus here is a side effect of the base class asking for the layout;
     * onDestroy unregisters.
     */
    @Override
    protected int getLayoutResId() {
        EventBusHelper.register(this);
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(View view) {
        // Both values come from the "userInfo" preferences with empty defaults. uuid is later
        // compared with the order's sendUuid to decide whether the viewer is the sender.
        uuid = (String) SPUtil.read("userInfo", "uuid", "");
        vipstate = (String) SPUtil.read("userInfo", "vipstate", "");

        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        // The empty view takes its layout params from the list's parent but is not attached
        // (false). It is inflated once and reused each time a page-1 load or a removal empties the
        // list.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);

        // The WeChat API is created and registered once; createOrderPay sends each PayReq through
        // this instance.
        api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        // Used only by getMoneyFailed to give feedback on a password error.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);


        initAdapter();
        initListener();
    }

    private void initAdapter() {
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);


        mAdapter = new OrderListAdapter(uuid);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {
        // The arguments are assumed non-null. The index maps 0 to unpaid, 1 to proceed, 2 to
        // complete and 3 to cancel.
        Bundle getArguments = getArguments();

        int index = getArguments.getInt("type");
        if (index == 0) {
            type = "unpaid";
        } else if (index == 1) {
            type = "proceed";
        } else if (index == 2) {
            type = "complete";

        } else if (index == 3) {
            type = "cancel";
        }

        // The first load uses pageIndex 1. Wallet info is requested right after so that myMoney
        // and passwordStatus are filled before the user can open the pay dialog.
        refresh();


        CommonEmptyRequest commonEmptyRequest = new CommonEmptyRequest();
        presenter.getWalletInfo(commonEmptyRequest);

    }


    private void initListener() {
        // Pull-to-refresh always goes back to the first page; getList then replaces the data
        // rather than appending.
        smartRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            refresh();
        });

        // The page is advanced before the request. With pages 1 and 2 already shown, the next
        // request asks for page 3.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            refresh();
        }, recyclerView);

        // Every child click first records the row and its position, because the confirm dialogs
        // and later callbacks depend on these fields.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            data = (OrderListBean.DataBean) adapter.getData().get(position);
            currentPosition = position;

            long id = data.getId();
            // Cancel, complete and delete share one confirm dialog, told apart by index 0, 1 and
            // 2.
            if (view.getId() == R.id.btn_pay_cancle) {
                showDifferentDialog(0, "您是否确定取消该订单?", id);
            } else if (view.getId() == R.id.btn_pay_pay) {
                // The sender pays by the send pay type and fee; any other viewer by the receive ones.
                boolean sender = uuid.equals(data.getSendUuid());
                OrderWorkPayType payType = sender ? data.getSendPayType() : data.getGetPayType();
                double v = sender ? data.getSendTotalFee() : data.getGetTotalFee();
                // Guarantee and no-guarantee both count as a guarantee payment. A VIP skips
                // payment through the no-guarantee call, and anyone else sees the bottom pay
                // dialog with the fee divided by 100 and passed through formatFloor; for example,
                // 12345 becomes 123.45 before that formatting.
                if (OrderWorkPayType.guarantee.equals(payType) || OrderWorkPayType.noGuarantee.equals(payType)) {
                    if ("Y".equals(vipstate)) {
                        showDontPayBZJDialog();
                    } else {
                        double money = AppUtils.formatFloor(v / 100);
                        showBottomDialog("保障金", "" + money, "" + data.getGetTotalFee(), "" + data.getSendTotalFee());

                    }
                } else if (OrderWorkPayType.projectFunds.equals(payType)) {
                    double money = AppUtils.formatFloor(v / 100);
                    showBottomDialog("工程款", "" + money, "" + data.getSendTotalFee(), "" + data.getGetTotalFee());
                }
            } else if (view.getId() == R.id.tv_query) {
                // The remaining buttons only navigate; the rating and details screens receive the
                // order id, and rating also receives the work number.
                ARouter.getInstance().build("/mine/LegalAidActivity/").navigation();
            } else if (view.getId() == R.id.btn_sure_over) {
                showDifferentDialog(1, "您是否确定完成该订单?", id);
            } else if (view.getId() == R.id.btn_comment) {
                ARouter.getInstance().build("/mine/OrderAppraiseActivity/").withString("workNo", data.getWorkNo()).withLong("id", data.getId()).navigation();
            } else if (view.getId() == R.id.btn_del) {
                showDifferentDialog(2, "您是否确定删除该订单?", id);
            } else if (view.getId() == R.id.ll_item) {
                ARouter.getInstance().build("/mine/orderlistdetailsActivity/").withLong("id", data.getId()).navigation();
            }
        });

    }

    /**
     * The index chooses the action when OK is pressed: 0 sets the status to cancel, 1 sets it to
     * complete, 2 deletes. Any other index does nothing, and cancel does nothing in every case.
     */
    private void showDifferentDialog(int index, String name, long id) {
        MessageDialog.build(activity).setTitle("提示").setMessage(name).setOkButton("确定", (baseDialog, v) -> {
            if (index == 0) {
                UpdateOrderStateBody updateOrderStateBody = new UpdateOrderStateBody(WorkOrderStatus.cancel, id);
                presenter.updateOrderState(updateOrderStateBody);
            } else if (index == 1) {
                UpdateOrderStateBody updateOrderStateBody = new UpdateOrderStateBody(WorkOrderStatus.complete, id);
                presenter.updateOrderState(updateOrderStateBody);
            } else if (index == 2) {
                DelOrderBody delOrderBody = new DelOrderBody(id);
                presenter.delOrder(delOrderBody);
            }
            return false;
        }).setCancelButton("取消", (baseDialog, v) -> false).show();
    }

    /**
     * Confirming sends the order id with payType account through the no-guarantee call.
     * createNoGuaranteeOrderPay removes the row without reading payType.
     */
    private void showDontPayBZJDialog() {
        MessageDialog.build(activity).setTitle("提示").setMessage("由于您是平台认证会员,可以享受免支付保障金特权").setOkButton("确定", (baseDialog, v) -> {
            payType = ScoreTradeType.account;

            OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
            orderListPayRequest.setPayType(payType);
            orderListPayRequest.setPayChannel("android");
            orderListPayRequest.setId(data.getId());
            presenter.createNoGuaranteeOrderPay(orderListPayRequest);
            return false;
        }).setCancelButton("取消", (baseDialog, v) -> false).show();
    }

    /**
     * Any payment row the user taps overwrites the shared payType field. If the user presses pay
     * without tapping a row, the last type chosen is used, which is alipay on first use or when
     * the wallet row is disabled.
     */
    private void showBottomDialog(String type, String money, String guaranteeMoney, String receiveMoney) {
        // The dialog view is bound each time it is shown, so the wallet row is checked against the
        // latest myMoney each time. The selection lambdas and the pay button share the payType
        // field rather than a local.
        CustomDialog.build(activity, R.layout.dialog_pay, (baseDialog, v) -> {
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
            tv_pay_money.setText("¥" + money + "元");

            // The amount and the balance are both strings, parsed and compared as doubles. When
            // the balance is unknown or the amount is larger, the wallet row is greyed out and made
            // unclickable, so account cannot be picked here.
            if (myMoney == null || Double.valueOf(money) > Double.valueOf(myMoney)) {
                // For example, a balance of 50.00 and an amount of 80.0 disable the row. An
                // account choice left from the VIP path falls back to alipay, so the pay button
                // cannot take the wallet branch.
                if (payType == ScoreTradeType.account) {
                    payType = ScoreTradeType.alipay;
                }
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


            // The three rows act as one exclusive choice: each sets payType and shows the check
            // mark only on itself.
            ll_zfb.setOnClickListener(v1 -> {
                payType = ScoreTradeType.alipay;
                iv_zfb.setImageResource(R.mipmap.check_yes);
                iv_wx.setImageResource(R.mipmap.check_no);
                iv_wallet.setImageResource(R.mipmap.check_no);
            });

            ll_wx.setOnClickListener(v1 -> {
                payType = ScoreTradeType.wxpay;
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


            // The dialog closes first. For the wallet, a set password leads to an account-state
            // check, whose callback shows either the lock notice or the password input, and no
            // password leads to the set-password prompt. For Alipay or WeChat, the request is sent
            // without a password, and WeChat first needs the app installed.
            tv_pay.setOnClickListener(v1 -> {
                baseDialog.doDismiss();
                if (payType == ScoreTradeType.account) {
                    if (passwordStatus) {
                        presenter.getAccountState();
                    } else {
                        noPSDDialog("您还未设置支付密码，请在设置后完成余额支付");
                    }
                } else {
                    if (payType == ScoreTradeType.wxpay) {
                        boolean wxAppInstalled = AppUtils.isWxAppInstalledAndSupported(mContext);
                        if (!wxAppInstalled) {
                            ToastUitl.showShort("您手机没有安装微信,请安装后再操作!");
                            return;
                        }
                    }

                    OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
                    orderListPayRequest.setPayType(payType);
                    orderListPayRequest.setPayChannel("android");
                    orderListPayRequest.setId(data.getId());
                    presenter.createOrderPay(orderListPayRequest);
                }
            });

        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show();
    }

    /**
     * Two-button prompt. The right button opens wallet settings and passes the current
     * passwordStatus, and the left one only closes.
     */
    private void noPSDDialog(String hint) {
        CustomDialog.build(activity, R.layout.dialog_common, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
                TextView tv_right = (TextView) v.findViewById(R.id.tv_right);

                tv_hint.setText(hint);
                tv_left.setText("取消");
                tv_right.setText("设置支付密码");
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/WalletSettingActivity/").withBoolean("passwordStatus", passwordStatus).navigation();
                    }
                });
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * The password input clears FLAG_ALT_FOCUSABLE_IM and sets the keyboard to always visible so
     * the keyboard opens with the dialog. Once the field reports a complete entry, it closes and
     * sends createOrderPay with the current payType, the tapped order's id and the password; a
     * partial entry only restores the border colours.
     */
    private void inputPSDDialog() {
        CustomDialog.build(activity, R.layout.dialog_input_psd, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rl_cancle = (RelativeLayout) v.findViewById(R.id.rl_cancle);
                MNPasswordEditText et_input = (MNPasswordEditText) v.findViewById(R.id.et_input);
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


                et_input.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String text, boolean isComplete) {
                        if (isComplete) {
                            dialog.doDismiss();

                            OrderListPayRequest orderListPayRequest = new OrderListPayRequest();
                            orderListPayRequest.setPayType(payType);
                            orderListPayRequest.setPayChannel("android");
                            orderListPayRequest.setId(data.getId());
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
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * Shown when getMoneyFailed reports -40001. It works like the password input with its own
     * layout, so a new complete entry resends the payment, and it adds a forget link that opens
     * CheckCodeActivity with from set to "find".
     */
    private void showErrorDialog() {
        CustomDialog.build(activity, R.layout.dialog_input_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rl_cancle = (RelativeLayout) v.findViewById(R.id.rl_cancle);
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
                            orderListPayRequest.setId(data.getId());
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
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                tv_forget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();

                        ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from", "find").navigation();

                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * Lock notice shown for -40002 or when the account-state check reports locked. The find button
     * opens the same password recovery screen, and cancel only closes.
     */
    private void showErrorMoreDialog() {
        CustomDialog.build(activity, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                TextView tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tv_find = (TextView) v.findViewById(R.id.tv_find);

                tv_hint.setText("支付密码错误次数过多，将锁定3小时，建议您找回密码");

                tv_find.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from", "find").navigation();

                    }
                });

                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * Sends the current status filter and page as strings with a fixed page size of 10; the result
     * arrives in getList, and hideLoading handles the spinner.
     */
    private void refresh() {
        OrderListBody orderListBody = new OrderListBody();
        orderListBody.setStatus(type);
        orderListBody.setPageIndex(pageIndex + "");
        orderListBody.setPageSize("10");
        presenter.getList(orderListBody);
    }

    /**
     * Page 1 replaces the data, or clears it and shows the empty view; later pages append and an
     * empty later page adds nothing. When pageIndex equals the page count, load-more is ended;
     * with 3 pages, loading page 3 ends it.
     */
    @Override
    public void getList(BaseResponse<OrderListBean> response) {
        List<OrderListBean.DataBean> list = response.getData().getRecords();
        int pages = response.getData().getPages();

        if (pageIndex == 1) {
            // Turns load-more back on for a fresh first page, since an earlier last page may have
            // ended it.
            mAdapter.setEnableLoadMore(true);
            smartRefresh.setRefreshing(false);
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                mAdapter.setEmptyView(notDataView);
            }

        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }

        if (pageIndex == pages) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * Also stops the pull-to-refresh spinner, so a failed request does not leave it running.
     */
    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
        smartRefresh.setRefreshing(false);
    }

    @Override
    public void updateOrderState(BaseResponse response) {
        // The order's status changed and the list is filtered by status, so the whole list is
        // reloaded from page 1 instead of editing one row.
        pageIndex = 1;
        refresh();
    }

    /**
     * The deleted row is removed locally rather than reloaded; when nothing is left, the empty
     * view is set and the adapter redrawn.
     */
    @Override
    public void delOrder(Boolean response) {
        ToastUitl.showShort("删除成功");

        mAdapter.remove(currentPosition);
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(notDataView);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Branches on payType as it stands when the response arrives. Alipay's PayTask.pay blocks, so
     * it runs on a new thread and posts its result to myHandler. WeChat fills a PayReq from the
     * response and sends it, and the outcome comes back through onWxPayEvent. The wallet path has
     * finished on the server side, so the row is removed at once.
     */
    @Override
    public void createOrderPay(OrderPayResponse response) {
        if (payType.equals(ScoreTradeType.alipay)) {
            if (response != null) {//调起支付宝
                String orderParam = response.getAliAppResponse(); // 订单信息
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(activity);
                    String result = alipay.pay(orderParam, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else if (payType.equals(ScoreTradeType.wxpay)) {
            //调起微信支付
            OrderPayResponse.WxPayApiResponse wxAppApiResponse = response.getWxAppApiResponse();
            if (wxAppApiResponse != null) {

                PayReq request = new PayReq();
                request.appId = wxAppApiResponse.getAppId();
                request.partnerId = wxAppApiResponse.getPartnerId();   //微信支付上的的商户号
                request.prepayId = wxAppApiResponse.getPrepayId();     //微信支付订单号
                request.nonceStr = wxAppApiResponse.getNonceStr();
                request.timeStamp = wxAppApiResponse.getTimeStamp();
                request.packageValue = wxAppApiResponse.getPackageValue();
                request.sign = wxAppApiResponse.getSign();  //调起的订单后的签名
                request.extData = "app data";

                api.sendReq(request);

            }
        } else if (payType.equals(ScoreTradeType.account)) {
            ToastUitl.showShort("支付成功,请到施工中刷新查看");

            mAdapter.remove(currentPosition);
            if (mAdapter.getData().size() == 0) {
                mAdapter.setEmptyView(notDataView);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The VIP no-guarantee payment succeeded, so the row is removed from this tab the same way as
     * the other payment successes.
     */
    @Override
    public void createNoGuaranteeOrderPay(Boolean response) {
        ToastUitl.showShort("支付成功,请到施工中刷新查看");

        mAdapter.remove(currentPosition);
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(notDataView);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the balance and password flag that showBottomDialog and its pay button read later.
     */
    @Override
    public void getWalletInfo(MyWalletInfoResponse response) {
        myMoney = response.getRemainingSum();
        passwordStatus = response.isPasswordStatus();
    }

    private Vibrator vibrator;

    /**
     * Vibrates for 300 ms first. -40001 reopens the password input with a forget link, -40002
     * shows the lock notice, and any other code only vibrates.
     */
    @Override
    public void getMoneyFailed(int code) {
        vibrator.vibrate(300);
        if (code == -40001) {
            showErrorDialog();
        } else if (code == -40002) {
            showErrorMoreDialog();
        }
    }

    /**
     * A locked account goes straight to the lock notice; otherwise the password input opens.
     */
    @Override
    public void getAccountState(boolean isLock) {
        if (isLock) {
            showErrorMoreDialog();
        } else {
            inputPSDDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload only runs for the tab the user is looking at and only after a refresh event
        // has set the flag; it also refetches wallet info so the balance is current.
        if (isVisible() && getUserVisibleHint()) {
            if (isRefreshList) {
                pageIndex = 1;
                refresh();

                CommonEmptyRequest commonEmptyRequest = new CommonEmptyRequest();
                presenter.getWalletInfo(commonEmptyRequest);
            }
        }
    }

    /**
     * Only sets the flag; the reload itself waits for the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderListRefreshEvent orderListRefreshEvent) {
        if (isVisible() && getUserVisibleHint()) {
            isRefreshList = true;
        }
    }

    /**
     * Only the visible tab reacts, so a single list removes the paid row. Code 0 removes
     * currentPosition like the other success paths, -1 and -2 only show a toast, and other codes
     * do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(RechargeResultEvent rechargeResultEvent) {
        if (isUIVisible) {
            if (rechargeResultEvent.getCode() == 0) {
                ToastUitl.showShort("支付成功,请到施工中刷新查看");
                mAdapter.remove(currentPosition);
                if (mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(notDataView);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (rechargeResultEvent.getCode() == -1) {
                ToastUitl.showShort("支付失败");
            } else if (rechargeResultEvent.getCode() == -2) {
                ToastUitl.showShort("支付取消");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in getLayoutResId, so the bus no longer delivers events
        // to this fragment after destroy.
        EventBusHelper.unregister(this);
    }


    /**
     * Inner handler that reaches the fragment's adapter and fields. It turns the raw Alipay result
     * string from the worker thread into a PayResult and acts on it.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("resultStatus==" + resultStatus);
                    // Only status "9000" counts as success and removes the row; any other status
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUitl.showShort("支付成功,请到施工中刷新查看");
                        mAdapter.remove(currentPosition);
                        if (mAdapter.getData().size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        TextUtils.equals(resultStatus, "8000");
                        ToastUitl.showShort("支付失败");
                    }
                    break;
                }
            }
        }
    }

}
