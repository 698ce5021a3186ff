/*
 * Hosts the screen for sending a red packet to a group: the user picks a common or ad packet, a
 * random-split total or a fixed per-packet amount, a count and a greeting, and for ad packets
 * uploads one image. Text watchers keep singleMoney, totalCount, totalMoney and totalFee in step
 * with the two number fields. The confirm button runs showPayDialog, which checks the input
 * against limits loaded by getConfig and then offers Alipay, WeChat Pay or wallet payment. The
 * presenter answers through the RedpacketContract.View callbacks, and create starts the chosen
 * payment. Wallet payment first passes through getAccountState and a password dialog, and
 * getMoneyFailed opens the error dialogs. Alipay results return through MyHandler and WeChat
 * results through an EventBus event, and a successful result from any of the three payment types
 * reaches success, which posts a refresh event and closes this screen and the group settings
 * screen.
 */
package com.example.interest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.example.interest.R;
import com.example.interest.bean.GroupDetailsRedPackageRefreshEvent;
import com.example.interest.bean.RedPacketBean;
import com.example.interest.bean.RedPacketConfigBean;
import com.example.interest.contract.RedpacketContract;
import com.example.interest.presenter.RedPacketPersenter;
import com.example.interest.requestbody.RedPacketBody;
import com.evteren.library_base.util.DecimalInputTextWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.PayResult;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.RechargeResultEvent;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.listener.OnItemClickListener;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from getLayoutId until onDestroy, so onRefreshRedPackageEvent and
 * onWxPayEvent are delivered only while the screen exists.
 */
public class RedpacketActivity extends BaseMVPActivity<RedPacketPersenter> implements RedpacketContract.View, View.OnClickListener {

    /**
     * The what value the Alipay worker thread puts on its result Message, which MyHandler switches
     * on.
     */
    private static final int SDK_PAY_FLAG = 1;


    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected TextView tvGeneral;
    protected TextView tvAd;
    protected TextView tvGeneralTotal;
    protected TextView tvGeneralSingle;
    protected EditText etMoney;
    protected LinearLayout llUpdateGeneral;
    protected LinearLayout llUpdateLuck;
    protected TextView tvAdHint;
    protected EditText etNum;
    protected TextView tvPersonTotal;
    protected EditText etContent;
    protected LinearLayout llAdImage;
    protected RecyclerView recyclerview;
    protected TextView tvMoney;
    protected Button btnConfirm;
    protected TextView tvCheck;
    protected TextView tvHint;


    /**
     * Which input form is active: "luck" (total amount split at random), "general" (fixed amount
     * per packet) or "ad"; showPayDialog uses it to pick its validation branch and its
     * empty-amount hint.
     */
    private String mode = "luck";
    /**
     * tradeType and payChannel are constant here and passed into every RedPacketBody built on this
     * screen.
     */
    private String tradeType = "createRedpack";
    /**
     * Set by the pay dialog rows to "alipay", "wxpay" or "account"; create reads it to decide how
     * to carry out the server's answer.
     */
    private String payType = "alipay";
    private String payChannel = "android";

    /**
     * The greeting sent with the packet; the content watcher overwrites it on every keystroke and
     * showPayDialog sets it to the default when the field is empty.
     */
    private String title = "恭喜发财,大吉大利";
    /**
     * "random" when etMoney holds the total to split, "fixed" when it holds the amount of each
     * packet; the money watchers compute totalMoney differently for each.
     */
    private String redpackType = "random";
    /**
     * "common" or "ad"; selects the title length limit (20 or 30 characters), whether an image is
     * required and which minimum applies.
     */
    private String redpackCategory = "common";

    private String groupId;
    private int classId;
    private int totalPerson;

    private double singleMoney;   //单价
    private int totalCount;       //个数
    private String totalMoney;    //总价
    private String myMoney;       //钱包金额
    private String redpackImg;    //广告图url
    /**
     * Amount in cents sent to the server, derived by the watchers from singleMoney multiplied by
     * 100 and truncated with intValue.
     */
    private int totalFee;
    /**
     * True once the wallet has a payment password, as reported by getWalletInfo; wallet payment
     * opens the set-password dialog when it is false.
     */
    private boolean passwordStatus;

    private double createMax;  //红包总额度上限
    private double oneMax;     //单个红包额度上限
    private double commonMin;  //普通红包单包额度下限
    private double adMin;      //广告红包单包额度下限

