/*
 * Collects one work-experience entry: company, post, qualification, entry and leave months,
 * project start and end months, and job and project descriptions. initViews wires the clicks,
 * registers with the injected JobFillInfoService and, when a WorkExperienceBean arrives as the
 * "bean" extra, copies its id and non-empty fields into the form. Month fields are chosen from a
 * year-and-month TimePicker and kept as "yyyy-MM" strings next to their TextViews. Saving sends
 * the user's uuid, the id and every field through submitWorkExperience; onSuccess toasts the
 * server message and finishes, errorCallBack hands errors to JzjErrorHandler, and onDestroy
 * unregisters and cancels pending requests.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.JobFillInfoService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.WorkExperienceBean;
import com.evteren.util.ClickUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import dz.FailureCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 期望职位
 */
public class ModifyOfficeActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ErrorCallback2, FailureCallback {
    @Inject
    private UserUtils userUtils;
    private UserBean user;
    /**
     * The four month strings stay null until loaded from the bean or picked, and submit sends them
     * as they are, so an unset month goes out as null.
     */
    private String leaveDate;
    private String entryDate;
    private String projectStartDate;
    private String projectEndDate;
    private ResponseHandler messageHandler = new ResponseHandler(this);
    private ProgressDialog loadingDialog;
    /**
     * Passed with every submission; onSuccess does not compare it, so any success closes the
     * screen.
     */
    private String requestTag = "modiftyRequestCode";
    @Inject
    private JobFillInfoService jobFillInfoService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private WorkExperienceBean workExperience;
    /**
     * Stays at this default unless a bean is passed in the intent.
     */
    private String workExperienceId = "" ;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.pareLayout)
    RelativeLayout pareLayout;
    @BindView(R.id.okBtn)
    TextView okBtn;
    @BindView(R.id.companyName)
    EditText companyName;
    @BindView(R.id.officeName)
    EditText officeName;
    @BindView(R.id.qualificationEdit)
    EditText qualificationEdit;
    @BindView(R.id.entryTime)
    TextView entryTime;
    @BindView(R.id.leaveTime)
    TextView leaveTime;
    @BindView(R.id.projectStartTime)
    TextView projectStartTime;
    @BindView(R.id.projectEndTime)
    TextView projectEndTime;
    @BindView(R.id.workEdit)
    EditText workEdit;
    @BindView(R.id.projectEdit)
    EditText projectEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_office_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        backBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        entryTime.setOnClickListener(this);
        leaveTime.setOnClickListener(this);
        projectStartTime.setOnClickListener(this);
        projectEndTime.setOnClickListener(this);
        topTitle.setText("期望职位");
        okBtn.setText("保存");
        // Callback and registration are paired with unregister in onDestroy.
        jobFillInfoService.setCallback(this);
        jobFillInfoService.register(this);
        // submit calls getUuid on this user, so a user must be available before saving.
        user = userUtils.getUser();
        workExperience = getIntent().getParcelableExtra("bean");
        if (workExperience != null) {
            workExperienceId = workExperience.getId();
            // Each value is copied only when non-empty, so empty fields leave the view as the
            // layout defined it.
            if (!TextUtils.isEmpty(workExperience.getCompany_name())) {
                companyName.setText(workExperience.getCompany_name());
            }
            if (!TextUtils.isEmpty(workExperience.getPost())) {
                officeName.setText(workExperience.getPost());
            }
            if (!TextUtils.isEmpty(workExperience.getQualification())) {
                qualificationEdit.setText(workExperience.getQualification());
            }
            if (!TextUtils.isEmpty(workExperience.getEntry_time())) {
                // The month is stored in the field as well as shown, so saving without re-picking
                // still sends the loaded value.
                entryDate = workExperience.getEntry_time();
                entryTime.setText(entryDate);
            }
            if (!TextUtils.isEmpty(workExperience.getDimission_time())) {
                leaveDate = workExperience.getDimission_time();
                leaveTime.setText(leaveDate);
            }
            if (!TextUtils.isEmpty(workExperience.getBegin_time())) {
                projectStartDate = workExperience.getBegin_time();
                projectStartTime.setText(projectStartDate);
            }
            if (!TextUtils.isEmpty(workExperience.getEnd_time())) {
                projectEndDate = workExperience.getEnd_time();
                projectEndTime.setText(projectEndDate);
            }
            if (!TextUtils.isEmpty(workExperience.getJob())) {
                workEdit.setText(workExperience.getJob());
            }
            if (!TextUtils.isEmpty(workExperience.getItems_describe())) {
                projectEdit.setText(workExperience.getItems_describe());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.okBtn:
                submit();
                break;
            case R.id.entryTime:
                // When ClickUtils.isFastClick reports a rapid repeat the tap is ignored, so no
                // second picker opens.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Closes the soft keyboard left open by the edit fields before the picker is
                // shown.
                DialogUtils.hideKeyboard(entryTime);
                // Type codes 0 to 3 select entry, leave, project start and project end in
                // onTimeSelect.
                showDatePicker(0);
                break;
            case R.id.leaveTime:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                DialogUtils.hideKeyboard(leaveTime);
                showDatePicker(1);
                break;
            case R.id.projectStartTime:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                DialogUtils.hideKeyboard(entryTime);
                showDatePicker(2);
                break;
            case R.id.projectEndTime:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                DialogUtils.hideKeyboard(entryTime);
                showDatePicker(3);
                break;
        }
    }

    private void showDatePicker(final int type) {
        // The picker always opens on the current month, not on the month already chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January and month 11 is December.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 1);
        TimePickerBuilder build2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is reduced to year and month before being stored and shown.
                String chooseText = formatDate(date);
                if(type == 0){
                    entryDate = chooseText;
                    entryTime.setText(chooseText);
                }else if(type == 1){
                    leaveTime.setText(chooseText);
                    leaveDate = chooseText;
                }else if(type == 2){
                    projectStartDate = chooseText;
                    projectStartTime.setText(chooseText);
                }else if(type == 3){
                    projectEndDate = chooseText;
                    projectEndTime.setText(chooseText);
                }
            }
        });
        build2.setCancelText("取消")
                .setSubmitText("确定")

                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.common_btn_shot_def))
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build().show();
    }

    private String formatDate(Date date) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared; the
        // pattern pads the month, so the fourth month becomes 04 after the four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String str = simpleDateFormat.format(date);
        return str ;
    }
    private void submit(){
        // Shown before the request and dismissed in onSuccess or errorCallBack.
        loadingDialog = DialogUtils.showProgressDialog(this);
        // Text fields are read at submit time, while the month values come from the stored
        // strings, not from the TextViews.
        jobFillInfoService.submitWorkExperience(user.getUuid() , workExperienceId , companyName.getText().toString(),officeName.getText().toString(),
                qualificationEdit.getText().toString(), entryDate , leaveDate, projectStartDate,
                projectEndDate, workEdit.getText().toString(), projectEdit.getText().toString(),requestTag);
    }

    @Override
    public void onSuccess(BaseBean model, String method) {
        DialogUtils.dismissProgressDialog(loadingDialog);
        // The model is cast to ReturnBean to read the server message for the toast.
        ToastUtils.show(this , ((ReturnBean) model).getMessage());
        finish();
    }

    @Override
    public void onReturnResult(ReturnBean model, String method) {
        // Replies are forwarded to the ResponseHandler in "single" mode.
        messageHandler.handle(model, method, "single");
    }

    @Override
    public void onAlternateResult(ReturnBean model, String method) {

    }

    @Override
    public void onFailure(String errorCode, String errorMsg, String errorDetail, String method) {

    }

    @Override
    public void errorCallBack(String errorCode, String errorMsg, String errorDetail, String method) {
        // Dismissing first means the dialog closes before the error handler shows anything.
        DialogUtils.dismissProgressDialog(loadingDialog);
        // The injected handler is given this activity as context on every error before it handles
        // it.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(errorCode, errorMsg, errorDetail, method);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before cancelling so cancelled requests no longer report to this activity.
        jobFillInfoService.unregister(this);
        jobFillInfoService.cancelRequests();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onListResult(List<BaseBean> model, String method) {

    }
}
