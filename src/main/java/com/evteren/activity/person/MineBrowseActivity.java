/*
 * Shows the browse history of the user returned by UserUtils, split over four swipeable tabs.
 * onCreate binds the header views, inflates one ListView per tab and mounts them in a SlidingView
 * inside mainLayout, then asks CollectionService for the history, tagged with requestCode. Results
 * come back through the callback interfaces this activity implements. onSuccess parses the payload
 * into a CollectionBean and pushes each of its four lists into the matching tab adapter, and
 * errorCallBack closes the progress dialog and hands the error on. onDestroy unregisters from the
 * service and cancels its pending requests.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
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
import com.evteren.adapter.CarListAdapter;
import com.evteren.adapter.JobListAdapter;
import com.evteren.adapter.MaterialListAdapter;
import com.evteren.adapter.MechanicalListAdapter2;
import com.evteren.component.SlidingView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.CollectionService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CarBean;
import com.evteren.jieyoulian.model.CollectionBean;
import com.evteren.jieyoulian.model.HomeJobBean;
import com.evteren.jieyoulian.model.MaterialListBean;
import com.evteren.jieyoulian.model.MechanicalBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DensityUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import listener.ServiceRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, result callback, request listener and error callback, so the
 * service reports straight back to this instance.
 */
public class MineBrowseActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ServiceRequestListener, ErrorCallback2 {

    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    /**
     * One ListView per tab, created in initViews; bindCollection needs all four set before it
     * runs.
     */
    private ListView carListView;
    private ListView jobListView;
    private ListView mechanicalListView;
    private ListView materialListView;

    /**
     * Each adapter stays null until its first bind call, which creates it and attaches it to its
     * ListView; later calls reuse it.
     */
    private JobListAdapter jobAdapter;
    private MaterialListAdapter materialAdapter;
    private MechanicalListAdapter2 mechanicalAdapter;
    private CarListAdapter carAdapter;

