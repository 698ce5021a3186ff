/*
 * Shows the resume of the user from UserUtils and lets that user open edit screens, open the
 * dialer or delete work-experience entries. On each onResume it shows a progress dialog and asks
 * ResumeDetailService for the resume detail under resumeRequestCode. onSuccess parses the result
 * into a JobResumeBean, keeps it in resume, and fillResume copies it into the views. A delete from
 * the list goes to the service under deleteRequestCode, and its success triggers a fresh detail
 * request, so the screen is redrawn from the new response. The service gets its callbacks in
 * onCreate and is unregistered and released in onDestroy.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.WorkExperienceAdapter;
import com.evteren.component.JzjListView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.ResumeDetailService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.JobResumeBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.WorkExperienceBean;
import com.evteren.util.CutCircleImgUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ResumeCallback;
import callback.ErrorCallback2;

import java.util.List;

/**
 * 我的简历页面
 */
public class MyResumeActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ResumeCallback, ErrorCallback2 {

    /**
     * Read once in initView; its uuid keys every detail and delete request.
     */
    private UserBean user;
    @BindView(R.id.workTime) TextView workTime;
    @BindView(R.id.backIcon) ImageView backIcon;
    @BindView(R.id.personalIcon) CutCircleImgUtils cutCircleImgUtils;
    @BindView(R.id.ageBtn) TextView ageBtn;
    @BindView(R.id.educationBtn) TextView educationBtn;
    @BindView(R.id.sexBtn) TextView sexBtn;
    @BindView(R.id.officeBtn) TextView officeBtn;
    @BindView(R.id.moneyBtn) TextView moneyBtn;
    @BindView(R.id.addressBtn) TextView addressBtn;
    @BindView(R.id.selfEvaluationBtn) TextView selfEvaluationBtn;
    @BindView(R.id.listView) JzjListView jzjListView;
    @BindView(com.google.android.material.R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.descriptionBtn) TextView descriptionBtn;
    @BindView(R.id.ddd) TextView ddd;
    @BindView(R.id.nameTitle) TextView nameTitle;
    @BindView(R.id.addWorkBtn) TextView addWorkBtn;
    @BindView(R.id.officeModifyBtn) TextView officeModifyBtn;
    @BindView(R.id.nameModifyLayout) LinearLayout nameModifyLayout;
    @BindView(R.id.phoneBtn) TextView phoneBtn;
    @BindView(R.id.workTitle) RelativeLayout workTitle;

    private ResponseHandler resultHandler = new ResponseHandler(this);
    /**
     * Set on each fill of a type "4" resume, so the item-click listener indexes the same list the
     * adapter was given.
     */
    private List<WorkExperienceBean> workExperiences;
    @Inject private ResumeDetailService resumeDetailService;
    @Inject private JzjErrorHandler jzjErrorHandler;
    /**
     * Overwritten each time a dialog is shown; onSuccess and errorCallBack dismiss whichever one
     * is current.
     */
    private ProgressDialog progressDialog;
    /**
     * The two request codes are distinct strings that onSuccess compares against to tell a detail
     * response from a delete response.
     */
    private String resumeRequestCode = "resumeRequestCode";
    private String deleteRequestCode = "deleteRequestCode";
    @Inject private UserUtils userUtils;
    /**
     * Last parsed resume; null until the first detail response arrives, then passed as the "bean"
     * extra to the edit screens.
     */
    private JobResumeBean resume;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_resume_info_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        user = userUtils.getUser();

