/*
 * Shows one resume loaded from the server and lets the viewer start a chat with its poster or open
 * the dialer on its phone number. onCreate binds the views and then calls initData. initData
 * registers this activity with the injected detail service, shows a progress dialog and requests
 * the resume using the user's uuid and the "pid" extra, tagged with requestTag. dispatchReturn
 * forwards each ReturnBean to a ResponseHandler built on this activity. A matching onSuccess
 * parses the result into resumeBean and fills the views, and errorCallBack passes failures to the
 * error handler. resumeBean and phone stay empty until that success, so both action buttons refuse
 * to act before it.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.WorkExperienceAdapter2;
import com.evteren.component.JzjListView;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.ResumeDetailService2;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.JobResumeBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.WorkExperienceBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import dz.ResumeDetailListener;
import callback.ErrorCallback2;

import java.util.List;

/**
 * 简历详情
 */

public class ResumeDetailActivity extends JzjBaseActivity implements View.OnClickListener,
        ResultCallback, ResumeDetailListener, ErrorCallback2 {

    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.nameTitle)
    TextView nameTitle;
    @BindView(R.id.workTime)
    TextView workTime;
    @BindView(R.id.ageBtn)
    TextView ageBtn;
    @BindView(R.id.educationBtn)
    TextView educationBtn;
    @BindView(R.id.sexBtn)
    TextView sexBtn;
    @BindView(R.id.officeBtn)
    TextView officeBtn;
    @BindView(R.id.salaryBtn)
    TextView salaryBtn;
    @BindView(R.id.addressBtn)
    TextView addressBtn;
    @BindView(R.id.selfBtn)
    TextView selfBtn;
    @BindView(R.id.scrollViewLayout)
    ScrollView scrollViewLayout;
    @BindView(R.id.descriptionTitle)
    TextView descriptionTitle;
    @BindView(R.id.descriptionBtn)
    TextView descriptionBtn;
    @BindView(R.id.listView)
    JzjListView jzjListView;
    @BindView(R.id.workTitle)
    TextView workTitle;
    @BindView(R.id.contactBtn)
    ShapeTextView contactBtn;
    @BindView(R.id.phoneBtn)
    ShapeTextView phoneBtn;

    /**
     * Set only by fillResume from the loaded resume; while it is still empty, the phone button
     * shows a retry toast instead of dialing.
     */
    private String phone;
    /**
     * Null until onSuccess parses a response, which is why the contact button checks it before
     * reading the poster's chat name.
     */
    private JobResumeBean resumeBean;
    private UserBean currentUser;
    /**
     * Overwritten in initData by the "pid" intent extra, so it becomes null when the launching
     * intent carries no such extra.
     */
    private String resumeId = "";
    /**
     * Sent with the load request and compared in onSuccess, so only a response carrying this tag
     * fills the screen.
     */
    private String requestTag = "ResumeDetailActivity";
    @Inject
    private ResumeDetailService2 detailService;
    private ProgressDialog progressDialog;
    /**
     * Built around this activity; dispatchReturn passes every ReturnBean to it with the mode
     * "single".
     */
    private ResponseHandler resultDispatcher = new ResponseHandler(this);
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    @Inject
    private UserUtils userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resume_detail_layout);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Read first because its uuid goes into the load request and its chat credentials are
        // later used when starting a chat.
        currentUser = userUtils.getUser();
        resumeId = getIntent().getStringExtra("pid");
        backIcon.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        contactBtn.setOnClickListener(this);
        // The listener and registration are set up before loadResumeDetail, so a reply has a
        // receiver; onDestroy undoes both.
        detailService.setListener((ResumeDetailListener) this);
        detailService.register(this);
        // This dialog is dismissed in either onSuccess or errorCallBack, whichever the request
        // ends in.
        progressDialog = DialogUtils.showProgressDialog(this);
        detailService.loadResumeDetail(currentUser.getUuid(), resumeId, requestTag);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIcon:
                finish();
                break;
            case R.id.contactBtn:
                // A rapid repeat tap, as reported by ClickUtils.isFastClick, is ignored so the
                // chat is not opened twice.
                if (ClickUtils.isFastClick()) return;
                if (!userUtils.isLogin()) {
                    ToastUtils.show(this, "请先登录");
                    return;
                }
                // If the resume has not loaded yet or has no chat name, the user is asked to retry
                // later instead of starting a chat.
                if (resumeBean == null || TextUtils.isEmpty(resumeBean.getChat_username())) {
                    ToastUtils.show(this, "请稍后再试");
                    return;
                }
                // A poster chat name equal to the current user's getChat_username marks the resume as
                // the user's own, and no chat is started.
                if (resumeBean.getChat_username().equals(currentUser.getUserInfoBean().getChat_username())) {
                    ToastUtils.show(this, "自己的发布");
                    return;
                }
                // Passes the current user's nickname, chat name and password, then the poster's
                // chat name and nickname, to ClickUtils.login, with this activity as the context.
                ClickUtils.login(currentUser.getUserInfoBean().getNickname(), currentUser.getUserInfoBean().getChat_username(),
                        currentUser.getUserInfoBean().getPassword(), resumeBean.getChat_username(),
                        resumeBean.getNickName(), this);
                break;
            case R.id.phoneBtn:
                if (ClickUtils.isFastClick()) return;
                // phone is empty until fillResume runs, so a tap before the load finishes only
                // shows a retry toast.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请稍后再试");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent phoneIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
        }
    }

    /**
     * 显示数据
     */
    private void fillResume(JobResumeBean jobResumeBean) {
        // Each text falls back to "" when empty, so a null field is written as an empty string
        // rather than passed to setText.
        nameTitle.setText(TextUtils.isEmpty(jobResumeBean.getUname()) ? "" : jobResumeBean.getUname());
        workTime.setText(TextUtils.isEmpty(jobResumeBean.getWork_age()) ? "" : jobResumeBean.getWork_age());
        ageBtn.setText(TextUtils.isEmpty(jobResumeBean.getAge()) ? "" : jobResumeBean.getAge());
        educationBtn.setText(TextUtils.isEmpty(jobResumeBean.getEducation()) ? "" : jobResumeBean.getEducation());
        sexBtn.setText(TextUtils.isEmpty(jobResumeBean.getSex()) ? "" : jobResumeBean.getSex());
        officeBtn.setText(TextUtils.isEmpty(jobResumeBean.getType()) ? "" : jobResumeBean.getType());
        salaryBtn.setText(TextUtils.isEmpty(jobResumeBean.getExpected_salary()) ? "" : jobResumeBean.getExpected_salary());
        addressBtn.setText(TextUtils.isEmpty(jobResumeBean.getAnticipant_address()) ? "" : jobResumeBean.getAnticipant_address());
        selfBtn.setText(TextUtils.isEmpty(jobResumeBean.getEvaluate()) ? "" : jobResumeBean.getEvaluate());
        // Storing the phone number here is what enables the phone button.
        phone = jobResumeBean.getPhone();
        if ("4".equals(jobResumeBean.getType_id())) { // 类型为 4 时显示工作经历列表，否则显示职位描述
            descriptionTitle.setVisibility(View.GONE);
            descriptionBtn.setVisibility(View.GONE);

            workTitle.setVisibility(View.VISIBLE);
            jzjListView.setVisibility(View.VISIBLE);
            // Each call to fillResume builds a new adapter from the resume's getUndergo list and
            // attaches it to the list view.
            List<WorkExperienceBean> list = jobResumeBean.getUndergo();
            WorkExperienceAdapter2 adapter = new WorkExperienceAdapter2(this);
            adapter.setData(list);
            jzjListView.setAdapter(adapter);
            // After the list is attached, the scroll view is reset to its top so the page opens at
            // the name header.
            scrollViewLayout.scrollTo(0, 0);
        } else {
            descriptionTitle.setVisibility(View.VISIBLE);
            descriptionBtn.setVisibility(View.VISIBLE);

            workTitle.setVisibility(View.GONE);
            jzjListView.setVisibility(View.GONE);
            // In this branch the work-history list stays hidden and only the job description text
            // is shown.
            descriptionBtn.setText(TextUtils.isEmpty(jobResumeBean.getJob_description()) ? "" : jobResumeBean.getJob_description());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling pending requests stop a late reply from reaching this
        // activity after it is destroyed.
        detailService.unregister(this);
        detailService.cancelRequests();
    }

    @Override
    public void dispatchReturn(ReturnBean returnBean, String type) {
        // Every returned bean goes through the shared ResponseHandler, which receives the "single"
        // mode string.
        resultDispatcher.handle(returnBean, type, "single");
    }

    @Override
    public void onListResult(List<BaseBean> resultList, String requestTag) {

    }

    @Override
    public void onSuccess(BaseBean resultBean, String requestTag) {
        // The dialog is dismissed before the tag check, so a reply carrying any tag closes it.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (this.requestTag.equals(requestTag)) {
            // The bean is cast to ReturnBean and its getResult JSON is parsed into a
            // JobResumeBean, which then fills the screen.
            resumeBean = JsonUtils.fromJson(((ReturnBean) resultBean).getResult(), JobResumeBean.class);
            fillResume(resumeBean);
        }
    }

    @Override
    public void onFailure(String status, String info, String showTitle, String showContent) {

    }

    @Override
    public void errorCallBack(String status, String info, String showTitle, String showContent) {
        // The dialog is closed first, then the error handler is pointed at this activity before it
        // handles the error.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(status, info, showTitle, showContent);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
