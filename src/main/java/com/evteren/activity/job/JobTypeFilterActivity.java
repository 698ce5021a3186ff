/*
 * Lists job postings filtered by job type, work age and address, and loads further pages when the
 * list is pulled up at its end. On start it reads the "type" and "itself_name" extras, attaches
 * the injected filter service, requests the job-type list and page 1 for the default address, then
 * builds the area picker and job-type popup. Each filter choice resets pageNo to 1 and requests
 * again; onSuccess tells job pages and job types apart by tag. Errors arrive in errorCallBack,
 * which posts a NONE message to messageHandler, and that handler rolls pageNo back or shows the
 * empty-state text.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.JobListAdapter;
import com.evteren.component.AreaPickerDialog;
import com.evteren.component.JobTypePopup;
import com.evteren.component.JzjRefreshFooter;
import com.evteren.component.WorkAgePopup;
import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.JobFilterService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.HomeJobBean;
import com.evteren.jieyoulian.model.JobFilterBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.WorkerTypeBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import com.evteren.library_base.util.GetJsonDataUtil;
import preference.PreferenceStore;

import callback.FilterCallback;
import callback.ErrorCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 按职位类型、工作年限和地址筛选职位列表页面
 */
public class JobTypeFilterActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, FilterCallback, ErrorCallback2 {
	// ui
	@BindView(R.id.backBtn)ImageView backBtn;
	@BindView(R.id.topTitle)TextView topTitle;
	@BindView(R.id.listView)ListView listView;
	@BindView(R.id.refreshLayout)SmoothRefreshLayout refreshLayout;
	@BindView(R.id.jobTypeLayout)LinearLayout jobTypeLayout;
	@BindView(R.id.addressLayout)LinearLayout addressLayout;
	@BindView(R.id.jobTypeTitle)TextView jobTypeTitle;
	@BindView(R.id.addressTitle)TextView addressTitle;
	@BindView(R.id.defultText)TextView defultText;
	@BindView(R.id.workAgeLayout)LinearLayout workAgeLayout;
	@BindView(R.id.workAgeTitle)TextView workAgeTitle;
	/**
	 * Progress dialog shown before some requests and dismissed both on success and on error.
	 */
	private ProgressDialog pd;
	private AreaPickerDialog areaPickerDialog;
	private JobTypePopup jobTypePopup;
	private WorkAgePopup workAgePopup;

