/*
 * Shows a form for editing the personal part of a job resume, pre-filled from a resume passed in
 * the starting intent, and sends the values to the resume service as a JSON string. Name and
 * self-evaluation are entered on a separate fill screen and come back as activity results.
 * Education and work time come from option pickers built on first use. Sex is set by two toggle
 * views, and phone and age are read from edit texts when the user submits. The fields sex,
 * education, workTime, evaluation and userName hold the current choices between these steps, and
 * submitInfo reads them. init registers the activity with the service before anything can be
 * submitted, and onDestroy cancels pending requests and unregisters.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.component.OptionPicker;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.JobFillInfoService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.JobResumeBean;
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
 * Implements the service's result, error and failure callbacks so that it can register itself with
 * jobFillInfoService and receive the outcome of its own requests.
 */
public class ModifyPersonInfoActivity extends JzjBaseActivity implements
		View.OnClickListener, ResultCallback, ErrorCallback2,
		FailureCallback {
	@BindView(R.id.modifyBtn)
	ShapeTextView modifyBtn;
	@BindView(R.id.backIcon)
	ImageView backIcon;
	@BindView(R.id.cancelBtn)
	ShapeTextView cancelBtn;
	@BindView(R.id.evaluationText)
	TextView evaluationText;
	@BindView(R.id.nameBtn)
	TextView nameBtn;
	@BindView(R.id.phoneEdit)
	EditText phoneEdit;
	@BindView(R.id.ageEdit)
	EditText ageEdit;
	@BindView(R.id.workTimeBtn)
	TextView workTimeBtn;
	@BindView(R.id.manCheckBox)
	TextView manCheckBox;
	@BindView(R.id.womenCheckBox)
	TextView womenCheckBox;
	@BindView(R.id.evaluationBtn)
	ImageView evaluationBtn;
	@BindView(R.id.educationBtn)
	TextView educationBtn;
	@BindView(R.id.pareLayout)
	LinearLayout pareLayout;

	/**
	 * Resume from the "bean" extra; when the screen is opened without one it stays null and the
	 * form starts empty.
	 */
	private JobResumeBean resumeBean;
	/**
	 * Set to "男" or "女" by the toggles; while empty, no sex key is sent.
	 */
	private String sex = "";
	private UserBean user;
	private OptionPicker educationPicker;
	/**
	 * The chosen label itself, not its index, is stored in education and sent to the server.
	 */
	private String[] educationOptions = { "小学", "初中", "高中", "中专", "大专", "本科",
			"研究生及其以上" };
	private String education = "";
	private String workTime = "";
	private String[] workTimeOptions = { "应届生", "一年以及以下", "1-3年", "3-5年",
			"5-10年", "10年以上" };
	private String evaluation;
	private String userName;

	@Inject
	private JobFillInfoService jobFillInfoService;

	@Inject
	private UserUtils userUtils;

	@Inject
	private JzjErrorHandler jzjErrorHandler;

	private ProgressDialog progressDialog;

	private ResponseHandler resultHandler = new ResponseHandler(this);
	/**
	 * Sent with the modify request and compared in onSuccess, so only the response to this
	 * screen's own request closes it.
	 */
	private String requestTag = "ModifyPersonInfoActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_person_info_layout);
		ButterKnife.bind(this);
		init();
	}

	private void init() {

		// The cast selects the FailureCallback type for setCallback, since this activity
		// implements several callback interfaces.
		jobFillInfoService.setCallback((FailureCallback) this);
		jobFillInfoService.register(this);

		user = userUtils.getUser();
		evaluationBtn.setOnClickListener(this);
		modifyBtn.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		nameBtn.setOnClickListener(this);
		manCheckBox.setOnClickListener(this);
		womenCheckBox.setOnClickListener(this);
		educationBtn.setOnClickListener(this);
		workTimeBtn.setOnClickListener(this);
		loadResumeFromIntent();
	}

	private void loadResumeFromIntent() {
		resumeBean = getIntent().getParcelableExtra("bean");
		if (resumeBean == null) {
			return;
		}
		// Each view gets an empty string instead of null when the resume field is empty.
		evaluationText.setText(TextUtils.isEmpty(resumeBean.getEvaluate()) ? ""
				: resumeBean.getEvaluate());
		nameBtn.setText(TextUtils.isEmpty(resumeBean.getUname()) ? ""
				: resumeBean.getUname());
		phoneEdit.setText(TextUtils.isEmpty(resumeBean.getPhone()) ? ""
				: resumeBean.getPhone());
		ageEdit.setText(TextUtils.isEmpty(resumeBean.getAge()) ? "" : resumeBean
				.getAge());
		educationBtn.setText(TextUtils.isEmpty(resumeBean.getEducation()) ? ""
				: resumeBean.getEducation());
		workTimeBtn.setText(TextUtils.isEmpty(resumeBean.getWork_age()) ? ""
				: resumeBean.getWork_age());

		// The backing fields take the raw values, which may be null; submitInfo skips null or
		// empty values, so they are left out of the request.
		sex = resumeBean.getSex();
		workTime = resumeBean.getWork_age();
		education = resumeBean.getEducation();
		evaluation = resumeBean.getEvaluate();
		userName = resumeBean.getUname();
		// Any value other than "男", including null or empty, highlights the women toggle, while
		// sex keeps the loaded value until a toggle is tapped.
		if ("男".equals(sex)) {
			manCheckBox.setBackgroundResource(R.drawable.sex_selected);
			womenCheckBox.setBackgroundResource(R.drawable.sex_unselected);
		} else {
			manCheckBox.setBackgroundResource(R.drawable.sex_unselected);
			womenCheckBox.setBackgroundResource(R.drawable.sex_selected);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIcon:
			finish();
			break;
		case R.id.cancelBtn:
			finish();
			break;
		case R.id.nameBtn:
			// Request codes link each launch to its result: 1001 for the name and 1000 for the
			// evaluation, matched in onActivityResult.
			openFillActivity("姓名", 1001);
			break;
		case R.id.evaluationBtn:
			openFillActivity("自我评价", 1000);
			break;
		case R.id.modifyBtn:
			submitInfo();
			break;
		case R.id.manCheckBox:
			manCheckBox.setBackgroundResource(R.drawable.sex_selected);
			womenCheckBox.setBackgroundResource(R.drawable.sex_unselected);
			sex = "男";
			break;
		case R.id.womenCheckBox:
			manCheckBox.setBackgroundResource(R.drawable.sex_unselected);
			womenCheckBox.setBackgroundResource(R.drawable.sex_selected);
			sex = "女";
			break;
		case R.id.workTimeBtn:
			// The picker is built on the first tap and reused on later taps.
			if (workTimePicker == null) {
				workTimePicker = new OptionPicker(this, "", workTimeOptions,
						workTimeClickListener, pareLayout);
			}
			workTimePicker.show(pareLayout);
			break;
		case R.id.educationBtn:
			if (educationPicker == null) {
				educationPicker = new OptionPicker(this, "", educationOptions,
						educationClickListener, pareLayout);
			}
			educationPicker.show(pareLayout);
			break;

		}
	}

	/**
	 * Builds the body from the non-empty values only, so a blank field is left out instead of sent
	 * empty; for example, with nothing loaded, age "25" typed and the man toggle tapped, the body
	 * holds just sex "男" and age "25". The dialog is shown just before the call and is dismissed
	 * in onSuccess or errorCallBack.
	 */
	private void submitInfo() {
		JSONObject js = new JSONObject();
		try {
			if (!TextUtils.isEmpty(evaluation)) {
				js.put("evaluate", evaluation);
			}
			if (!TextUtils.isEmpty(userName)) {
				js.put("uname", userName);
			}
			if (!TextUtils.isEmpty(sex)) {
				js.put("sex", sex);
			}
			if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
				js.put("phone", phoneEdit.getText().toString());
			}
			if (!TextUtils.isEmpty(ageEdit.getText().toString())) {
				js.put("age", ageEdit.getText().toString());
			}
			if (!TextUtils.isEmpty(education)) {
				js.put("education", education);
			}
			if (!TextUtils.isEmpty(workTime)) {
				js.put("work_age", workTime);
			}
			progressDialog = DialogUtils.showProgressDialog(this);
			jobFillInfoService.modifyResume(js.toString(), user.getUuid(),
					requestTag);
		} catch (JSONException e) {
			// A JSONException here happens before the dialog is shown, so neither the dialog nor
			// the request happens.
			e.printStackTrace();
		}

	}

	/**
	 * Opens the fill screen with the given title as its "title" extra; the entered text comes back
	 * in the "content" extra.
	 */
	private void openFillActivity(String type, int code) {
		Intent intent = new Intent(this, ResumeInfoFillActivity.class);
		intent.putExtra("title", type);
		startActivityForResult(intent, code);
	}

	private OptionPicker workTimePicker;
	private AdapterView.OnItemClickListener workTimeClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long arg3) {
			// Reads the picker's own selected position instead of the position argument, then
			// stores the label and closes the picker.
			String text = workTimeOptions[workTimePicker.getSelectedPosition()];
			workTime = text;
			workTimeBtn.setText(text);
			workTimePicker.dismiss();
		}
	};

	private AdapterView.OnItemClickListener educationClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long arg3) {
			// Same as the work-time listener: the picker's selected position picks the label,
			// which is stored and shown before the picker closes.
			String text = educationOptions[educationPicker.getSelectedPosition()];
			education = text;
			educationBtn.setText(text);
			educationPicker.dismiss();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a back press on the fill screen, leaves the
		// stored values unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1000) {
				evaluation = data.getStringExtra("content");
				evaluationText
						.setText(TextUtils.isEmpty(evaluation) ? "" : evaluation);
			} else if (requestCode == 1001) {
				userName = data.getStringExtra("content");
				nameBtn.setText(TextUtils.isEmpty(userName) ? "" : userName);
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled and the activity is unregistered while it is being
		// destroyed.
		jobFillInfoService.cancelRequests();
		jobFillInfoService.unregister(this);
	}

	@Override
	public Context getContext() {
		// Supplies this activity as the Context to the code that reaches it through the callback
		// interfaces.
		return ModifyPersonInfoActivity.this;
	}

	@Override
	public void onSuccess(BaseBean bean, String tag) {
		// The dialog is dismissed on every success. Only a response tagged with requestTag shows
		// the message, reports RESULT_OK to the caller and closes the screen, and the bean is cast
		// to ReturnBean to read that message.
		DialogUtils.dismissProgressDialog(progressDialog);
		if (requestTag.equals(tag)) {
			ToastUtils.show(this, ((ReturnBean) bean).getMessage());
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onAlternateResult(ReturnBean rBean, String tag) {
	}

	@Override
	public void onReturnResult(ReturnBean rBean, String tag) {
		// Passes the raw result to the response handler with the "single" mode string.
		resultHandler.handle(rBean, tag, "single");
	}

	@Override
	public void onListResult(List<BaseBean> beans, String tag) {

	}

	@Override
	public void errorCallBack(String url, String funcTag, String errorMsg,
			String errorNumber) {
		DialogUtils.dismissProgressDialog(progressDialog);
		// The handler is given this activity as its context before each error is handled.
		jzjErrorHandler.setContext(this);
		jzjErrorHandler.handleError(url, funcTag, errorMsg, errorNumber);
	}

	@Override
	public void onFailure(String url, String funcTag, String errorMsg,
			String errorNumber) {

	}

}
