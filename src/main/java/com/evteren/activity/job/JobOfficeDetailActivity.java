/*
 * Shows one job posting fetched by the "rid" extra and lets a logged-in user open a chat with its
 * poster. initView registers this activity as request and error callback on the injected service,
 * shows a progress dialog, and requests the detail tagged with requestCode. handleResult forwards
 * replies to a ResponseHandler built around this activity; onSuccess, on a matching code, parses
 * the result JSON into detail and fills the views. Both the success and error paths dismiss the
 * dialog. onDestroy detaches from the service and cancels its request.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.library_base.widget.ExpandableTextView;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.OfficeDetailService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.JobDetailBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.ClickUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.RequestCallback;

import java.util.List;

public class JobOfficeDetailActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ErrorCallback2, RequestCallback {
    @BindView(R.id.expandableTextView)
    ExpandableTextView officeDetail;
    @BindView(R.id.sendInfoBtn)
    ShapeTextView sendInfoBtn;
    @BindView(R.id.contactBtn)
    ShapeTextView contactBtn;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.detailAddress)
    TextView detailAddress;
    @Inject
    private OfficeDetailService officeDetailService;
    /**
     * Built with this activity, which implements the callbacks the handler reports back to.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Tags the detail request so onSuccess can tell its reply apart from other codes.
     */
    private String requestCode = "detailRequestCode";
    @BindView(R.id.officeTitle)
    TextView officeTitle;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.educationBtn)
    TextView educationBtn;
    @BindView(R.id.welfareBtn)
    TextView welfareBtn;
    @Inject
    private UserUtils userUtils;
    /**
     * Captured once in initView; the contact check reads the user's chat name and credentials from
     * it.
     */
    private UserBean user;
    private ProgressDialog loadingDialog;
    private String rid;
    /**
     * Null until onSuccess runs, which is why the contact button checks it before use.
     */
    private JobDetailBean detail;
    @BindView(R.id.salaryTitle)
    TextView salaryTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_detail_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        backIcon.setOnClickListener(this);
        sendInfoBtn.setOnClickListener(this);
        contactBtn.setOnClickListener(this);
        // The injected userUtils and officeDetailService must already be set when this runs, as
        // both are used right away.
        rid = getIntent().getStringExtra("rid");
        user = userUtils.getUser();
        officeDetailService.setRequestCallback((RequestCallback) this);
        officeDetailService.setErrorCallback(this);
        // The dialog stays up until onSuccess or errorCallBack dismisses it.
        loadingDialog = DialogUtils.showProgressDialog(this);
        officeDetailService.requestJobDetail(rid, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendInfoBtn:
                if (ClickUtils.isFastClick()) return;
                break;
            case R.id.backIcon:
                if (ClickUtils.isFastClick()) return;
                finish();
                break;
            case R.id.contactBtn:
                if (ClickUtils.isFastClick()) return;
                // Login is checked before the posting, so a guest sees the login message even
                // while the detail is still loading.
                if (!userUtils.isLogin()) {
                    ToastUtils.show(this, "请先登录");
                    return;
                }
                // Covers both the detail not having arrived yet and a posting with no chat name to
                // contact.
                if (detail == null || TextUtils.isEmpty(detail.getChat_username())) {
                    ToastUtils.show(this, "请稍后再试");
                    return;
                }
                // Blocks chatting with oneself by comparing the user's chat name with the poster's
                // chat name.
                if (detail.getChat_username().equals(user.getUserInfoBean().getChat_username())) {
                    ToastUtils.show(this, "这是你自己的发布");
                    return;
                }
                // Passes the user's nickname, chat name and password, then the poster's chat name
                // and nickname, with this activity as context.
                ClickUtils.login(user.getUserInfoBean().getNickname(), user.getUserInfoBean().getChat_username()
                        ,user.getUserInfoBean().getPassword(), detail.getChat_username(), detail.getNickname(), this);
                break;
        }

    }

    private void showDetail(JobDetailBean data) {
        officeTitle.setText(TextUtils.isEmpty(data.getPost()) ? "" : data.getPost());
        address.setText(TextUtils.isEmpty(data.getItems_address()) ? "" : data.getItems_address());
        experience.setText(TextUtils.isEmpty(data.getWork_age()) ? "" : data.getWork_age());
        educationBtn.setText(TextUtils.isEmpty(data.getEducation()) ? "" : data.getEducation());
        welfareBtn.setText(TextUtils.isEmpty(data.getWelfare()) ? "" : data.getWelfare());
        detailAddress.setText(TextUtils.isEmpty(data.getDetail_address()) ? "" : data.getDetail_address());
        officeDetail.setText(TextUtils.isEmpty(data.getDescription()) ? "" : data.getDescription());
        // The salary line is blank only when both parts are empty; for example salary "5000" with
        // type "月" shows "5000/月", and salary "5000" with an empty type shows "5000/".
        salaryTitle.setText(TextUtils.isEmpty(data.getExpected_salary()) && TextUtils.isEmpty(data.getSettlement_type())
                ? "" : data.getExpected_salary() + "/" + data.getSettlement_type());
    }

    @Override
    public void handleResult(ReturnBean returnBean, String code) {
        // The "single" mode is passed along with the reply and its code to the handler.
        responseHandler.handle(returnBean, code, "single");
    }

    @Override
    public void onListResult(List<BaseBean> list, String code) {

    }

    @Override
    public void onSuccess(BaseBean baseBean, String code) {
        DialogUtils.dismissProgressDialog(loadingDialog);
        // Replies with any other code still dismiss the dialog but leave detail unchanged.
        if (requestCode.equals(code)) {
            // The reply is cast to ReturnBean and its result string is parsed as a JobDetailBean.
            detail = JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), JobDetailBean.class);
            showDetail(detail);
        }
    }

    @Override
    public void errorCallBack(String code, String msg, String json, String requestCode) {
        DialogUtils.dismissProgressDialog(loadingDialog);
        // The context is set on each call, just before handling, so any error display is tied to
        // this activity.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(code, msg, json, requestCode);
    }

    @Override
    public void onFailure(String code, String msg, String json, String requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback first and then cancelling detaches this activity from the service
        // before it is destroyed.
        officeDetailService.removeCallback(this);
        officeDetailService.cancel();
    }

    @Override
    public Context getContext() {
        return this;
    }




}