	// data
	@Inject private PreferenceStore sharedPreferences;
	@Inject private JobFilterService filterService;
	@Inject private JzjErrorHandler jzjErrorHandler;
	@Inject private UserUtils userUtils;
	/**
	 * Used both as "page count not known yet" and as the message code that errorCallBack posts.
	 */
	private final static int NONE = -1;
	/**
	 * Page currently requested or last loaded, sent as a string; load-more raises it before the
	 * request, and empty or failed pages lower it again.
	 */
	private int pageNo = 1;			// 当前页码
	/**
	 * Until a non-empty page arrives this stays -1, so pageNo never equals it and load-more always
	 * sends a request.
	 */
	private int maxPageNo = NONE;	// 最大页码
	/**
	 * Indexed by the work-age popup's selected index; the chosen text is sent as the work-age
	 * filter exactly as written.
	 */
	private String[] workages = new String[]{"实习","应届生","一年及其以下","1-3年","3-5年","5-10年","10年以上"};
	/**
	 * Empty until a work age is chosen, and sent empty in that state.
	 */
	private String currentWorks = "";
	/**
	 * Tag for job-list requests, compared in onSuccess against the reply's tag.
	 */
	private String tag = "JobTypeFilterActivity";
	/**
	 * Tag for the job-type list request, the other branch of onSuccess.
	 */
	private String requestCode = "jobTypeRequestCode";
	/**
	 * Starts as the "itself_name" extra and is replaced by any job-type popup choice.
	 */
	private String jobType;
	/**
	 * Passed as the first filter argument on every request and also picks the title text.
	 */
	private String type;
	private ResponseHandler requestHandler = new ResponseHandler(this);	// 请求数据结果回调
	private UserBean user;			// 个人信息
	private List<HomeJobBean> jobs = new ArrayList<HomeJobBean>();	//招聘职位列表对象
	private List<ProvinceBean> provinces = new ArrayList<>();	// 地址列表对象
	private List<List<CityBean>> cities = new ArrayList<>();	// 地址列表对象
	/**
	 * Built as "province", "province-city" or "province-city-district" depending on how far the
	 * area picker's choice goes.
	 */
	private String address = "";
	private JobListAdapter jobAdapter;	// 招聘职位列表适配器
	private List<WorkerTypeBean> workerTypes = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worker_filter_layout);
		ButterKnife.bind(this);
		initData();
		initPickers();
		initRefresh();
	}

	// 初始化数据
	private void initData(){
		jobType = this.getIntent().getStringExtra("itself_name");
		type = this.getIntent().getStringExtra("type");
		if("0".equals(type)){
			topTitle.setText("求职者");
		}else{
			topTitle.setText("招聘者");
		}
		backBtn.setOnClickListener(this);
		workAgeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		jobTypeLayout.setOnClickListener(this);
		filterService.setFilterCallback((FilterCallback) this);
		filterService.attach(this);
		user = userUtils.getUser();
		// Both requests go out together; their replies are told apart only by tag.
		filterService.requestJobTypes(requestCode);
		address = AppConfig.provinceCity;
		filterService.filterJobs(type,address,currentWorks,jobType,""+pageNo,tag);
	}

	private void initPickers(){
		// 城市选择控件
		String city = sharedPreferences.getString("city","city","");
		if(TextUtils.isEmpty(city)){
			city = new GetJsonDataUtil().getJson(this,"china_city_data.json");
		}
		List<ProvinceBean> provinceBeen = JsonUtils.parseList(city,ProvinceBean.class);
		// Puts a "不限" city with no districts first in every province, so choosing it yields a
		// province-only address.
		for(int i=0;i<provinceBeen.size();i++){
			ArrayList<CityBean> currentCity = provinceBeen.get(i).getCityList();
			CityBean bean = new CityBean();
			bean.setName("不限");
			bean.setCityList(new ArrayList<>());
			currentCity.add(0,bean);
		}
		provinces.addAll(provinceBeen);
		areaPickerDialog = new AreaPickerDialog(this,provinces);
		areaPickerDialog.setOnAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {
			@Override
			public void onCitySelected(String province, String city) {

			}

			@Override
			public void onAreaSelected(String province, String city, String district) {
				// Example: province P with the "不限" city gives address "P"; city C with district
				// "不限" gives "P-C" and shows C; district D gives "P-C-D" and shows D.
				if("不限".equals(city)){
					address = province;
					addressTitle.setText(province);
				}else if("不限".equals(district)) {
					address = province + "-" + city;
					addressTitle.setText(city);
				}else{
					address = province + "-" + city + "-" + district;
					addressTitle.setText(district);
				}
				areaPickerDialog.dismiss();
				// Starting over at page 1 makes onSuccess replace the list instead of appending to
				// it.
				pageNo = 1;
				filterService.filterJobs(type,address,currentWorks,jobType,""+pageNo,tag);
			}
		});

		// 职位类型选择控件
		jobTypePopup = new JobTypePopup(this);
		// 取出缓存中的职位类型列表
		String workerType = sharedPreferences.getString("jobType","jobType","");
		// Cached job types fill the popup at once; the network reply handled in onSuccess replaces
		// them later.
		if(!TextUtils.isEmpty(workerType)){
			workerTypes.clear();
			workerTypes.addAll(workerTypes = JsonUtils.parseList(workerType,WorkerTypeBean.class));
			jobTypePopup.setData(workerTypes);
		}
		jobTypePopup.setOnJobTypeSelectListener(new JobTypePopup.JobTypeSelectListener() {
			@Override
			public void onJobTypeSelected(String jobTypeName) {
				jobType = jobTypeName;
				jobTypeTitle.setText(jobType);
				jobTypePopup.dismiss();
				pageNo = 1;
				filterService.filterJobs(type,address,currentWorks,jobType,""+pageNo,tag);
			}
		});
	}

	// 工作年限选择
	private AdapterView.OnItemClickListener workAgeClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The popup's own selected index is used, not the clicked position.
			int index = workAgePopup.getSelectedIndex();
			currentWorks = workages[index];
			workAgeTitle.setText(currentWorks);
			workAgePopup.hide();
			pageNo = 1;
			pd = DialogUtils.showProgressDialog(JobTypeFilterActivity.this);
			filterService.filterJobs(type,address,currentWorks,jobType,""+pageNo,tag);
		}
	};

	// 初始化下拉刷新控件
	private void initRefresh(){
		// Top pull-to-refresh is off; only the footer load-more is used, and it drives paging.
		refreshLayout.setDisableRefresh(true);
		refreshLayout.setEnableOverScroll(false);
		refreshLayout.setEnableKeepRefreshView(true);
		refreshLayout.setDisableLoadMore(false);
		JzjRefreshFooter footer = new JzjRefreshFooter(this);
		refreshLayout.setFooterView(footer);
		refreshLayout.setDisableWhenAnotherDirectionMove(true);
		refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefreshBegin(boolean isRefresh) {
				// Example: with maxPageNo 3 and page 3 loaded, a pull only shows the "all loaded"
				// toast; on page 2 it requests page 3.
				if(pageNo==maxPageNo) {
					ToastUtils.show(JobTypeFilterActivity.this, "数据已加载完");
					refreshLayout.refreshComplete();
				}else {
					pageNo = pageNo + 1;
					pd = DialogUtils.showProgressDialog(JobTypeFilterActivity.this);
					filterService.filterJobs(type,address,currentWorks,jobType,""+pageNo,tag);
				}
			}
			@Override
			public void onRefreshComplete(boolean isRefresh) {

			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Load-more is enabled only when the last item is visible and its bottom sits
				// exactly at the list's bottom edge; any other scroll position disables it so a
				// pull cannot fire mid-list.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
					if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == listView.getHeight()) {
						refreshLayout.setDisableLoadMore(false);
					}else{
						refreshLayout.setDisableLoadMore(true);
					}
				}else{
					refreshLayout.setDisableLoadMore(true);
				}
			}
		});
	}

	// 显示招聘职位
	private void showJobs(List<HomeJobBean> jobs){
		// The adapter is created once; later calls hand it the same jobs list and refresh it.
		if(jobAdapter == null){
			jobAdapter = new JobListAdapter(this);
			jobAdapter.setData(jobs);
			jobAdapter.setUser(user);
			listView.setAdapter(jobAdapter);
			jobAdapter.notifyDataSetChanged();
		}else{
			jobAdapter.setData(jobs);
			jobAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.backBtn:
				JobTypeFilterActivity.this.finish();
				break;
			case R.id.workAgeLayout:
				// The work-age popup is created on first use and reused afterwards.
				if(workAgePopup==null){
					workAgePopup = new WorkAgePopup(this,workages,workAgeClickListener);
				}
				workAgePopup.show(workAgeLayout);
				break;
			case R.id.addressLayout:
				areaPickerDialog.show(addressLayout);
				break;
			case R.id.jobTypeLayout:
				jobTypePopup.show(jobTypeLayout);
				break;
		}
	}

	/**
	 * Created during construction, so messages are handled on the thread that built the activity;
	 * only NONE is acted on.
	 */
	private Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// On page 1 nothing is shown, so the empty text replaces the list; on later pages
				// pageNo is stepped back so the next pull asks for the same page again.
				if (msg.what == NONE) {
					if(pageNo == 1){
						refreshLayout.setVisibility(View.GONE);
						defultText.setVisibility(View.VISIBLE);
					}else{
						pageNo = pageNo - 1;
					}
					DialogUtils.dismissProgressDialog(pd);
					refreshLayout.refreshComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onRequestResult(ReturnBean returnBean, String tag) {
		requestHandler.handle(returnBean,tag,"single");
	}

	@Override
	public void onRequestError(ReturnBean returnBean, String tag) {
		requestHandler.handle(returnBean,tag,"single");
	}

	@Override
	public void onSuccess(BaseBean bean, String tag) {
		DialogUtils.dismissProgressDialog(pd);
		// Job-page reply; every path through it ends the refresh animation first.
		if(this.tag.equals(tag)){	// 招聘职位
			refreshLayout.refreshComplete();	// 关闭刷新
			JobFilterBean jobFilterBean = JsonUtils.fromJson(((ReturnBean)bean).getResult(), JobFilterBean.class);
			List<HomeJobBean> dataList = jobFilterBean.getDataList();
			if(dataList!=null && dataList.size()>0){	// 正常获取数据
				refreshLayout.setVisibility(View.VISIBLE);
				defultText.setVisibility(View.GONE);
				// Page 1 replaces the list, while later pages append to it.
				if(pageNo == 1){
					jobs.clear();
				}
				jobs.addAll(dataList);
				// The page count arrives as a string and is parsed on each non-empty page.
				maxPageNo = Integer.parseInt(jobFilterBean.getPageNumber());
				showJobs(jobs);	// 显示招聘职位列表
			}else{	// 没有请求到数据
				if(pageNo == 1){
					refreshLayout.setVisibility(View.GONE);
					defultText.setVisibility(View.VISIBLE);
				}else{
					// An empty later page undoes the earlier increment, so pageNo keeps pointing
					// at the last page that had data.
					pageNo = pageNo - 1;
					ToastUtils.show(JobTypeFilterActivity.this, "暂无更多数据");
				}
			}
		}else if(requestCode.equals(tag)){	// 职位类型列表
			// The server's job types replace whatever the popup got from the cache.
			workerTypes.clear();
			workerTypes.addAll(JsonUtils.parseList(((ReturnBean)bean).getResult(), WorkerTypeBean.class));
			jobTypePopup.setData(workerTypes);
		}
	}

	@Override
	public void onListResult(List<BaseBean> list, String tag) {

	}

	@Override
	public void onFailure(String errorCode, String errorMsg, String name, String requestCode) {

	}

	@Override
	public void errorCallBack(String errorCode, String errorMsg, String name, String requestCode) {
		DialogUtils.dismissProgressDialog(pd);
		// The error handler is given this activity as context before it handles the error.
		jzjErrorHandler.setContext(this);
		jzjErrorHandler.handleError(errorCode,errorMsg,name,requestCode);
		// UI recovery is posted as a message to messageHandler rather than done inline in this
		// callback.
		Message message = messageHandler.obtainMessage();
		message.what = NONE;
		message.sendToTarget();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching pairs with the attach in initData so callbacks stop after the activity is
		// gone.
		filterService.detach(this);
		filterService.release();
	}

	@Override
	public Context getContext() {
		return this;
	}
}