    // 选择传图
    private GridImageAdapter adapter;
    /**
     * One image at most; used both as the adapter's limit and as the picker's limit in
     * checkPermissions.
     */
    private int maxSelectNum = 1;
    /**
     * Holds the picked media shared with the adapter; onActivityResult appends to it, and
     * showButton requires it to be non-empty before enabling an ad packet.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created during field initialisation on the main thread, so its no-argument Handler
     * constructor binds it to the main looper and handleMessage runs on the UI thread.
     */
    private MyHandler myHandler = new MyHandler();
    private IWXAPI api;
    private Vibrator vibrator;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false).statusBarColor(R.color.red_packet).init();
    }

    /**
     * Registering here, before the layout is inflated, means the subscription is already active
     * when initView and initData run.
     */
    @Override
    public int getLayoutId() {
        EventBusHelper.register(this);
        return R.layout.activity_red_packet;
    }

    @Override
    public void initView() {
        // Clears files the picture library cached earlier so stale picks are not offered again.
        PictureFileUtils.deleteAllCacheDirFile(RedpacketActivity.this);
        // The WeChat API object is registered under the app id here and is used later only in
        // create to send the PayReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rlTvRight = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        tvGeneral = (TextView) findViewById(R.id.tv_general);
        tvGeneral.setOnClickListener(this);
        tvAd = (TextView) findViewById(R.id.tv_ad);
        tvAd.setOnClickListener(this);
        tvGeneralTotal = (TextView) findViewById(R.id.tv_general_total);
        tvGeneralSingle = (TextView) findViewById(R.id.tv_general_single);
        etMoney = (EditText) findViewById(R.id.et_money);
        llUpdateGeneral = (LinearLayout) findViewById(R.id.ll_update_general);
        llUpdateGeneral.setOnClickListener(this);
        llUpdateLuck = (LinearLayout) findViewById(R.id.ll_update_luck);
        llUpdateLuck.setOnClickListener(this);
        tvAdHint = (TextView) findViewById(R.id.tv_ad_hint);
        String str = "广告红包以普通红包形式发放，且单个红包金额至少<font color=\"#1F61C5\">" + 1 + "</font>元";
        tvAdHint.setText(Html.fromHtml(str));

        etNum = (EditText) findViewById(R.id.et_num);
        tvPersonTotal = (TextView) findViewById(R.id.tv_person_total);
        etContent = (EditText) findViewById(R.id.et_content);
        llAdImage = (LinearLayout) findViewById(R.id.ll_ad_image);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        tvCheck = (TextView) findViewById(R.id.tv_check);
        tvCheck.setOnClickListener(this);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //初始化布局
        initWidget();
        setListener();
    }

    /**
     * Reloads the wallet when the user comes back from another screen, for example after setting a
     * password from noPSDDialog, so the balance and passwordStatus used by the pay dialog are
     * current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    /**
     * Multiplies through BigDecimal built from decimal strings so the result carries no binary
     * error: countResult(0.1, 3) gives 0.3 rather than 0.30000000000000004, and countResult(12.5,
     * 100) gives 1250.0, whose intValue is 1250.
     */
    public BigDecimal countResult(double n1, int n2) {
        BigDecimal bd1 = new BigDecimal(String.valueOf(n1));
        BigDecimal bd2 = new BigDecimal(String.valueOf(n2));
        return bd1.multiply(bd2);
    }

    private void setListener() {

        // Two watchers are attached to the same field; both fire on each change, in the order they
        // were added.
        etMoney.addTextChangedListener(new DecimalInputTextWatcher(etMoney, 7, 2));
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setNum runs first so the text read on the next lines is already trimmed; when
                // setNum calls setText, this watcher fires again re-entrantly before the outer
                // call continues.
                setNum(etMoney, 2, s);
                String etMoneyStr = etMoney.getText().toString();
                String etNumStr = etNum.getText().toString();
                showButton(etMoneyStr, etNumStr);
                // Blank fields leave singleMoney and totalCount at their previous values rather
                // than resetting them to zero.
                if (!TextUtils.isEmpty(etMoneyStr)) {
                    singleMoney = Double.valueOf(etMoneyStr);
                }
                if (!TextUtils.isEmpty(etNumStr)) {
                    totalCount = Integer.valueOf(etNumStr);
                }
                // In fixed mode the total needs both fields, for example 2.5 per packet × 4
                // packets = "10.0"; totalFee is still the per-packet amount in cents, here 250.
                if (redpackType.equals("fixed")) {

                    if (!TextUtils.isEmpty(etMoneyStr) && !TextUtils.isEmpty(etNumStr)) {
                        totalMoney = countResult(singleMoney, totalCount).toString();
                        totalFee = countResult(singleMoney, 100).intValue();
                        tvMoney.setText("¥ " + totalMoney);
                    } else {
                        tvMoney.setText("¥ " + 0 + ".00");
                    }
                } else if (redpackType.equals("random")) {
                    if (!TextUtils.isEmpty(etMoneyStr)) {
                        // In random mode the entered figure is already the total, so multiplying
                        // by 1 only turns it into BigDecimal text, and totalFee is the whole total
                        // in cents, for example "12.5" gives 1250.
                        totalMoney = countResult(singleMoney, 1).toString();
                        totalFee = countResult(singleMoney, 100).intValue();
                        tvMoney.setText("¥ " + totalMoney);
                    } else {
                        tvMoney.setText("¥ " + 0 + ".00");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Mirrors the money watcher but without setNum, since the count field carries no decimals
        // to trim.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String etMoneyStr = etMoney.getText().toString();
                String etNumStr = etNum.getText().toString();
                showButton(etMoneyStr, etNumStr);
                if (!TextUtils.isEmpty(etMoneyStr)) {
                    singleMoney = Double.valueOf(etMoneyStr);
                }
                if (!TextUtils.isEmpty(etNumStr)) {
                    totalCount = Integer.valueOf(etNumStr);
                    // Only warns; the hard stop on more than 1000 packets is in showPayDialog.
                    if (totalCount > 1000) {
                        ToastUitl.showShort("红包个数不能超过1000个");
                    }
                }
                if (redpackType.equals("fixed")) {
                    if (!TextUtils.isEmpty(etMoneyStr) && !TextUtils.isEmpty(etNumStr)) {
                        totalMoney = countResult(singleMoney, totalCount).toString();
                        totalFee = countResult(singleMoney, 100).intValue();
                        tvMoney.setText("¥ " + totalMoney);
                    } else {
                        tvMoney.setText("¥ " + 0 + ".00");
                    }
                } else if (redpackType.equals("random")) {
                    if (!TextUtils.isEmpty(etMoneyStr)) {
                        totalMoney = countResult(singleMoney, 1).toString();
                        totalFee = countResult(singleMoney, 100).intValue();
                        tvMoney.setText("¥ " + totalMoney);
                    } else {
                        tvMoney.setText("¥ " + 0 + ".00");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps title in step with the field; the length limit matches the one
                // showPayDialog enforces for the current category.
                title =  etContent.getText().toString();
                if (redpackCategory.equals("common") && title.length() > 20) {
                    ToastUitl.showShort("最多输入20个字");
                }
                if (redpackCategory.equals("ad") && title.length() > 30) {
                    ToastUitl.showShort("最多输入30个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Colours the confirm button and shows the fee hint only when both fields are filled; for ad
     * packets it additionally needs a picked image, and when an ad packet has no image yet the
     * button and hint are left as they were.
     */
    private void showButton(String etMoneyStr, String etNumStr) {
        if (!TextUtils.isEmpty(etMoneyStr) && !TextUtils.isEmpty(etNumStr)) {
            if (redpackCategory.equals("ad")) {
                if (!CollectionUtils.isNullOrEmpty(selectList)) {
                    btnConfirm.setBackgroundResource(R.drawable.shape_red_button_yes);
                    tvHint.setVisibility(View.VISIBLE);
                    // The fee hint is 0.6% of the entered amount computed in BigDecimal, for
                    // example 100 becomes "100.0" × "0.006" = "0.6000", whose scale of four digits
                    // is kept in the text shown.
                    double a = Double.parseDouble(etMoney.getText().toString());
                    double b = 0.006;
                    BigDecimal bd1 = new BigDecimal(Double.toString(a));
                    BigDecimal bd2 = new BigDecimal(Double.toString(b));
                    BigDecimal mul = bd1.multiply(bd2);
                    String s = mul.toString();
                    tvHint.setText("使用第三方支付所产生的的手续费用" + s + "元将暂时由平台代为支付");
                }
            } else {
                btnConfirm.setBackgroundResource(R.drawable.shape_red_button_yes);
                tvHint.setVisibility(View.VISIBLE);
                double a = Double.parseDouble(etMoney.getText().toString());
                double b = 0.006;
                BigDecimal bd1 = new BigDecimal(Double.toString(a));
                BigDecimal bd2 = new BigDecimal(Double.toString(b));
                BigDecimal mul = bd1.multiply(bd2);
                String s = mul.toString();
                tvHint.setText("使用第三方支付所产生的的手续费用" + s + "元将暂时由平台代为支付");
            }
        } else {
            btnConfirm.setBackgroundResource(R.drawable.shape_red_button_no);
            tvHint.setVisibility(View.GONE);
        }
    }

    //只能输入正数
    private void setNum(EditText etMoney, int num2, CharSequence s) {
        //截断超出位数的小数
        if (s.toString().contains(".")) {
            // If more than num2 digits follow the point, the text is cut back: "3.456" with num2 =
            // 2 becomes "3.45" and the cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > num2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + num2 + 1);
                etMoney.setText(s);
                etMoney.setSelection(s.length());
            }
        }
        //判断是否是“.”开头
        if (s.toString().trim().equals(".")) {
            // A lone "." becomes "0." with the cursor after the point.
            s = "0" + s;
            etMoney.setText(s);
            etMoney.setSelection(2);
        }

        //第一位为0且第二位不是小数点时，只保留0
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading zero followed by anything but a point is cut to just "0", so "05" becomes
            // "0"; the early return skips nothing else since this is the last check.
            if (!s.toString().substring(1, 2).equals(".")) {
                etMoney.setText(s.subSequence(0, 1));
                etMoney.setSelection(1);
                return;
            }

        }
    }

    /**
     * Expects the launching intent to carry "groupId" as a numeric string and "totalPerson" as an
     * int; a missing or non-numeric groupId makes Integer.valueOf throw NumberFormatException.
     */
    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        totalPerson = getIntent().getIntExtra("totalPerson", 0);
        String str = "本圈组共<font color=\"#1F61C5\">" + totalPerson + "</font>人";
        tvPersonTotal.setText(Html.fromHtml(str));
        classId = Integer.valueOf(groupId);
        // 配置接口
        presenter.getConfig();
        presenter.getWalletInfo(new CommonEmptyRequest());
    }

    @Override
    protected RedPacketPersenter createPresenter() {
        return new RedPacketPersenter();
    }

    /**
     * The category tabs reset the form through clickTvGeneral or clickTvAd, while the two switch
     * rows only flip between random and fixed within a common packet and convert the amount
     * already typed through showText.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_tv_right) {
            startActivity(new Intent(this, RedPacketRecordActivity.class));
        } else if (v.getId() == R.id.tv_general) {   //普通
            mode = "luck";
            clickTvGeneral();
        } else if (v.getId() == R.id.tv_ad) {  //广告
            mode = "ad";
            clickTvAd();
        } else if (v.getId() == R.id.ll_update_general) {
            // redpackType is set before showText so that the money watcher, fired by showText's
            // setText, already computes totalMoney in fixed mode.
            redpackType = "fixed";
            mode = "general";
            showText();
        } else if (v.getId() == R.id.ll_update_luck) {
            redpackType = "random";
            mode = "luck";
            showText();
        } else if (v.getId() == R.id.btn_confirm) {
            showPayDialog();
        } else if (v.getId() == R.id.tv_check) {
            ARouter.getInstance().
                    build("/mine/webview/").
                    withString("title", "红包规则").
                    withString("url", "https://h5.redpacket.example/#/redEnvelope").
                    navigation();
        }
    }

    /**
     * Validates in order: amount present, count present, count at most 1000, title length, ad
     * image uploaded, then the per-packet and total limits; each failure toasts and returns before
     * any dialog opens.
     */
    private void showPayDialog() {
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            if (mode.equals("luck")) {
                ToastUitl.showShort("请输入总金额");
            } else if (mode.equals("general")) {
                ToastUitl.showShort("请输入单个金额");
            } else if (mode.equals("ad")) {
                ToastUitl.showShort("请输入单个红包金额");
            }
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            ToastUitl.showShort("请输入红包个数");
            return;
        }
        // totalCount comes from the count watcher, not from re-parsing the field here.
        if (totalCount > 1000) {
            ToastUitl.showShort("红包个数不能超过1000个");
            return;
        }
        String title = etContent.getText().toString();
        if (redpackCategory.equals("common")) {
            if (TextUtils.isEmpty(title)) {
                this.title = "恭喜发财,大吉大利";
            } else if (title.length() > 20) {
                ToastUitl.showShort("红包内容最多输入20个字");
                return;
            } else {
                this.title = title;
            }
        } else if (redpackCategory.equals("ad")) {
            if (TextUtils.isEmpty(title)) {
                this.title = "恭喜发财,大吉大利";
            } else if (title.length() > 30) {
                ToastUitl.showShort("红包内容最多输入30个字");
                return;
            } else {
                this.title = title;
            }
        }
        // Whatever the category branch above assigned, this leaves title as the typed text or the
        // default greeting when it is empty; the branch above still supplies the length checks and
        // their early returns.
        this.title = TextUtils.isEmpty(title) ? "恭喜发财,大吉大利" : title;
        if (redpackCategory.equals("ad")) {
            if (TextUtils.isEmpty(redpackImg)) {
                ToastUitl.showShort("请上传广告图片");
                return;
            }
        }
        if (redpackCategory.equals("common")) {
            if (mode.equals("general")) {
                //单个金额
                Double text = Double.valueOf(etMoney.getText().toString());
                if (text < commonMin) {
                    ToastUitl.showShort("单个红包金额不能低于" + commonMin + "元");
                    return;
                }
                if (text > oneMax) {
                    ToastUitl.showShort("单个红包金额不能高于" + oneMax + "元");
                    return;
                }
                Integer num = Integer.valueOf(etNum.getText().toString());
                // The total is checked exactly through countResult, for example 0.1 × 3 compares
                // as 0.3 against createMax.
                if (countResult(text, num).doubleValue() > createMax) {
                    ToastUitl.showShort("红包总金额不能高于" + createMax + "元");
                    return;
                }
            } else if (mode.equals("luck")) {
                //总金额
                Double moneyInt = Double.valueOf(etMoney.getText().toString());
                Integer numInt = Integer.valueOf(etNum.getText().toString());
                // In random mode the per-packet check uses the average share, for example 10 ÷ 4 =
                // 2.5 compared with commonMin and oneMax, while the entered total itself is
                // compared with createMax.
                double luckCountResult = moneyInt / numInt;
                if (luckCountResult < commonMin) {
                    ToastUitl.showShort("单个红包金额不能低于" + commonMin + "元");
                    return;
                }
                if (luckCountResult > oneMax) {
                    ToastUitl.showShort("单个红包金额不能高于" + oneMax + "元");
                    return;
                }
                if (moneyInt > createMax) {
                    ToastUitl.showShort("红包总金额不能高于" + createMax + "元");
                    return;
                }
            }
        } else if (redpackCategory.equals("ad")) {
            Double moneyAd = Double.valueOf(etMoney.getText().toString());
            int num = Integer.valueOf(etNum.getText().toString());
            // Ad packets are fixed per packet, so the per-packet amount is checked against adMin
            // and oneMax and the product with the count against createMax.
            double adTotalMoney = countResult(moneyAd, num).doubleValue();  //广告总金额
            if (moneyAd < adMin) {
                ToastUitl.showShort("广告红包单个金额不能低于" + adMin + "元");
                return;
            }
            if (moneyAd > oneMax) {
                ToastUitl.showShort("单个红包金额不能高于" + oneMax + "元");
                return;
            }
            if (adTotalMoney > createMax) {
                ToastUitl.showShort("红包总金额不能高于" + createMax + "元");
                return;
            }
        }
        // Reset before each dialog so payType matches the payment option first shown as selected.
        payType = "alipay";
        CustomDialog.build(RedpacketActivity.this, R.layout.select_pay_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvPayMoney = v.findViewById(R.id.tv_pay_money);//支付金额
                TextView tvPay = v.findViewById(R.id.tv_pay);   //确认支付
                LinearLayout llZfb = v.findViewById(R.id.ll_zfb);  //支付宝支付
                LinearLayout llWx = v.findViewById(R.id.ll_wx);    //微信支付
                LinearLayout llWallet = v.findViewById(R.id.ll_wallet);  //钱包支付
                ImageView ivZFB = v.findViewById(R.id.iv_zfb);
                ImageView ivWx = v.findViewById(R.id.iv_wx);
                ImageView ivWallet = v.findViewById(R.id.iv_wallet);
                ImageView ivWalletIcon = v.findViewById(R.id.iv_wallet_icon);
                TextView tvWallet = v.findViewById(R.id.tv_wallet);
                TextView tvType = v.findViewById(R.id.tv_type);

                tvPayMoney.setText("¥" + totalMoney);
                tvWallet.setText("钱包余额（剩余¥" + myMoney + ")");
                // 钱包余额不足、灰色置灰、余额支付不可选
                if (myMoney == null || Double.valueOf(totalMoney) > Double.valueOf(myMoney)) {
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
                llZfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = "alipay";
                        ivZFB.setImageResource(R.mipmap.check_yes);
                        ivWx.setImageResource(R.mipmap.check_no);
                        ivWallet.setImageResource(R.mipmap.check_no);
                    }
                });
                llWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = "wxpay";
                        ivZFB.setImageResource(R.mipmap.check_no);
                        ivWx.setImageResource(R.mipmap.check_yes);
                        ivWallet.setImageResource(R.mipmap.check_no);

                    }
                });
                llWallet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = "account";
                        ivZFB.setImageResource(R.mipmap.check_no);
                        ivWx.setImageResource(R.mipmap.check_no);
                        ivWallet.setImageResource(R.mipmap.check_yes);

                    }
                });
                // Wallet payment does not call create directly; it asks the presenter for the
                // account state, whose callback opens either the password dialog or the locked
                // dialog.
                tvPay.setOnClickListener(view -> {
                    if (payType.equals("account")) {
                        if (passwordStatus) {
                            presenter.getAccountState();
                        } else {
                            noPSDDialog("您还未设置支付密码，请在设置后完成余额支付");
                        }
                        return;
                    }
                    // 判断微信
                    if (payType.equals("wxpay")) {
                        if (!AppUtils.isWxAppInstalledAndSupported(mContext)) {
                            ToastUitl.showShort("您手机没有安装微信,请安装后再操作!");
                            return;
                        }
                    }
                    // Builds the order body without a password; the password variant is built only
                    // inside the password dialogs.
                    RedPacketBody body = new RedPacketBody(tradeType, payType, payChannel);
                    RedPacketBody.Data data = new RedPacketBody.Data(RedpacketActivity.this.title, totalFee, totalCount, redpackType, redpackCategory, classId);
                    if (redpackCategory.equals("ad")) {
                        data.setRedpackImg(redpackImg);
                    }
                    body.setData(data);
                    presenter.create(body);
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show();
    }

    //显示设置支付密码Dialog
    private void noPSDDialog(String hint) {
        // Shown when wallet payment is chosen without a payment password; its confirm button opens
        // the wallet settings screen, and onRestart reloads the password status when the user
        // returns.
        CustomDialog.build(RedpacketActivity.this, R.layout.dialog_common, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_hint = v.findViewById(R.id.tv_hint);
                TextView tv_left = v.findViewById(R.id.tv_left);
                TextView tv_right = v.findViewById(R.id.tv_right);
                tv_hint.setText(hint);
                tv_left.setText("取消");
                tv_right.setText("设置支付密码");
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        //设置支付密码
                        ARouter.getInstance().
                                build("/mine/WalletSettingActivity/").
                                withBoolean("passwordStatus", passwordStatus).
                                navigation();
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

    //显示输入支付密码Dialog
    private void inputPSDDialog() {
        // Collects the six-digit style password for wallet payment and, once entry is complete,
        // sends the same order body as the pay dialog with the password attached.
        CustomDialog.build(RedpacketActivity.this, R.layout.dialog_input_psd, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rlCancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText etInput = v.findViewById(R.id.et_input);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's input receive the soft
                // keyboard, and ALWAYS_VISIBLE opens it as the dialog appears.
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String psd, boolean isFinish) {
                        // The dialog closes before the request so a wrong password answered
                        // through getMoneyFailed opens showErrorDialog on a clean screen.
                        if (isFinish) {
                            dialog.doDismiss();
                            RedPacketBody body = new RedPacketBody(tradeType, payType, payChannel);
                            RedPacketBody.Data data = new RedPacketBody.Data(title, totalFee, totalCount, redpackType, redpackCategory, classId);
                            if (redpackCategory.equals("ad")) {
                                data.setRedpackImg(redpackImg);
                            }
                            body.setData(data);
                            body.setPassword(psd);
                            presenter.create(body);
                        } else {
                            // Until entry is complete, the border colours are reset on each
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
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    //显示密码错误Dialog
    private void showErrorDialog() {
        // Same password entry and request as inputPSDDialog, plus a link to the password recovery
        // flow.
        CustomDialog.build(RedpacketActivity.this, R.layout.dialog_input_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                RelativeLayout rlCancle = v.findViewById(R.id.rl_cancle);
                MNPasswordEditText etInput = v.findViewById(R.id.et_input);
                dialog.dialog.get().getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.dialog.get().getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                TextView tvForget = v.findViewById(R.id.tv_forget);
                etInput.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String psd, boolean isFinish) {
                        // Like inputPSDDialog, this dialog closes after a full entry. Another
                        // wrong password opens a new one through getMoneyFailed.
                        if (isFinish) {
                            dialog.doDismiss();
                            RedPacketBody body = new RedPacketBody(tradeType, payType, payChannel);
                            RedPacketBody.Data data = new RedPacketBody.Data(title, totalFee, totalCount, redpackType, redpackCategory, classId);
                            if (redpackCategory.equals("ad")) {
                                data.setRedpackImg(redpackImg);
                            }
                            body.setData(data);
                            body.setPassword(psd);
                            presenter.create(body);
                        } else {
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
                tvForget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        ARouter.getInstance().
                                build("/mine/CheckCodeActivity/").
                                withString("from", "find")
                                .navigation();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    //显示密码错误太多Dialog
    private void showErrorMoreDialog() {
        // Offers only recovery or cancel; no order can be sent from this dialog.
        CustomDialog.build(RedpacketActivity.this, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvHint = v.findViewById(R.id.tv_hint);
                tvHint.setText("支付密码错误次数过多，将锁定3小时，建议您找回密码");
                TextView tvCancel = v.findViewById(R.id.tv_cancle);
                TextView tvFind = v.findViewById(R.id.tv_find);
                tvFind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        ARouter.getInstance().
                                build("/mine/CheckCodeActivity/").
                                withString("from", "find")
                                .navigation();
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

    //点击普通按钮
    private void clickTvGeneral() {
        // Clears all inputs first so numbers typed under one category are not reused under the
        // other's rules, then restores the random-split common layout with the option to switch to
        // fixed.
        clearEditText();
        etContent.setHint("恭喜发财，大吉大利");
        tvGeneral.setBackgroundColor(getResources().getColor(R.color.red_packet));
        tvGeneral.setTextColor(getResources().getColor(R.color.white));
        tvAd.setBackgroundColor(getResources().getColor(R.color.white));
        tvAd.setTextColor(getResources().getColor(R.color.red_packet));

        //隐藏传图
        llAdImage.setVisibility(View.GONE);
        llUpdateGeneral.setVisibility(View.VISIBLE);
        llUpdateLuck.setVisibility(View.GONE);
        //隐藏广告提示
        tvAdHint.setVisibility(View.GONE);
        //显示总金额
        tvGeneralTotal.setVisibility(View.VISIBLE);
        tvGeneralTotal.setVisibility(View.VISIBLE);
        tvGeneralSingle.setVisibility(View.GONE);
        redpackType = "random";
        redpackCategory = "common";
    }

    //点击广告按钮
    private void clickTvAd() {
        // Ad packets are always fixed per packet, so both switch rows are hidden and the amount
        // label reads per packet.
        clearEditText();
        etContent.setHint("输入描述，30字以内");
        tvGeneral.setBackgroundColor(getResources().getColor(R.color.white));
        tvGeneral.setTextColor(getResources().getColor(R.color.red_packet));
        tvAd.setBackgroundColor(getResources().getColor(R.color.red_packet));
        tvAd.setTextColor(getResources().getColor(R.color.white));

        //显示传图
        llAdImage.setVisibility(View.VISIBLE);
        llUpdateGeneral.setVisibility(View.GONE);
        llUpdateLuck.setVisibility(View.GONE);
        //显示广告提示
        tvAdHint.setVisibility(View.VISIBLE);
        //显示单个金额
        tvGeneralTotal.setVisibility(View.GONE);
        tvGeneralSingle.setVisibility(View.VISIBLE);
        tvGeneralSingle.setText("单个红包金额");
        redpackType = "fixed";
        redpackCategory = "ad";
    }

    /**
     * Converts the amount already typed when switching modes so the displayed total stays the
     * same; onClick has already set mode and redpackType before this runs.
     */
    private void showText() {
        llUpdateGeneral.setVisibility(View.GONE);
        llUpdateLuck.setVisibility(View.GONE);
        if (mode.equals("general")) {
            //总金额转单个
            String etMoneyStr = etMoney.getText().toString();
            String etNumStr = etNum.getText().toString();
            tvMoney.getText().toString();
            if (!TextUtils.isEmpty(etMoneyStr) && !TextUtils.isEmpty(etNumStr)) {
                // Total to per-packet: a total of 10 with 4 packets gives singleMoney 2.5, the
                // field is set to "2.5", and totalMoney is rebuilt as "10.0".
                singleMoney = Double.valueOf(etMoneyStr) / Double.valueOf(etNumStr);
                etMoney.setText(singleMoney + "");
                totalMoney = countResult(singleMoney, Integer.valueOf(etNumStr)).toString();
                tvMoney.setText("¥ " + totalMoney);
            }
            llUpdateGeneral.setVisibility(View.GONE);
            llUpdateLuck.setVisibility(View.VISIBLE);
            tvGeneralTotal.setVisibility(View.GONE);
            tvGeneralSingle.setVisibility(View.VISIBLE);
            tvGeneralSingle.setText("单个金额");
            redpackType = "fixed";
        } else if (mode.equals("luck")) {
            //单个金额转总金额
            String etMoneyStr = etMoney.getText().toString();
            String etNumStr = etNum.getText().toString();
            tvMoney.getText().toString();
            if (!TextUtils.isEmpty(etMoneyStr) && !TextUtils.isEmpty(etNumStr)) {
                // Per-packet back to total uses the singleMoney and totalCount fields kept by the
                // watchers, so 2.5 × 4 puts "10.0" into the field.
                etMoney.setText(countResult(singleMoney, totalCount).toString());
            }
            llUpdateLuck.setVisibility(View.GONE);
            llUpdateGeneral.setVisibility(View.VISIBLE);
            tvGeneralTotal.setVisibility(View.VISIBLE);
            tvGeneralSingle.setVisibility(View.GONE);
            redpackType = "random";
        }
    }

    //清除所有输入框数据
    private void clearEditText() {
        // Each setText fires the watchers, which see blank fields and show the zero total.
        etMoney.setText("");
        etNum.setText("");
        etContent.setText("");
        tvMoney.setText("¥ " + "0.00");
    }

    //上传图片和文件
    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        // The wait dialog opened in onActivityResult is dismissed on every response; a non-zero
        // code leaves redpackImg as it was.
        WaitDialog.dismiss();
        if (response.getCode() == 0) {
            StringBuilder stringBuilder = new StringBuilder();

            // Joins the returned URLs with commas and no trailing comma, so ["a", "b"] becomes
            // "a,b"; this is the format onRefreshRedPackageEvent splits.
            for (int i = 0; i < response.getData().size(); i++) {
                if (i != (response.getData().size() - 1)) {
                    String f = response.getData().get(i).getUrl();
                    stringBuilder.append(f + ",");
                } else {
                    String f = response.getData().get(i).getUrl();
                    stringBuilder.append(f);
                }
            }
            redpackImg = stringBuilder.toString();
        }
    }

    @Override
    public void getConfig(RedPacketConfigBean bean) {
        // The server sends limits in cents; dividing by 100 as a double gives yuan, for example
        // 20000 becomes 200.0. A null bean leaves the earlier values in place.
        if (bean != null) {
            createMax = (double) bean.getCreateMax() / 100;
            oneMax = (double) bean.getOneMax() / 100;
            commonMin = (double) bean.getCommonMin() / 100;
            adMin = (double) bean.getAdMin() / 100;
        }
    }

    @Override
    public void getWalletInfo(MyWalletInfoResponse bean) {
        // The balance is kept as the server's string and parsed only when the pay dialog compares
        // it with totalMoney.
        myMoney = bean.getRemainingSum();
        passwordStatus = bean.isPasswordStatus();
    }

    @Override
    public void getMoneyFailed(int code) {
        // Vibrates for 300 ms on every failure code; codes other than the two handled here get no
        // dialog.
        vibrator.vibrate(300L);
        // -40001：支付密码错误，-40002：支付密码错误次数过多
        if (code == -40001) {
            showErrorDialog();
        } else if (code == -40002) {
            showErrorMoreDialog();
        }
    }

    //获取账户状态
    @Override
    public void getAccountState(boolean isLock) {
        // A locked account goes straight to the recovery dialog instead of asking for a password.
        if (isLock) {
            showErrorMoreDialog();
        } else {
            inputPSDDialog();
        }
    }

    /**
     * Removes a deleted picture's URL from redpackImg, using the adapter position carried by the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        int position = event.getPosition();
        if (redpackImg == null) {
            return;
        }
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // remove; remove(int) removes by index, not by value.
        List<String> list = Arrays.asList(redpackImg.split(","));
        List<String> urlList = new ArrayList<>();
        urlList.addAll(list);
        urlList.remove(position);
        redpackImg = listToString(urlList);
    }

    /**
     * Same comma join as uploadFileAndImage; a null or empty list gives "".
     */
    public String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Four columns with a selection limit of one; the adapter shares selectList, so changes to
     * that list appear once notifyDataSetChanged is called.
     */
    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4,
                GridLayoutManager.VERTICAL,
                false);
        recyclerview.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Previews the tapped item by its media kind, using the picture library's own
                // preview screens.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    switch (mediaType) {
                        case 2:
                            // 预览视频
                            PictureSelector.create(RedpacketActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(RedpacketActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                            PictureSelector.create(RedpacketActivity.this).themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 支持旋转
                                    .isNotPreviewDownload(false)
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The adapter's add tile goes through the permission check before the picker opens.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            checkPermissions();
        }
    };

    // 检查权限
    private void checkPermissions() {
        // Requests storage and camera together; onSuccess opens the picker limited to
        // maxSelectNum.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                selectPictureUtils.showPop(RedpacketActivity.this, maxSelectNum);
            }

            @Override
            public void onFailed(Context context, List<String> data) {
                // When the user has chosen never to be asked again, only the system settings page
                // can grant access; otherwise the request is simply repeated.
                if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                    List<String> mPermissionList = Permission.transformText(context, data);
                    MessageDialog.build(RedpacketActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", mPermissionList))
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    //跳转至 应用详情
                                    AndPermission.with(RedpacketActivity.this).runtime().setting().start(10000);
                                    return false;
                                }
                            }).show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> data, RequestExecutor requestExecutor) {
                // Explains the permissions first; execute resumes the pending runtime request.
                List<String> mPermissionList = Permission.transformText(context, data);
                MessageDialog.build(RedpacketActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", mPermissionList))
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                requestExecutor.execute();
                                return false;
                            }
                        })
                        .show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode first: picker results are handled only on RESULT_OK, while any
        // other result with request code 10000 is treated as a return from the settings page.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        //图片选择结果回调
                        List<LocalMedia> tempList = PictureSelector.obtainMultipleResult(data);
                        selectList.addAll(tempList);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        WaitDialog.show(this, "加载中...");
                        presenter.uploadFileAndImage(selectList);
                        // Re-evaluated because an ad packet's button depends on selectList being
                        // non-empty.
                        showButton(etMoney.getText().toString(), etNum.getText().toString());
                        break;
                }
                break;
            default:
                // 从权限设置页返回
                if (requestCode == 10000) {
                    checkPermissions();
                }
                break;
        }
    }

    @Override
    public void create(RedPacketBean bean) {
        // Runs after the server creates the order; payType is the one chosen in the pay dialog.
        if (payType.equals("alipay")) {
            if (bean != null) {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
                // hands its result string to MyHandler on the main thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(RedpacketActivity.this);
                    String result = alipay.pay(bean.getAlipay(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else if (payType.equals("wxpay")) {
            // The app-side fields of the PayReq are copied from the server response; the outcome
            // arrives later as a RechargeResultEvent handled by onWxPayEvent.
            RedPacketBean.WxpayBean wxpay = bean.getWxpay();
            if (wxpay != null) {
                PayReq req = new PayReq();
                req.appId = wxpay.getAppId();
                req.partnerId = wxpay.getPartnerId();
                req.prepayId = wxpay.getPrepayId();
                req.nonceStr = wxpay.getNonceStr();
                req.timeStamp = wxpay.getTimeStamp();
                req.packageValue = wxpay.getPackageValue();
                req.sign = wxpay.getSign();
                req.extData = "app data";
                api.sendReq(req);
            }
        } else if (payType.equals("account")) {
            // Wallet payment is settled by the server call itself, so a response here is treated
            // as success.
            success();
        }
    }

    /**
     * Maps the WeChat result codes: 0 reaches success, -1 shows failure, -2 shows cancellation,
     * and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(RechargeResultEvent event) {
        if (event.getCode() == 0) {
            success();
        } else if (event.getCode() == -1) {
            ToastUitl.showShort("支付失败");
        } else if (event.getCode() == -2) {
            ToastUitl.showShort("支付取消");
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId so no events reach a destroyed screen.
        EventBusHelper.unregister(this);
    }

    /**
     * Static so the Message queue holds no reference to the activity; it therefore calls the
     * static success instead of instance methods.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    //支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签；
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("resultStatus==" + resultStatus);
                    // Only "9000" counts as success; every other status shows the same failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        success();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        //支付结果确认中
                        ToastUitl.showShort("支付失败");
                    } else {
                        //支付失败
                        ToastUitl.showShort("支付失败");
                    }
                    break;
            }
        }
    }

    /**
     * Static and tied to no instance: it finishes this screen and GroupSettingActivity through
     * AppManager's activity registry and posts the refresh event for the group details screen.
     */
    private static void success() {
        ToastUitl.showShort("红包发布成功");
        EventBusHelper.post(new GroupDetailsRedPackageRefreshEvent());
        AppManager.getAppManager().finishActivity(GroupSettingActivity.class);
        AppManager.getAppManager().finishActivity(RedpacketActivity.class);
    }
}
