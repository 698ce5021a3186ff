/*
 * Shows a form for editing the job-intention part of a resume: position, salary settlement type
 * and range, and desired area. It sends the filled values to the resume service as a JSON string.
 * The position comes from a separate screen through request code 1003, which also returns superior
 * and subordinate ids. The settlement type comes from an option picker built on first use. The
 * area comes from a city picker that writes into addressBuilder, and the salary range is read from
 * two edit texts when the user submits. A response tagged with requestTag shows the server's
 * message and closes the screen, and errors go to the shared error handler.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.evteren.component.OptionPicker;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.JobFillInfoService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;

import handler.ResponseHandler;
import handler.ResultCallback;

import citypicker.CityPicker;

import citylistener.CityPickListener;

import callback.ErrorCallback2;
import dz.FailureCallback;

import preference.PreferenceStore;

import handler.JzjErrorHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPositionActivity extends JzjBaseActivity implements
		View.OnClickListener, ResultCallback, ErrorCallback2,
		FailureCallback {
	@BindView(R.id.topTitle)
	TextView topTitle;
	@BindView(R.id.backBtn)
	ImageView backBtn;
	@BindView(R.id.okBtn)
	TextView okBtn;
	@BindView(R.id.jobPositionBtn)
	TextView jobPositionBtn;
	@BindView(R.id.salaryBtn)
	TextView salaryBtn;
	@BindView(R.id.lowMoney)
	EditText lowMoney;
	@BindView(R.id.bigMoney)
	EditText bigMoney;
	@BindView(R.id.addressBtn)
	TextView addressBtn;
	@BindView(R.id.pareLayout)
	LinearLayout pareLayout;
	@BindView(R.id.positionLayout)
	RelativeLayout positionLayout;
	@BindView(R.id.salaryLayout)
	RelativeLayout salaryLayout;

	private OptionPicker salaryPicker;
	/**
	 * Labels are stored as they are in settlementType and sent as settlement_type.
	 */
	private String[] salaryOptions = { "月", "日", "面议" };
	/**
	 * Ids returned with the chosen position by the position screen; they stay null until a
	 * position is picked.
	 */
	private String superiorId;
	private String subordinateId;
	private String jobPosition;
	private String settlementType = "";
	private UserBean user;

	@Inject
	private JobFillInfoService jobFillInfoService;

	/**
	 * Province-and-city wheel type, passed to the city picker's config.
	 */
	public CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY;

	@Inject
	private PreferenceStore sharedPreferences;

	CityPicker cityPicker = new CityPicker();
	/**
	 * Holds the last picked area as "province-city"; it is reset on each selection and read by
	 * submitInfo.
	 */
	StringBuilder addressBuilder = new StringBuilder();

	@Inject
	private UserUtils userUtils;

	private ProgressDialog progressDialog;
	private String requestTag = "ModifyPositionActivity";

	private ResponseHandler resultHandler = new ResponseHandler(this);

	@Inject
	private JzjErrorHandler jzjErrorHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_opsition_layout);
		ButterKnife.bind(this);
		init();
		
	}

	private void init() {
		topTitle.setText("修改职位");
		okBtn.setText("保存");
		user = userUtils.getUser();
		// The city picker gets the preference store and is initialized with this activity here,
		// before any tap can open it.
		cityPicker.setPreferences(sharedPreferences);
		cityPicker.init(this);
		backBtn.setOnClickListener(this);
		salaryLayout.setOnClickListener(this);
		addressBtn.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		jobFillInfoService.setCallback((FailureCallback) this);
		jobFillInfoService.register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.positionLayout:
			// When ClickUtils.isFastClick reports true the tap is ignored; back is not checked
			// this way.
			if (ClickUtils.isFastClick()) {
				return;
			}
			Intent intent = new Intent(this, JobPositionActivity.class);
			// Passes a "modify" extra to JobPositionActivity; its result arrives in
			// onActivityResult under code 1003.
			intent.putExtra("modify", "modify");
			startActivityForResult(intent, 1003);
			break;
		case R.id.salaryLayout:
			if (ClickUtils.isFastClick()) {
				return;
			}
			if (salaryPicker == null) {
				salaryPicker = new OptionPicker(this, "", salaryOptions,
						salaryClickListener, pareLayout);
			}
			salaryPicker.show(pareLayout);
			break;
		case R.id.addressBtn:
			if (ClickUtils.isFastClick()) {
				return;
			}
			openAddressPicker();
			break;
		case R.id.okBtn:
			if (ClickUtils.isFastClick()) {
				return;
			}
			submitInfo();
			break;
		}
	}

	private void submitInfo() {
		JSONObject js = new JSONObject();
		try {
			if (!TextUtils.isEmpty(jobPosition)) {
				js.put("type", jobPosition);
			}
			if (!TextUtils.isEmpty(settlementType)) {
				js.put("settlement_type", settlementType);
			}
			// The range is sent only when both bounds are filled, joined with a hyphen: low 3000
			// and high 5000 give "3000-5000".
			if (!TextUtils.isEmpty(lowMoney.getText().toString())
					&& !TextUtils.isEmpty(bigMoney.getText().toString())) {
				String salary = lowMoney.getText().toString() + "-"
						+ bigMoney.getText().toString();
				js.put("expected_salary", salary);
			}
			if (!TextUtils.isEmpty(addressBuilder)) {
				// The builder itself is put, and JSONObject writes it out through its toString.
				js.put("anticipant_address", addressBuilder);
			}
			// While no position has been picked these ids are null, and JSONObject.put with a null
			// value removes the key, so neither is sent.
			js.put("superior", superiorId);
			js.put("subordinate", subordinateId);
			progressDialog = DialogUtils.showProgressDialog(this);
			jobFillInfoService.modifyResume(js.toString(), user.getUuid(),
					requestTag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void openAddressPicker() {
		// Configures a picker titled for city choice with five visible items, a default province,
		// city and district, the province-and-city wheel type, and a bottom divider.
		CityConfig cityConfig = new CityConfig.Builder().withTitleText("选择城市")
				.withVisibleItemCount(5).withDefaultProvince("河南省").withDefaultCity("郑州市")
				.withDefaultDistrict("金水区").withShowFirstWheel(false).withShowSecondWheel(false)
				.withShowThirdWheel(false).withWheelType(wheelType)
				.withShowBottomDivider(true).build();
		cityPicker.setConfig(cityConfig);
		cityPicker.setOnCityItemClickListener(new CityPickListener() {

			@Override
			public void onCancel() {
				LogUtils.d("TAG", "已取消");
			}

			@Override
			public void onSelected(ProvinceBean province, CityBean city,
					DistrictBean district) {
				// Clears the previous pick so a new selection replaces it; province P and city C
				// give "P-C", and with no city the text ends in a hyphen.
				addressBuilder.setLength(0);
				if (province != null) {
					addressBuilder.append(province.getName() + "-");
				}
				if (city != null) {
					addressBuilder.append(city.getName());
				}
				addressBtn.setText(addressBuilder.toString());
			}
		});
		cityPicker.showCityPicker();
	}

	private AdapterView.OnItemClickListener salaryClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long arg3) {
			// Uses the picker's selected position, not the click's position argument, to choose
			// the label.
			String text = salaryOptions[salaryPicker.getSelectedPosition()];
			settlementType = text;
			salaryBtn.setText(text);
			salaryPicker.dismiss();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1003) {
				// Ids and label come from the "leftId", "rightId" and "jobPosition" extras; other
				// results leave them unchanged.
				superiorId = data.getStringExtra("leftId");
				subordinateId = data.getStringExtra("rightId");
				jobPosition = data.getStringExtra("jobPosition");
				jobPositionBtn.setText(jobPosition);
			}
		}
	}

	@Override
	public void onSuccess(BaseBean bBean, String tag) {
		DialogUtils.dismissProgressDialog(progressDialog);
		// Only a response carrying requestTag shows the message and closes the screen; the bean is
		// cast to ReturnBean to read it.
		if (requestTag.equals(tag)) {
			ToastUtils.show(this, ((ReturnBean) bBean).getMessage());
			finish();
		}
	}

	@Override
	public void onReturnResult(ReturnBean rBean, String tag) {
		// Passes the raw result to the response handler with the "single" mode string.
		resultHandler.handle(rBean, tag, "single");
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters and cancels pending requests while the activity is being destroyed.
		jobFillInfoService.unregister(this);
		jobFillInfoService.cancelRequests();
	}

	@Override
	public void onListResult(List<BaseBean> beans, String tag) {
		
	}

	@Override
	public void onAlternateResult(ReturnBean rBean, String tag) {
		
	}

	@Override
	public Context getContext() {
		// Supplies this activity as the Context to the code that reaches it through the callback
		// interfaces.
		return ModifyPositionActivity.this;
	}

}
