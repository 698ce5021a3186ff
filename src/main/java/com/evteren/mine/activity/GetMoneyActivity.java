/*
 * Runs the wallet withdrawal screen. It takes the balance and the password flag from the launching
 * intent, then asks the presenter for the user's Alipay and WeChat accounts, which come back
 * through getZFB and getWX. When the user confirms, onClick checks the amount and method and asks
 * the presenter for the account state. getAccountState then opens the account picker or the
 * payment-password dialog. A full password entry sends the withdrawal request, and getMoney or
 * getMoneyFailed handles the reply. The fields hold the choices that carry across these dialog
 * callbacks: payType, userCashOutId, realFee and passwordStatus.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.DecimalInputTextWatcher;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.mine.adapter.MyAccountAdapter;
import com.evteren.mine.bean.request.GetMoneyRequest;
import com.evteren.mine.bean.request.MyAccountListRequest;
import com.evteren.mine.bean.request.UserCashOutAccountType;
import com.evteren.mine.bean.response.GetMoneyBean;
import com.evteren.mine.bean.response.MyAccountListBean;
import com.evteren.mine.contract.GetMoneyConstract;
import com.evteren.mine.presenter.GetMoneyPresenter;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class GetMoneyActivity extends BaseMVPActivity<GetMoneyPresenter> implements GetMoneyConstract.View, View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected EditText etInput;
    protected TextView tvWalletMoney;
    protected TextView tvAll;
    protected ImageView ivZfb;
    protected LinearLayout llZfb;
    protected ImageView ivWx;
    protected LinearLayout llwx;
    protected Button btnOk;
    /**
     * Balance string from the launching intent; shown in the label, copied into the input by the
     * "all" button and compared against the typed amount.
     */
    private String money;
    /**
     * Copy of the Alipay account list with every selection flag cleared; stays null when the
     * presenter returns no accounts, which makes the Alipay row refuse selection.
     */
    private List<MyAccountListBean> zfbList;
    private String tradeType = "getMoney";
    /**
     * Null until the user taps a method row, then "alipay" or "wxpay"; onClick refuses to continue
     * while it is empty.
     */
    private String payType;
    private String payChannel = "android";
    /**
     * Withdrawal amount in cents, computed on each confirm tap and sent as a string in the
     * request.
     */
    private long realFee;
    /**
     * Id of the target cash-out account: the first WeChat account when WeChat is tapped, or the
     * row picked in the Alipay dialog.
     */
    private long userCashOutId;
    /**
     * Whether a payment password exists; starts from the intent and is refreshed by getWalletInfo.
     */
    private boolean passwordStatus;
    private List<MyAccountListBean> wxList;
    /**
     * Kept so the confirmation in showHintDialog can also close the account picker behind it.
     */
    private CustomDialog selectZFBDialog;

    @Override
    protected GetMoneyPresenter createPresenter() {
        return new GetMoneyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_money;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("提现");
        etInput = (EditText) findViewById(R.id.et_input);
        // Every edit of the amount field passes through DecimalInputTextWatcher, set up with the
        // arguments 9 and 2.
        etInput.addTextChangedListener(new DecimalInputTextWatcher(etInput,9,2));
        tvWalletMoney = (TextView) findViewById(R.id.tv_wallet_money);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        ivZfb = (ImageView) findViewById(R.id.iv_zfb);
        llZfb = (LinearLayout) findViewById(R.id.ll_zfb);
        llZfb.setOnClickListener(this);
        ivWx = (ImageView) findViewById(R.id.iv_wx);
        llwx = (LinearLayout) findViewById(R.id.llwx);
        llwx.setOnClickListener(this);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The balance is only shown and compared here; both account lists load in parallel and
        // fill zfbList and wxList when the presenter calls back.
        money = getIntent().getStringExtra("money");
        tvWalletMoney.setText("当前账户余额" + money + "元");
        passwordStatus = getIntent().getBooleanExtra("passwordStatus", false);
        presenter.getZFB(new MyAccountListRequest(UserCashOutAccountType.alipayLogonId));
        presenter.getWX(new MyAccountListRequest(UserCashOutAccountType.wxpayApp));
    }

    /**
     * Runs when the screen comes back into view, for example after WalletSettingActivity, so a
     * newly set payment password reaches passwordStatus through getWalletInfo.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    /**
     * Success callback: result code 2000 goes to the caller before this screen closes.
     */
    @Override
    public void getMoney(GetMoneyBean bean) {
        ToastUitl.showShort("提现成功");
        setResult(2000);
        finish();
    }

    /**
     * -40001 reopens password entry with a "forget" link; -40002 shows the lockout notice; any
     * other code shows nothing here.
     */
    @Override
    public void getMoneyFailed(int code) {
        if (code == -40001) {
            showErrorDialog();
        } else if (code == -40002) {
            showErrorMoreDialog();
        }
    }

    /**
     * An empty or null reply leaves zfbList as it was. Otherwise each bean is unselected before it
     * is added, so the picker opens with no row checked.
     */
    @Override
    public void getZFB(List<MyAccountListBean> beans) {
        if (CollectionUtils.isNullOrEmpty(beans)) return;
        zfbList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSelect(false);
            zfbList.add(beans.get(i));
        }
    }

    /**
     * Only the first WeChat account is used later, so the list is stored as received without
     * clearing flags.
     */
    @Override
    public void getWX(List<MyAccountListBean> beans) {
        if (CollectionUtils.isNullOrEmpty(beans)) return;
        wxList = beans;
    }

    @Override
    public void getWalletInfo(MyWalletInfoResponse bean) {
        passwordStatus = bean.isPasswordStatus();
    }

    /**
     * Reply to presenter.getAccountState, which only the confirm button triggers after payType was
     * checked, so payType is non-null here. Alipay still needs an account chosen before the
     * password; WeChat goes straight to password entry.
     */
    @Override
    public void getAccountState(boolean isError) {
        if (isError) {
            showErrorMoreDialog();
        } else {
            if(payType.equals("alipay")){
                selectZFB();
            }else{
                inputPSDDialog();
            }
        }
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "正在处理...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Dispatches taps on back, "all", the two method rows and confirm; the method rows also swap
     * the two checkbox images so only one looks selected.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_all) {
            etInput.setText(money);
        } else if (v.getId() == R.id.ll_zfb) {
            if (CollectionUtils.isNullOrEmpty(zfbList)) {
                ToastUitl.showShort("当前未绑定支付宝账户，无法提现至该账户");
                return;
            }
            ivZfb.setImageResource(R.mipmap.checkbox_select);
            ivWx.setImageResource(R.mipmap.auth_checkbox_normal);
            payType = "alipay";
        } else if (v.getId() == R.id.llwx) {
            if (CollectionUtils.isNullOrEmpty(wxList)) {
                ToastUitl.showShort("当前未绑定微信账户，无法提现至该账户");
                return;
            }
            ivZfb.setImageResource(R.mipmap.auth_checkbox_normal);
            ivWx.setImageResource(R.mipmap.checkbox_select);
            payType = "wxpay";
            // WeChat needs no picker, so the cash-out account is fixed at selection time.
            userCashOutId = wxList.get(0).getId();
        } else if (v.getId() == R.id.btn_ok) {
            if (TextUtils.isEmpty(etInput.getText().toString())) {
                ToastUitl.showShort("请输入提现金额");
                return;
            }
            //转换为分
            realFee = Math.round(100 * AppUtils.formatFloor(Double.parseDouble(etInput.getText().toString())));
            // The minimum is checked in cents: "12.50" gives 1250 and passes, while 9.99, if
            // AppUtils.formatFloor leaves it unchanged, gives 999 and is rejected.
            if (realFee < 1000) {
                ToastUitl.showShort("提现金额最小为10元");
                return;
            }

            // This compares the typed value itself, not the rounded realFee, against the balance
            // string.
            if (Double.valueOf(etInput.getText().toString()) > Double.valueOf(money)) {
                ToastUitl.showShort("钱包余额不足");
                return;
            }
            if (TextUtils.isEmpty(payType)) {
                ToastUitl.showShort("请选择提现方式");
                return;
            }

            // With a password the server's account state decides the next dialog; without one the
            // user is sent toward setting a password.
            if (passwordStatus) {
                presenter.getAccountState();
            } else {
                noPSDDialog("您还未设置支付密码，请在设置后完成提现");
            }
        }
    }

    /**
     * Bottom sheet listing zfbList. Tapping a row records its id, checks only that row and then
     * continues to a confirmation or to password entry.
     */
    private void selectZFB() {
        selectZFBDialog = CustomDialog.build(this, R.layout.dialog_select_zfb, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RecyclerView recyclerView = v.findViewById(R.id.recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                MyAccountAdapter accountAdapter = new MyAccountAdapter();
                recyclerView.setAdapter(accountAdapter);
                accountAdapter.setNewData(zfbList);
                accountAdapter.setEdit(true);
                accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The id comes from the adapter's data, which setNewData was given as
                        // zfbList, so the position indexes both the same way.
                        userCashOutId = accountAdapter.getData().get(position).getId();
                        for (int i=0;i<zfbList.size();i++){
                            if(i==position){
                                zfbList.get(i).setSelect(true);
                            }else{
                                zfbList.get(i).setSelect(false);
                            }
                        }
                        accountAdapter.notifyDataSetChanged();
                        // With several Alipay accounts the user confirms the chosen one first; a
                        // single account goes directly to the password.
                        if(zfbList.size()>1){
                            showHintDialog();
                        }else{
                            inputPSDDialog();
                        }
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true);
        selectZFBDialog.show();
        // Dismissal clears every selection flag so the next opening starts with no row checked;
        // userCashOutId keeps the last pick.
        selectZFBDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                for (int i=0;i<zfbList.size();i++){
                    zfbList.get(i).setSelect(false);
                }
            }
        });
    }

    /**
     * Confirmation that shows the typed amount, colored through Html.fromHtml. Confirming closes
     * this dialog and the picker before asking for the password.
     */
    private void showHintDialog() {
        CustomDialog.build(this, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                String amount = etInput.getText().toString();
                String text;
                if(payType.equals("alipay")){
                    text = "是否确认将余额<font color='#0083FF'>"+amount+"</font>提现至选中支付宝账户?";
                }else{
                    text = "是否确认将余额<font color='#0083FF'>"+amount+"</font>提现至微信账户?";
                }
                TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                tv_hint.setText(Html.fromHtml(text));
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tvFind = (TextView) v.findViewById(R.id.tv_find);
                tvFind.setText("确定");
                tvFind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        if(selectZFBDialog!=null){
                            selectZFBDialog.doDismiss();
                        }

                        // passwordStatus is read again at tap time, since getWalletInfo may have
                        // changed it while the dialogs were open.
                        if (passwordStatus) {
                            inputPSDDialog();
                        } else {
                            noPSDDialog("您还未设置支付密码，请在设置后完成提现");
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * Offers to open WalletSettingActivity when no payment password is set; the hint text comes
     * from the caller.
     */
    private void noPSDDialog(String hint) {
        CustomDialog.build(this, R.layout.dialog_common, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                TextView tvLeft = v.findViewById(R.id.tv_left);
                TextView tvRight = v.findViewById(R.id.tv_right);
                tv_hint.setText(hint);
                tvLeft.setText("取消");
                tvRight.setText("设置支付密码");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        // The current passwordStatus goes along as an extra; on return onRestart
                        // reloads it from the server.
                        Intent intent = new Intent(mContext, WalletSettingActivity.class);
                        intent.putExtra("passwordStatus", passwordStatus);
                        startActivity(intent);
                    }
                });
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * Password dialog that submits the withdrawal. A complete entry closes it and sends the
     * request built from the fields chosen earlier.
     */
    private void inputPSDDialog() {
        CustomDialog.build(GetMoneyActivity.this, R.layout.dialog_input_psd, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rlCancel = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText etInput = v.findViewById(R.id.et_input);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's password field use the input
                // method, and the soft-input mode asks for the keyboard to show with the dialog.
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String text, boolean complete) {
                        if (complete) {
                            dialog.doDismiss();
                            // The amount goes as realFee in cents, turned into text, e.g. 1250
                            // becomes "1250", and the typed password is passed as the last
                            // argument.
                            GetMoneyRequest request =
                                    new GetMoneyRequest(tradeType, payType, payChannel, realFee + "", text);
                            GetMoneyRequest.Data data = new GetMoneyRequest.Data(userCashOutId);
                            // The cash-out account id travels as a JSON string built by Gson from
                            // GetMoneyRequest.Data.
                            request.setDatas(new Gson().toJson(data));
                            presenter.getMoney(request);
                        } else {
                            // While the entry is incomplete, the field's two border colors are set
                            // again on each change.
                            etInput.setBorderColor(Color.parseColor("#797979"));
                            etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                        }
                    }
                });
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    /**
     * Shown after code -40001: the same submit flow as inputPSDDialog, with a link that closes the
     * dialog and opens CheckCodeActivity.
     */
    private void showErrorDialog() {
        CustomDialog.build(GetMoneyActivity.this, R.layout.dialog_input_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rlCancel = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText etInput = v.findViewById(R.id.et_input);
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                TextView tv_forget = v.findViewById(R.id.tv_forget);
                etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String text, boolean complete) {
                        // Like inputPSDDialog, this dialog closes after a full entry. A further
                        // failure opens a new one from getMoneyFailed.
                        if (complete) {
                            dialog.doDismiss();
                            GetMoneyRequest request =
                                    new GetMoneyRequest(tradeType, payType, payChannel, realFee + "", text );
                            GetMoneyRequest.Data data = new GetMoneyRequest.Data(userCashOutId);
                            request.setDatas(new Gson().toJson(data));
                            presenter.getMoney(request);
                        } else {
                            etInput.setBorderColor(Color.parseColor("#797979"));
                            etInput.setBorderSelectedColor(Color.parseColor("#2f82ff"));
                        }
                    }
                });
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                // Opens the code check with "from" set to "find" and leaves this screen open under
                // it.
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
     * Lockout notice for code -40002 or an error account state; cancel only closes the dialog.
     */
    private void showErrorMoreDialog() {
        CustomDialog.build(GetMoneyActivity.this, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = (TextView) v.findViewById(R.id.tv_hint);
                tv_hint.setText("支付密码错误次数过多，将锁定3小时，建议您找回密码");
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                TextView tvFind = (TextView) v.findViewById(R.id.tv_find);
                tvFind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the forget link in showErrorDialog, this one also finishes the
                        // withdrawal screen after starting the code check.
                        dialog.doDismiss();
                        ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from", "find").navigation();
                        finish();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

}
