/*
 * Edits a self-evaluation text in one of two modes, chosen by the "modify" extra. In "modify" mode
 * the OK button posts the text as JSON to JobFillInfoService under requestTag. A matching
 * onSuccess then closes the dialog, shows the server's message and finishes. Otherwise the text
 * must be 50 to 500 characters long, and it is returned to the caller together with leftId,
 * rightId and jobPosition, which pass through unchanged. The service is registered only when a
 * submission starts, while onDestroy always unregisters it and cancels its requests.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.JobFillInfoService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import dz.FailureCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自我评价界面
 */

public class SelfEvaluationActivity extends JzjBaseActivity implements View.OnClickListener,
        ResultCallback, ErrorCallback2, FailureCallback {

    @BindView(R.id.jobContentEdit)
    EditText jobContentEdit;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.OkBtn)
    ShapeTextView OkBtn;

    /**
     * Only the exact string "modify" selects the server-submit path; null or any other value
     * selects returning the text to the caller.
     */
    private String modifyFlag;
    /**
     * These values are copied from the launching intent and sent back unchanged in the result of
     * the non-modify path.
     */
    private String leftId, rightId, jobContent, jobPosition;
    private UserBean currentUser;
    @Inject
    private JobFillInfoService jobFillInfoService;
    private ProgressDialog progressDialog;
    /**
     * Built around this activity; onReturnResult forwards every ReturnBean to it with the mode
     * "single".
     */
    private ResponseHandler resultDispatcher = new ResponseHandler(this);
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    @Inject
    private UserUtils userUtils;
    private String requestTag = "SelfEvaluationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_evaluation_layout);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topTitle.setText("自我评价");
        backBtn.setOnClickListener(this);
        OkBtn.setOnClickListener(this);
        leftId = getIntent().getStringExtra("leftId");
        modifyFlag = getIntent().getStringExtra("modify");
        rightId = getIntent().getStringExtra("rightId");
        jobPosition = getIntent().getStringExtra("jobPosition");
        jobContent = getIntent().getStringExtra("jobContent");
        modifyFlag = getIntent().getStringExtra("modify");
        currentUser = userUtils.getUser();
        // The editor is prefilled when the caller passes existing text in "jobContent".
        if (!TextUtils.isEmpty(jobContent)) {
            jobContentEdit.setText(jobContent);
        }
    }

    /**
     * 提交内容
     */
    private void submitContent() {
        JSONObject object = new JSONObject();
        try {
            // When the editor is empty, job_description is left out and an empty JSON object is
            // submitted; this path has no length check.
            if (!TextUtils.isEmpty(jobContentEdit.getText().toString())) {
                object.put("job_description", jobContentEdit.getText().toString());
            }
            // The callback and registration are set up just before the request, so its reply can
            // reach this activity.
            jobFillInfoService.setCallback((FailureCallback) this);
            jobFillInfoService.register(this);
            // This dialog is dismissed in errorCallBack, or in onSuccess when the tag matches.
            progressDialog = DialogUtils.showProgressDialog(this);
            jobFillInfoService.submitJobInfo(object.toString(), currentUser.getUuid(), requestTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.OkBtn:
                if ("modify".equals(modifyFlag)) {
                    submitContent();
                } else {
                    // The length bound is inclusive: 49 characters are rejected, 50 and 500 are
                    // accepted, and 501 are rejected.
                    if (jobContentEdit.getText().toString().length() < 50 || jobContentEdit.getText().toString().length() > 500) {
                        ToastUtils.show(this, "字数大于50小于500");
                        return;
                    }
                    // The result carries the edited text plus the three pass-through values, so
                    // the caller can tell which entry was edited.
                    Intent intent = new Intent();
                    intent.putExtra("jobContent", jobContentEdit.getText().toString());
                    intent.putExtra("leftId", leftId);
                    intent.putExtra("rightId", rightId);
                    intent.putExtra("jobPosition", jobPosition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean resultBean, String requestTag) {
        // The dialog is dismissed only inside the tag check, so a reply with another tag leaves it
        // showing.
        if (this.requestTag.equals(requestTag)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            ToastUtils.show(this, ((ReturnBean) resultBean).getMessage());
            finish();
        }
    }

    @Override
    public void onFailure(String status, String info, String showTitle, String showContent) {

    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String type) {
        // Every returned bean goes through the shared ResponseHandler with the mode "single".
        resultDispatcher.handle(returnBean, type, "single");
    }

    @Override
    public void errorCallBack(String status, String info, String showTitle, String showContent) {
        // The dialog is closed before the error handler, pointed at this activity, shows the
        // error.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(status, info, showTitle, showContent);
    }

    @Override
    public void onListResult(List<BaseBean> resultList, String requestTag) {

    }

    @Override
    public void onAlternateResult(ReturnBean returnBean, String response) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling run whether or not submitContent ever registered this
        // activity.
        super.onDestroy();
        jobFillInfoService.unregister(this);
        jobFillInfoService.cancelRequests();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