    private LayoutInflater layoutInflater;
    private SlidingView slidingView = new SlidingView(this);
    /**
     * Page order for the SlidingView, filled in initViews to line up index by index with
     * tabTitles.
     */
    private List<View> viewList = new ArrayList<>();
    private String[] tabTitles = {"材料", "机械", "人员", "车辆"};
    @Inject
    private CollectionService historyService;
    private ProgressDialog progressDialog;
    /**
     * Tag sent with the history request; onSuccess binds data only when the returned tag equals
     * it.
     */
    private String requestCode = "browseRequestCode";
    private UserBean userBean;
    @Inject
    private UserUtils userUtils;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private ResponseHandler responseHandler = new ResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_browse_layout);
        // Must run before initViews, because the SlidingView setup reads mainLayout and initData
        // reads topTitle and backBtn.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        // Any exception here is printed and not rethrown, so onCreate still goes on to initData.
        try {
            layoutInflater = LayoutInflater.from(this);
            View materialLayout = layoutInflater.inflate(R.layout.home_material_layout, null);
            // The material layout is not itself a ListView, so its list is looked up by id inside
            // it.
            materialListView = (ListView) materialLayout.findViewById(R.id.materialListView);
            // these layouts have a ListView as their root
            jobListView = (ListView) layoutInflater.inflate(R.layout.home_job_layout, null);
            mechanicalListView = (ListView) layoutInflater.inflate(R.layout.home_mechanical_layout, null);
            carListView = (ListView) layoutInflater.inflate(R.layout.home_car_layout, null);

            // Added in the same order as tabTitles: material, mechanical, job (the person tab),
            // car.
            viewList.add(materialListView);
            viewList.add(mechanicalListView);
            viewList.add(jobListView);
            viewList.add(carListView);
            slidingView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            // Builds the tab strip from tabTitles and the pages from viewList inside mainLayout,
            // with text size 15 and the common_btn_shot_def colour.
            slidingView.setupWithTextColor(tabTitles, viewList, mainLayout, 15, getResources().getColor(R.color.common_btn_shot_def));
            slidingView.setTitleHeight(40f);
            // The first argument is the screen width split evenly across the tabs, e.g. 1080 / 4 =
            // 270 with four titles.
            slidingView.onTabScrollIgnored(DensityUtils.getScreenWidth(this) / tabTitles.length, 0, R.drawable.comm_corsor);
            slidingView.setTitleBackgroundResource(R.color.white);
            slidingView.setTopMargin(0);
            // Opens on index 0, the material page.
            slidingView.setCurrentItem(0);
            slidingView.setDriverVisible(false);
            initSlidingView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSlidingView() {
        slidingView.setPageChangeListener(new SlidingView.PageSelectedListener() {
            @Override
            public void onPageSelected(int index) {

            }
        });
    }

    /**
     * Registers this activity with the service before the request starts, so the reply has a
     * callback to reach.
     */
    private void initData() {
        topTitle.setText("我的浏览");
        backBtn.setOnClickListener(this);
        // The user's uuid is read for the request below.
        userBean = userUtils.getUser();
        historyService.addCallback(this);
        historyService.setRequestListener((ServiceRequestListener) this);
        // This dialog stays up until onSuccess, errorCallBack or onDestroy dismisses it.
        progressDialog = DialogUtils.showProgressDialog(this);
        historyService.loadBrowseHistory(userBean.getUuid(), requestCode);
    }

    /**
     * Each field of the parsed bean goes to its own tab; getPerson feeds the job list.
     */
    private void bindCollection(CollectionBean bean) {
        bindJobs(bean.getPerson());
        bindMaterials(bean.getMaterials());
        bindCars(bean.getCars());
        bindMechanicals(bean.getMachines());
    }

    /**
     * First call creates the adapter, gives it the data and attaches it; later calls swap the data
     * and call notifyDataSetChanged to redraw the existing list.
     */
    private void bindCars(List<CarBean> cars) {
        if(carAdapter == null){
            carAdapter = new CarListAdapter(this);
            carAdapter.setData(cars);
            carAdapter.setUser(userBean);
            carListView.setAdapter(carAdapter);
        }else{
            carAdapter.setData(cars);
            carAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Follows the same create-once, then refresh pattern as bindCars.
     */
    private void bindMechanicals(List<MechanicalBean> mechanicals) {
        if(mechanicalAdapter == null){
            mechanicalAdapter = new MechanicalListAdapter2(this);
            mechanicalAdapter.setUser(userBean);
            mechanicalAdapter.setData(mechanicals);
            mechanicalListView.setAdapter(mechanicalAdapter);
        }else{
            mechanicalAdapter.setData(mechanicals);
            mechanicalAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same pattern, for the person tab.
     */
    private void bindJobs(List<HomeJobBean> jobs) {
        if(jobAdapter == null){
            jobAdapter = new JobListAdapter(this);
            jobAdapter.setUser(userBean);
            jobAdapter.setData(jobs);
            jobListView.setAdapter(jobAdapter);
        }else{
            jobAdapter.setData(jobs);
            jobAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern, for the material list found inside its wrapper layout.
     */
    private void bindMaterials(List<MaterialListBean> materials) {
        if(materialAdapter == null){
            materialAdapter = new MaterialListAdapter(this);
            materialAdapter.setUser(userBean);
            materialAdapter.setData(materials);
            materialListView.setAdapter(materialAdapter);
        }else{
            materialAdapter.setData(materials);
            materialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that registers this listener.
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean, String s) {
        // Replies with any other tag are ignored here.
        if (requestCode.equals(s)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            // Assumes the bean is a ReturnBean whose result is JSON for a CollectionBean; the cast
            // fails on any other BaseBean subtype.
            bindCollection(JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), CollectionBean.class));
        }
    }

    @Override
    public void onSingleResult(ReturnBean returnBean, String s) {
        // Passes the result and its tag on to the shared ResponseHandler, labelled "single".
        responseHandler.handle(returnBean,s,"single");
    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onListResult(List<BaseBean> list, String s) {

    }

    @Override
    public void errorCallBack(String s, String s1, String s2, final String s3) {
        // Closes the loading dialog first, so a failed load does not leave it showing.
        DialogUtils.dismissProgressDialog(progressDialog);
        // The handler gets this activity as its context before it handles the error.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(s, s1, s2, s3);
    }

    @Override
    public void onFailure(String s, String s1, String s2, final String s3) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback before cancelling, so no late reply reaches this destroyed
        // activity.
        historyService.removeCallback(this);
        historyService.cancelAll();
        DialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String s) {

    }
}