        backIcon.setOnClickListener(this);
        addWorkBtn.setOnClickListener(this);
        nameModifyLayout.setOnClickListener(this);
        descriptionBtn.setOnClickListener(this);
        officeModifyBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);

        // Setting the callback and registering here, in onCreate, puts the service in place before
        // onResume issues the first request.
        resumeDetailService.setResumeCallback((ResumeCallback) this);
        resumeDetailService.register(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on first show and again on every return from the screens this activity starts, so
        // changes made there appear after a fresh fetch.
        progressDialog = DialogUtils.showProgressDialog(this);
        resumeDetailService.getResumeDetail(user.getUuid(), resumeRequestCode);
    }


    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIcon:
                // Every branch returns without acting when ClickUtils.isFastClick() reports true.
                if (ClickUtils.isFastClick()) return;
                finish();
                break;
            case R.id.nameModifyLayout:
                //个人信息修改
                if (ClickUtils.isFastClick()) return;
                openPersonInfoModify();
                break;
            case R.id.descriptionBtn:
                //自我评价修改
                if (ClickUtils.isFastClick()) return;
                Intent intent = new Intent(this, SelfEvaluationActivity.class);
                // SelfEvaluationActivity receives a "modify" extra whose key and value are the
                // same string.
                intent.putExtra("modify", "modify");
                startActivity(intent);
                break;
            case R.id.officeModifyBtn:
                //修改职位
                if (ClickUtils.isFastClick()) return;
                openPositionModify();
                break;
            case R.id.addWorkBtn:
                //添加工作经历
                if (ClickUtils.isFastClick()) return;
                // No extra is set here, unlike the item-click path, which opens the same screen
                // with the chosen entry under "bean".
                startActivity(new Intent(this, ModifyOfficeActivity.class));
                break;
            case R.id.phoneBtn:
                //直接拨打
                if (ClickUtils.isFastClick()) return;
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; FLAG_ACTIVITY_NEW_TASK starts it as a new task.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-0000000"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 打开岗位信息修改页面
     */
    private void openPositionModify() {
        Intent intent = new Intent(this, ModifyPositionActivity.class);
        // Hands over the resume most recently loaded by onSuccess.
        intent.putExtra("bean", resume);
        startActivity(intent);
    }

    /**
     * 打开修改个人信息的页面
     */
    private void openPersonInfoModify() {
        Intent intent = new Intent(this, ModifyPersonInfoActivity.class);
        intent.putExtra("bean", resume);
        startActivity(intent);
    }

    /**
     * 填充个人信息和工作信息
     */
    private void fillResume(JobResumeBean resume) {
        //基本主题信息
        nameTitle.setText(TextUtils.isEmpty(resume.getUname()) ? "" : resume.getUname());
        // Each field falls back to an empty string when the getter returns null or an empty
        // string, since TextUtils.isEmpty covers both; for example, a null age leaves ageBtn
        // blank.
        workTime.setText(TextUtils.isEmpty(resume.getWork_age()) ? "" : resume.getWork_age());
        ageBtn.setText(TextUtils.isEmpty(resume.getAge()) ? "" : resume.getAge());
        educationBtn.setText(TextUtils.isEmpty(resume.getEducation()) ? "" : resume.getEducation());
        sexBtn.setText(TextUtils.isEmpty(resume.getSex()) ? "" : resume.getSex());
        officeBtn.setText(TextUtils.isEmpty(resume.getType()) ? "" : resume.getType());
        moneyBtn.setText(TextUtils.isEmpty(resume.getExpected_salary()) ? "" : resume.getExpected_salary());
        addressBtn.setText(TextUtils.isEmpty(resume.getAnticipant_address()) ? "" : resume.getAnticipant_address());
        selfEvaluationBtn.setText(TextUtils.isEmpty(resume.getEvaluate()) ? "" : resume.getEvaluate());
        phoneBtn.setText(TextUtils.isEmpty(resume.getPhone()) ? "" : resume.getPhone());

        // Type id "4" shows the work-experience list and its title and hides the description pair;
        // any other value, including null, takes the else branch and shows the description
        // instead.
        if ("4".equals(resume.getType_id())) {
            jzjListView.setVisibility(View.VISIBLE);
            workTitle.setVisibility(View.VISIBLE);
            descriptionBtn.setVisibility(View.GONE);
            ddd.setVisibility(View.GONE);
            workExperiences = resume.getUndergo();
            // A new adapter is built on every fill, so after a delete and refetch the list is
            // rebuilt from the fresh undergo data.
            WorkExperienceAdapter adapter = new WorkExperienceAdapter(this);
            adapter.setData(workExperiences);
            jzjListView.setAdapter(adapter);
            scrollView.scrollTo(0, 0);
            //删除回调
            adapter.setOnDeleteListener(new WorkExperienceAdapter.OnDeleteListener() {
                // Only sends the delete request; the list changes later, when onSuccess sees
                // deleteRequestCode and reloads the resume.
                @Override public void onDelete(String undergoId) {
                    progressDialog = DialogUtils.showProgressDialog(MyResumeActivity.this);
                    resumeDetailService.deleteWorkExperience(user.getUuid(), undergoId, deleteRequestCode);
                }
            });
            //列表点击时间
            jzjListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MyResumeActivity.this, ModifyOfficeActivity.class);
                    // Reads the field at click time, so position maps into the list from the
                    // latest fill; the cast to Parcelable needs WorkExperienceBean to implement
                    // that interface.
                    WorkExperienceBean bean = workExperiences.get(position);
                    intent.putExtra("bean", (Parcelable) bean);
                    startActivity(intent);
                }
            });
        } else {
            jzjListView.setVisibility(View.GONE);
            workTitle.setVisibility(View.GONE);
            descriptionBtn.setVisibility(View.VISIBLE);
            ddd.setVisibility(View.VISIBLE);
            // With no job description, a prompt asking the user to add one is shown instead of an
            // empty line.
            descriptionBtn.setText(TextUtils.isEmpty(resume.getJob_description()) ? "请添加自我描述" : resume.getJob_description());
        }


    }

    @Override public void onSuccess(BaseBean baseBean, String requestCode) {
        // The dialog is dismissed for every success before the response is routed by request code.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (resumeRequestCode.equals(requestCode)) {
            // The ReturnBean's result is parsed as JSON into a JobResumeBean and kept in resume
            // for the edit screens.
            resume = JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), JobResumeBean.class);
            fillResume(resume);
        }
        if (deleteRequestCode.equals(requestCode)) {
            // A successful delete shows a new dialog and refetches; that response comes back under
            // resumeRequestCode and redraws the whole resume.
            progressDialog = DialogUtils.showProgressDialog(this);
            resumeDetailService.getResumeDetail(user.getUuid(), resumeRequestCode);
        }
    }

    @Override public void onListResult(List<BaseBean> list, String requestCode) {

    }

    @Override public void onReturnResult(ReturnBean returnBean, String requestCode) {
        // Both result paths forward to resultHandler unchanged, with the same "single" flag.
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override public void onSecondaryResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override public void onFailure(String code, String msg, String codeType, String requestCode) {

    }

    @Override public void errorCallBack(String code, String msg, String codeType, String requestCode) {
        // Errors close the dialog first; JzjErrorHandler is then pointed at this activity and
        // handles the code and message.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(code, msg, codeType, requestCode);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Reverses the register done in initView, then releases the service.
        resumeDetailService.unregister(MyResumeActivity.this);
        resumeDetailService.release();
    }

    @Override public Context getContext() {
        return this;
    }
}
