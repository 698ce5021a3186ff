/*
 * Shows the verification details of one invited user, looked up by the uuid passed in the intent.
 * getLayoutId injects uuid, initData sends it to the presenter in a request, and the presenter
 * hands the response back through getData, which fills and reveals the card. Tapping the name
 * opens that user's personal center by uuid. Tapping the company name opens the company page, but
 * only when a company is present.
 */
package com.evteren.mine.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.mine.bean.request.InvitationRecordDetailsRequest;
import com.evteren.mine.bean.response.InvitationRecordDetailsResponse;
import com.evteren.mine.contract.InvitationRecordDetailsContract;
import com.evteren.mine.presenter.InvitationRecordDetailsPresenter;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * 邀请记录详情
 */
public class InvitationRecordDetailsActivity extends BaseMVPActivity<InvitationRecordDetailsPresenter> implements InvitationRecordDetailsContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    /**
     * Package-private so the injector in this package can assign it; null when the intent carries
     * no "uuid" extra.
     */
    String uuid;
    protected TextView tvName;
    protected TextView tvPhone;
    protected TextView tvRegisterTime;
    protected TextView tvPersonAuthStatus;
    protected TextView tvCompanyAuthStatus;
    protected TextView tvTradeAuthStatus;
    protected CardView cardview;
 
    /**
     * Stays null until getData runs; the company click handler reads it.
     */
    private InvitationRecordDetailsResponse detailsBean;

    @Override
    protected InvitationRecordDetailsPresenter createPresenter() {
        return new InvitationRecordDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        // Injection happens here so that uuid holds the intent value before initData builds the
        // request from it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_invitationrecord_details;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvPhone = findViewById(R.id.tv_phone);
        tvRegisterTime = findViewById(R.id.tv_register_time);
        tvPersonAuthStatus = findViewById(R.id.tv_person_auth_status);
        tvCompanyAuthStatus = findViewById(R.id.tv_company_auth_status);
        tvCompanyAuthStatus.setOnClickListener(this);
        tvTradeAuthStatus = findViewById(R.id.tv_trade_auth_status);
        cardview = findViewById(R.id.cardview);
        tvTitle.setText("认证详情");
    }

    @Override
    protected void initData() {
        super.initData();
        InvitationRecordDetailsRequest request = new InvitationRecordDetailsRequest();
        request.setUuid(uuid);
        // The reply comes back through getData below.
        presenter.getData(request);
    }


    @Override
    public void getData(InvitationRecordDetailsResponse bean) {
        this.detailsBean = bean;
        // The card is made visible only here, once a response has arrived.
        cardview.setVisibility(View.VISIBLE);
        tvName.setText(bean.getNickName());
        tvPhone.setText(bean.getPhone());
        // Parses createTime with the full date-time pattern and reformats it with the
        // year-month-day pattern, so only the date part is shown.
        tvRegisterTime.setText(TimeUtil.formatDate(TimeUtil.getDateByFormat(bean.getCreateTime(), TimeUtil.dateFormatYMDHMS), TimeUtil.dateFormatYMD));
        // A null or empty real name shows "not verified"; otherwise the name itself is shown as
        // the personal status.
        if (TextUtils.isEmpty(bean.getRealName())) {
            tvPersonAuthStatus.setText("未认证");
        } else {
            tvPersonAuthStatus.setText(bean.getRealName());
        }
        // Blue text marks a company name that the click handler will open; grey "not verified"
        // marks one it ignores, because both branches use the same emptiness test.
        if (TextUtils.isEmpty(bean.getCompanyName())) {
            tvCompanyAuthStatus.setText("未认证");
            tvCompanyAuthStatus.setTextColor(Color.parseColor("#404040"));
        } else {
            tvCompanyAuthStatus.setText(bean.getCompanyName());
            tvCompanyAuthStatus.setTextColor(Color.parseColor("#0083ff"));
        }
        // Maps the type code to a licence label: "driver" to driving licence, "go" to vehicle
        // licence, "oper" to operation certificate. Any other non-empty code leaves the text as it
        // was.
        if (TextUtils.isEmpty(bean.getTradenvqCheckType())) {
            tvTradeAuthStatus.setText("未认证");
        } else if ("driver".equals(bean.getTradenvqCheckType())) {
            tvTradeAuthStatus.setText("驾驶证");
        } else if ("go".equals(bean.getTradenvqCheckType())) {
            tvTradeAuthStatus.setText("行驶证");
        } else if ("oper".equals(bean.getTradenvqCheckType())) {
            tvTradeAuthStatus.setText("操作证");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes the wait dialog.
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.tv_name) {
            // Opens the personal center of the invited user, passing this screen's uuid as
            // adverseUuid.
            ARouter.getInstance().build("/mine/PersonCenter/")
                    .withString("adverseUuid", uuid)
                    .navigation();
        } else if (v.getId() == R.id.tv_company_auth_status) {
            // Uses the same emptiness test as getData, so only a blue company name navigates. The
            // id is narrowed to int for the route's "id" extra.
            if (!TextUtils.isEmpty(detailsBean.getCompanyName())) {
                ARouter
                        .getInstance()
                        .build("/address/CompanyActivity/")
                        .withInt("id", (int) detailsBean.getCompanyId())
                        .navigation();
            }
        }
    }
}
