/*
 * Shows a two-page tabbed screen, one page for seekers and one for recruiters, each a list whose
 * header holds a grid of type icons and a search entry. onCreate binds views and calls init, which
 * builds both pages into pages, hands them to a SlidingView with swiping turned off, registers
 * this activity with the injected JobTypeHomeService, and requests the home data under the tag
 * while a progress dialog shows. onResult forwards replies to a ResponseHandler; onSuccess parses
 * the payload into a WorkerTypeHomeBean and fills the four adapters. errorCallBack passes failures
 * to JzjErrorHandler, and onDestroy removes the result callback and releases the service.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.search.HomeSearchActivity;
import com.evteren.adapter.JobListAdapter;
import com.evteren.adapter.WorkerTypeAdapter;
import com.evteren.component.JzjGridView;
import com.evteren.component.ShapeBackGroundView;
import com.evteren.component.SlidingView;
import com.ogaclejapan.smarttablayout.SmartTabIndicationInterpolator;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.JobTypeHomeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.HomeJobBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.WorkerTypeBean;
import com.evteren.jieyoulian.model.WorkerTypeHomeBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DensityUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 找工作、招工人主页
 **/
public class JobTypeHomeActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ErrorCallback2, ServiceCallback {
    /**
     * Sent as the method tag with requestHomeData and compared in onSuccess; changing it on one
     * side only stops the data from ever binding.
     */
    private String tag = JobTypeHomeActivity.class.getSimpleName();
    private String currentType = "0";
    @Inject
    private JobTypeHomeService jobTypeHomeService;
    /**
     * Built with this activity at field initialisation, so replies handled by it reach this
     * instance.
     */
    private ResponseHandler messageHandler = new ResponseHandler(this);
    private UserBean user;
    @Inject
    private UserUtils userUtils;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    /**
     * Set in init and dismissed in both onSuccess and errorCallBack, so the dialog closes on
     * either outcome.
     */
    private ProgressDialog loadingDialog;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.slidingLayout)
    LinearLayout slidingLayout;
    private LayoutInflater inflater;
    /**
     * Page order is fixed by init: the personal page is added first and the company page second,
     * matching the index order of tabTitles and slidingIcons.
     */
    private List<View> pages = new ArrayList<View>();
    private SlidingView slidingView = new SlidingView(this);
    private ListView personalListView;
    private JzjGridView personalGridView;
    private TextView personalTitle;
    private ShapeBackGroundView workerSearchLayout;
    private TextView companyTitle;
    private ListView companyListView;
    private JzjGridView companyGridView;
    private ShapeBackGroundView companyJobSearchLayout;
    /**
     * Parallel to tabTitles and pages: index 0 is the personal tab, index 1 the company tab.
     */
    private int slidingIcons[] = {R.drawable.sliding_left_selector, R.drawable.sliding_right_selector};
    private String tabTitles[] = {"求职", "招聘"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_type_home_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backBtn.setOnClickListener(this);
        // Must be set before initPersonalView and initCompanyView, which both inflate through it.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initPersonalView();
        initCompanyView();
        initSlidingView();
        // Read before the list adapters are created so setUser below receives it.
        user = userUtils.getUser();
        // Both callbacks are registered before the request is sent so the reply has a receiver.
        jobTypeHomeService.addServiceCallback(this);
        jobTypeHomeService.addResultCallback(this);
        loadingDialog = DialogUtils.showProgressDialog(this);
        jobTypeHomeService.requestHomeData(AppConfig.JOB_TYPE_HOME_KEY, tag);
        //设置图标
        personalGridAdapter = new WorkerTypeAdapter(this);
        personalGridView.setAdapter(personalGridAdapter);
        // Both grids later receive the same icon list in bindHomeData; only this type value
        // differs between them, "0" here and "1" for the company grid.
        personalGridAdapter.setType("0");

        companyGridAdapter = new WorkerTypeAdapter(this);
        companyGridView.setAdapter(companyGridAdapter);
        companyGridAdapter.setType("1");
        //个人列表
        personalListAdapter = new JobListAdapter(this);
        personalListAdapter.setUser(user);
        personalListView.setAdapter(personalListAdapter);
        //公司列表
        companyListAdapter = new JobListAdapter(this);
        companyListAdapter.setUser(user);
        companyListView.setAdapter(companyListAdapter);
    }

    /**
     * Assigned only in init; bindHomeData relies on them being non-null.
     */
    private WorkerTypeAdapter personalGridAdapter;
    private WorkerTypeAdapter companyGridAdapter;
    private JobListAdapter personalListAdapter;
    private JobListAdapter companyListAdapter;

    /**
     * 初始化个人部分
     **/
    private void initPersonalView() {
        View personalView = inflater.inflate(R.layout.personal_type_home_layout, null);
        workerSearchLayout = (ShapeBackGroundView) personalView.findViewById(R.id.workerSearchLayout);
        personalListView = (ListView) personalView.findViewById(R.id.personalListView);
        // Each page inflates its own copy of the same header layout, so both grids share the id
        // prtsonalTopGridView but are separate views.
        View header = LayoutInflater.from(this).inflate(R.layout.job_home_header_layout, null);
        personalGridView = (JzjGridView) header.findViewById(R.id.prtsonalTopGridView);
        personalTitle = (TextView) header.findViewById(R.id.title);
        workerSearchLayout.setOnClickListener(this);
        // This page lists the recruit entries in bindHomeData, which is why its header reads as
        // recruitment information.
        personalTitle.setText("招工信息");
        // Added here, before init calls setAdapter, because older Android versions reject
        // addHeaderView once a ListView has an adapter.
        personalListView.addHeaderView(header);
        pages.add(personalView);
    }

    private void initCompanyView() {
        View companyView = inflater.inflate(R.layout.company_type_home_layout, null);
        companyJobSearchLayout = (ShapeBackGroundView) companyView.findViewById(R.id.companyJobSearchLayout);
        companyListView = (ListView) companyView.findViewById(R.id.companyListView);
        View header = LayoutInflater.from(this).inflate(R.layout.job_home_header_layout, null);
        companyGridView = (JzjGridView) header.findViewById(R.id.prtsonalTopGridView);
        companyTitle = (TextView) header.findViewById(R.id.title);
        // This page is filled from the person list in bindHomeData.
        companyTitle.setText("求职信息");
        companyJobSearchLayout.setOnClickListener(this);
        companyListView.addHeaderView(header);
        pages.add(companyView);
    }

    private void initSlidingView() {
        slidingView.setTabBackgrounds(slidingIcons);
        slidingView.setUseCustomTabView(true);
        // tabTitles and pages are matched by index, so both must keep the same length and order.
        slidingView.setupFull(tabTitles, pages, slidingLayout, 14, new int[]{getResources().getColor
                (R.color.white), getResources().getColor(R.color.common_btn_shot_def)}, 20, true);
        slidingView.setTitleBackgroundResource(R.color.common_btn_shot_def);
        slidingView.setDefaultTabTextColor(getResources().getColor(R.color.white));
        // 禁止左右滑动 设置下划线
        slidingView.setCanScroll(false, true);
        // Registered after setup so the listener is attached to the pages already built.
        addPageChangeListener();
        slidingView.setDriverVisible(false);
        slidingView.setTitleHeight(DensityUtils.dpToPx(49.0f, this));
        slidingView.setTitleMargins(45, 45);
        slidingView.setSlidingTabBackground(R.color.common_btn_shot_def);
        slidingView.setIndicationInterpolator(SmartTabIndicationInterpolator.LINEAR);
    }

    private void addPageChangeListener() {
        slidingView.setPageChangeListener(new SlidingView.PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Any exception from onTabReserved is printed and swallowed, so a failing tab
                    // update never interrupts the page change.
                    slidingView.onTabReserved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back button and both search entries, told apart by view id.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.workerSearchLayout:
                Intent intent = new Intent(JobTypeHomeActivity.this, HomeSearchActivity.class);
                // Both searches send obj "1"; switchOver is "0" from the personal page and "1"
                // from the company page, the same split as the grid types.
                intent.putExtra("obj", "1");
                intent.putExtra("switchOver", "0");
                startActivity(intent);
                break;
            case R.id.companyJobSearchLayout:
                Intent intent2 = new Intent(JobTypeHomeActivity.this, HomeSearchActivity.class);
                intent2.putExtra("obj", "1");
                intent2.putExtra("switchOver", "1");
                startActivity(intent2);

                break;
        }
    }

    /**
     * 绑定数据
     **/
    private void bindHomeData(WorkerTypeHomeBean homeBean) {
        // A null bean, including a failed parse in onSuccess, leaves every adapter unchanged.
        if (homeBean != null) {
            List<WorkerTypeBean> visions = homeBean.getPerson_icon();
            List<HomeJobBean> personlist = homeBean.getPerson();
            List<HomeJobBean> recruitlist = homeBean.getRecruit();
            //图标
            if (visions != null) {
                personalGridAdapter.setData(visions);
                personalGridAdapter.notifyDataSetChanged();
                companyGridAdapter.setData(visions);
                companyGridAdapter.notifyDataSetChanged();
            }
            //工人列表
            if (recruitlist != null && recruitlist.size() > 0) {
                personalListAdapter.setData(recruitlist);
                personalListAdapter.notifyDataSetChanged();
            }
            //公司列表
            if (personlist != null && personlist.size() > 0) {
                companyListAdapter.setData(personlist);
                companyListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jobTypeHomeService.removeResultCallback(this);
        // The result callback is removed before release so no reply reaches a destroyed activity.
        jobTypeHomeService.release();
    }

    @Override
    public void onResult(ReturnBean model, String method) {
        // Every reply is passed on in "single" mode; the list-result path below is left empty.
        messageHandler.handle(model, method, "single");
    }

    @Override
    public void onListResult(List<BaseBean> model, String method) {

    }

    @Override
    public void onSuccess(BaseBean model, String method) {
        DialogUtils.dismissProgressDialog(loadingDialog);
        // Only replies carrying this activity's tag are parsed; other methods still dismiss the
        // dialog.
        if (tag.equals(method)) {
            // The model is cast to ReturnBean, and its result field is parsed as JSON into the
            // home bean.
            WorkerTypeHomeBean homeBean = JsonUtils.fromJson(((ReturnBean) model).getResult(), WorkerTypeHomeBean.class);
            bindHomeData(homeBean);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg, String errorDetail, String method) {

    }

    @Override
    public void errorCallBack(String errorCode, String errorMsg, String errorDetail, String method) {
        DialogUtils.dismissProgressDialog(loadingDialog);
        // The handler is injected without a context, so the context is set on every call before
        // handling.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(errorCode, errorMsg, errorDetail, method);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
