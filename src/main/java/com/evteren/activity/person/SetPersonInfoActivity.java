/*
 * Lets the user edit one profile text value and submits it as a nickname update for the stored
 * user. setupViews reads the title and phoneFlag extras from the launching Intent, sets the input
 * limits and registers this activity as the service's result and error callback. onClick sends the
 * request with the current user's uuid. The reply comes back through onNickNameResult, which hands
 * it to ResponseHandler, or through errorCallBack. The progress dialog opened at submit is
 * dismissed on either path, and onDestroy unregisters the callback and cancels pending requests.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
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
import com.evteren.jieyoulian.controller.service.PersonInfoService;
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
import callback.PersonInfoCallback;

import java.util.List;

/**
 * 设置个人信息
 */
public class SetPersonInfoActivity extends JzjBaseActivity implements View.OnClickListener,
        ResultCallback, PersonInfoCallback, ErrorCallback2 {
    /**
     * ButterKnife.bind in onCreate fills these view fields by id, so they are null until that
     * call.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.completeBtn)
    ShapeTextView completeBtn;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @Inject
    private PersonInfoService personInfoService;
    @Inject
    private UserUtils userUtils;
    /**
     * 昵称修改
     */
    private String nickChangeRequestCode = "changeNickRequestCode";
    /**
     * Read once in setupViews; if it is null or has an empty uuid, pressing complete sends nothing
     * and shows no message.
     */
    private UserBean currentUser;
    /**
     * Built with this activity, which implements ResultCallback, and fed each service reply
     * together with its tag.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Set only when a request is sent; onSuccess and errorCallBack dismiss it.
     */
    private ProgressDialog progressDialog;
    private String title;
    /**
     * "1" selects numeric input capped at 11 characters; any other value, including a missing
     * extra, gives free text capped at 18.
     */
    private String phoneFlag;
    private String content;
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because bind looks the views up in the content
        // view.
        setContentView(R.layout.set_personal_info_layout);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        currentUser = userUtils.getUser();
        backBtn.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        phoneFlag = getIntent().getStringExtra("phoneFlag");
        topTitle.setText(title);
        edit_text.setHint("请填写"+title);
        // Calling equals on the literal means a null flag falls into the else branch instead of
        // throwing.
        if ("1".equals(phoneFlag)){
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] inputFilter = new InputFilter[1];
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
            inputFilter[0] = lengthFilter;
            // setFilters replaces every filter on the field, so this length cap is the only one;
            // typed or pasted text beyond 11 characters is cut off.
            edit_text.setFilters(inputFilter);
        } else {
            InputFilter[] inputFilter = new InputFilter[1];
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(18);
            inputFilter[0] = lengthFilter;
            edit_text.setFilters(inputFilter);
        }
        // Registration has to happen before any request is sent so that replies and errors can
        // reach this activity.
        personInfoService.setPersonInfoCallback((PersonInfoCallback) this);
        personInfoService.setErrorCallback((ErrorCallback2) this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completeBtn:
                // The check is on the raw text, so input made only of spaces counts as filled and
                // is sent.
                if (TextUtils.isEmpty(edit_text.getText().toString())) {
                    ToastUtils.show(this, "请填写昵称");
                } else {
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.getUuid())) {
                        // The dialog is shown only when a request is actually sent, so the success
                        // and error paths always have one to dismiss.
                        progressDialog = DialogUtils.showProgressDialog(SetPersonInfoActivity.this);
                        // The outcome arrives later through onNickNameResult, or through
                        // errorCallBack on failure.
                        personInfoService.updateNickName(currentUser.getUuid(), edit_text.getText().toString(), nickChangeRequestCode);
                    }
                }
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean data, String tag) {
        DialogUtils.dismissProgressDialog(progressDialog);
        // Replies with any other tag only get the dialog dismissal above.
        if (nickChangeRequestCode.equals(tag)) {
            ReturnBean returnBean = (ReturnBean) data;
            ToastUtils.show(this, returnBean.getMessage());
            // RESULT_OK tells a caller that started this screen for a result that the value was
            // changed, before the screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPersonInfoResult(ReturnBean data, String tag) {
    }

    @Override
    public void onListResult(List<BaseBean> data, String tag) {

    }

    @Override
    public void onNickNameResult(ReturnBean accountReturnBean, String tag) {
        // The reply and its tag are passed on unchanged, with the "single" mode string.
        responseHandler.handle(accountReturnBean, tag, "single");
    }

    @Override
    public void onFailure(String tag, String requestCode, String errorCode, String errorMessage) {
    }

    @Override
    public void errorCallBack(String tag, String requestCode, String errorCode, String errorMessage) {
        // The injected error handler needs a Context, so it is given this activity on every error
        // before handling.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(tag, requestCode, errorCode, errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the callback and cancelling requests keeps late replies from reaching a
        // destroyed activity.
        personInfoService.removeCallback(this);
        personInfoService.cancelRequests();
    }

    @Override
    public Context getContext() {
        return this;
    }



}
