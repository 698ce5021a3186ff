/*
 * Order confirmation screen for a goods exchange paid in points. It shows the goods from a JSON
 * intent extra and prefills the shipping fields from the "orderMessage" preferences. commit()
 * copies the form into the area, address, name and phone fields, validates them and sends the
 * request through the presenter. When the presenter reports success in
 * commit(IntegralOrderCommitBean), the returned points balance is stored, the same four fields are
 * saved back to preferences for the next order, and a dialog closes this screen and the goods
 * detail screen. Saving the shipping details therefore depends on commit() having filled those
 * fields before the success callback arrives.
 */
package com.evteren.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.CitySelectUtil;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.PhoneFormatCheckUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.bean.request.IntegralOrderCommitRequest;
import com.evteren.mine.bean.response.IntegralOrderBean;
import com.evteren.mine.bean.response.IntegralOrderCommitBean;
import com.evteren.mine.contract.IntegralOrderContract;
import com.evteren.mine.presenter.IntegralOrderPresenter;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class IntegralOrderActivity extends BaseMVPActivity<IntegralOrderPresenter> implements IntegralOrderContract.View,
        View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivImage;
    protected TextView tvGoodsName;
    protected TextView tvNum;
    protected TextView tvIntegral;
    protected TextView tvArea;
    protected EditText etAddress;
    protected EditText etName;
    protected EditText etPhone;
    protected Button btnCommit;
    /**
     * These start with the values loaded by setMessage and are overwritten by each commit()
     * attempt. saveMessage writes whatever they hold at success time.
     */
    private String area;
    private String address;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    /**
     * Both are copied from the intent's order JSON in initData. orderId goes into the commit
     * request, and realFee is shown as the deduction in the success dialog.
     */
    private int orderId;
    private int realFee;

    @Override
    protected void initImmersionBar() {
        // keyboardEnable(true) makes ImmersionBar resize the layout when the soft keyboard opens,
        // so the address, name and phone inputs below stay reachable.
        super.initImmersionBar();
        //状态栏颜色设置
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected IntegralOrderPresenter createPresenter() {
        return new IntegralOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_order;
    }

    @Override
    public void initView() {
        // The region data is parsed here, before the tvArea click can open the picker in
        // showSelectArea.
        CitySelectUtil.parseJson();//解析地址
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("提交订单");

        ivImage = (ImageView) findViewById(R.id.iv_image);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvIntegral = (TextView) findViewById(R.id.tv_integral);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvArea.setOnClickListener(this);
        etAddress = (EditText) findViewById(R.id.et_address);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String gsonData = getIntent().getStringExtra("gsonData");
        int integral = getIntent().getIntExtra("integral", 0);
        // The JSON must describe a single IntegralOrderBean. All the goods fields shown below,
        // plus orderId and realFee, come from it.
        IntegralOrderBean bean = new Gson().fromJson(gsonData, IntegralOrderBean.class);
        String goodsImages = bean.getGoodsImages();
        String goodsName = bean.getGoodsName();
        orderId = bean.getOrderId();
        int orderNum = bean.getOrderNum();
        String specificationName = bean.getSpecificationName();
        realFee = bean.getRealFee();

        GlideUtils.getInstance().customLoadImageView(mContext, goodsImages, ivImage, false, 4f);
        tvGoodsName.setText(goodsName);
        // Spec name and quantity are joined with "x". For example, spec "Red" and orderNum 2
        // display as "Redx2".
        tvNum.setText(specificationName + "x" + orderNum);
        // This total comes from the separate "integral" extra, defaulting to 0. It can differ from
        // realFee, which the success dialog shows.
        tvIntegral.setText(integral + "积分");

        setMessage();
    }

    private void setMessage() {
        area = SPUtil.read("orderMessage", "area", "");
        address = SPUtil.read("orderMessage", "address", "");
        name = SPUtil.read("orderMessage", "name", "");
        phone = SPUtil.read("orderMessage", "phone", "");
        // An empty stored value leaves the field's layout default untouched. On a first order
        // nothing is prefilled.
        if (!TextUtils.isEmpty(area)) tvArea.setText(area);
        if (!TextUtils.isEmpty(address)) etAddress.setText(address);
        if (!TextUtils.isEmpty(name)) etName.setText(name);
        if (!TextUtils.isEmpty(phone)) etPhone.setText(phone);
    }

    @Override
    public void commit(IntegralOrderCommitBean bean) {
        // A false result status produces no message or change here.
        if (bean.isResultStatus()) {
            // Stores the new balance under the same file and key that IntegralShopListActivity
            // reads in initData and onRestart, so the list header shows it after returning.
            SPUtil.write("integral", "integral", bean.getIntegral());//刷新积分
            // Saves the four values that commit() captured from the form, not a fresh read of the
            // views.
            saveMessage();
            showDialog();
        }
    }

    private void showDialog() {
        CustomDialog.build(this, R.layout.dialog_goods_exchange, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvIntegral = (TextView) v.findViewById(R.id.tv_integral);
                Button ivConfirm = (Button) v.findViewById(R.id.btn_confirm);

                // The deduction is shown from the order's realFee. For example, realFee 300 shows
                // "积分-300".
                tvIntegral.setText("积分-" + realFee);
                ivConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the goods detail screen tracked by AppManager and then this one,
                        // so the user does not land back on the detail page.
                        AppManager.getAppManager().finishActivity(IntegralGoodsDetailActivity.class);
                        finish();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    private void saveMessage() {
        SPUtil.write("orderMessage", "area", area);
        SPUtil.write("orderMessage", "address", address);
        SPUtil.write("orderMessage", "name", name);
        SPUtil.write("orderMessage", "phone", phone);
    }

    @Override
    public void showLoading() {
        // Paired with hideLoading, which dismisses the same WaitDialog.
        WaitDialog.show(this, "正在提交...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.btn_commit) {
            commit();
        } else if (v.getId() == R.id.tv_area) {
            showSelectArea();
        }
    }

    /**
     * 选择 省市区
     */
    private void showSelectArea() {
        // The picker's second argument is false, and province, city and district are passed as the
        // starting selection.
        CitySelectUtil.showPickerView(mContext, false, province, city, district, new CitySelectUtil.OnCitySelectedListener() {
            @Override
            public void onSelected(String province, String city, String district, String firstLetters, String locationCode) {
                //省市区统一处理
                if (Constants.NATIONWIDE.equals(province)) {
                    ToastUitl.showShort("请选择具体的省市区");
                } else {
                    // The picker's firstLetters value is what goes into tvArea. commit() later
                    // reads it back as the area that is submitted and saved.
                    tvArea.setText(firstLetters);
                }

            }
        });
    }

    private void commit() {
        // The form is copied into the fields before validation, so a failed attempt still replaces
        // the values loaded from preferences.
        area = tvArea.getText().toString();
        address = etAddress.getText().toString();
        name = etName.getText().toString();
        phone = etPhone.getText().toString();

        // The checks run in order: area, address, name, then phone. The first empty one shows its
        // toast and stops the submission.
        if (TextUtils.isEmpty(area)) {
            ToastUitl.showShort("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUitl.showShort("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showShort("请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("请输入收件人电话");
            return;
        }
        // The length test comes first, so a 10-digit entry fails without reaching isPhoneLegal.
        // Only an 11-character value that isPhoneLegal accepts passes.
        if (phone.length() == 11 && PhoneFormatCheckUtils.isPhoneLegal(phone)) {

        } else {
            ToastUitl.showShort("手机号格式不正确");
            return;
        }
        // The constructor takes the order id, then recipient name, phone, area and detailed
        // address, in that order.
        IntegralOrderCommitRequest request = new IntegralOrderCommitRequest(orderId, name, phone, area, address);
        presenter.commit(request);
    }
}
