/*
 * Shows a car-type home screen: a list whose header holds an icon grid, plus a search bar and back
 * button. init wires the views and adapters, registers with CarTypeService, shows a progress
 * dialog and starts loading. Results return through the callback methods, which dismiss the dialog
 * and either fill both adapters or hand the error to the injected error handler. onDestroy
 * unregisters and cancels requests.
 */
package com.evteren.activity.car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.search.HomeSearchActivity;
import com.evteren.adapter.CarIconAdapter;
import com.evteren.adapter.CarListAdapter;
import com.evteren.component.JzjGridView;
import com.evteren.component.ShapeBackGroundView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.CarTypeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CarBean;
import com.evteren.jieyoulian.model.CarIconBean;
import com.evteren.jieyoulian.model.CarTypeHomeBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.DataCallback;
import callback.ErrorCallback2;

import java.util.List;

public class CarTypeHomeActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback,
		DataCallback, ErrorCallback2 {

	@BindView(R.id.backBtn)
	ImageView backBtn;
	@BindView(R.id.carListView)
	ListView carListView;
	@BindView(R.id.carSearchLayout)
	ShapeBackGroundView carSearchLayout;
	private JzjGridView topGridView;
	private CarIconAdapter iconAdapter;
	private CarListAdapter carAdapter;
	
	@Inject
	private CarTypeService carTypeService;
	/**
	 * Tag sent with the load request; onSuccess ignores results carrying any other tag.
	 */
	private String requestTag = "CarTypeHomeActivity";
	private ProgressDialog progressDialog;
	private ResponseHandler resultHandler = new ResponseHandler(this);
	@Inject
	private JzjErrorHandler jzjErrorHandler;
	@Inject
	private UserUtils userUtils;
	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_home_layout);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		// Must run first: it assigns topGridView, which is used a few lines later, and it needs
		// carListView, which ButterKnife.bind has already set.
		initHeaderView();
		user = userUtils.getUser();
		carSearchLayout.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		iconAdapter = new CarIconAdapter(this);
		topGridView.setAdapter(iconAdapter);
		carAdapter = new CarListAdapter(this);
		carAdapter.setUser(user);
		carListView.setAdapter(carAdapter);
		carTypeService.addDataListener((DataCallback) this);
		carTypeService.register(this);
		// The dialog is shown before loadData so it is in place when a success or error callback
		// dismisses it.
		progressDialog = DialogUtils.showProgressDialog(this);
		carTypeService.loadData(AppConfig.CAR_TYPE_HOME_URL, requestTag);
	}

	private void initHeaderView() {
		View headerView = LayoutInflater.from(this).inflate(R.layout.car_home_list_header_layout,
				null);
		topGridView = (JzjGridView) headerView.findViewById(R.id.topGridView);
		// The header is added before carListView gets its adapter in init, the order older Android
		// ListView versions require.
		carListView.addHeaderView(headerView);
	}

	private void showHomeData(CarTypeHomeBean carHome) {
		List<CarIconBean> iconList = carHome.getPicList();
		List<CarBean> carList = carHome.getDataList();
		// A null list leaves the adapter's current data in place; an empty list is still passed to
		// the adapter.
		if (iconList != null && iconList.size() >= 0) {
			iconAdapter.setData(iconList);
			iconAdapter.notifyDataSetChanged();
		}
		if (carList != null && carList.size() >= 0) {
			carAdapter.setData(carList);
			carAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.carSearchLayout:
			Intent searchIntent = new Intent(this, HomeSearchActivity.class);
			searchIntent.putExtra("obj", "2");
			startActivity(searchIntent);
			break;
		case R.id.backBtn:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onRequestResult(ReturnBean rb, String requestTag) {
		// Passes the raw result, its tag and the mode "single" to the ResponseHandler built around
		// this activity.
		resultHandler.handle(rb, requestTag, "single");
	}

	@Override
	public void onSuccess(BaseBean rb, String requestTag) {
		// The dialog is dismissed on every success, whether the tag matches or not, before any
		// parsing.
		DialogUtils.dismissProgressDialog(progressDialog);
		if (this.requestTag.equals(requestTag)) {
			// The result string is parsed as JSON into a CarTypeHomeBean, whose pic list feeds the
			// icon grid and whose data list feeds the car list.
			showHomeData(JsonUtils.fromJson(((ReturnBean) rb).getResult(),
					CarTypeHomeBean.class));
		}

	}

	@Override
	public void errorCallBack(String requestTag, String errorTitle, String errorMessage,
			String afterOperation) {
		// Dismissing here as well as in onSuccess closes the dialog whichever way the load ends.
		DialogUtils.dismissProgressDialog(progressDialog);
		jzjErrorHandler.setContext(this);
		jzjErrorHandler.handleError(requestTag, errorTitle, errorMessage, afterOperation);
	}

	@Override
	public void onListResult(List<BaseBean> rbList, String requestTag) {

	}

	@Override
	public void onFailure(String errorType, String fieldName, String typeCN, String message) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in init and cancels requests still pending on the service.
		carTypeService.unregister(this);
		carTypeService.cancelRequests();
	}
}
