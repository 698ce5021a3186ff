/*
 * Shows the user's saved collection in four swipeable tabs and lets each item be removed from it.
 * The views and data loading are set up in the same way as on the browse screen, but the request
 * uses loadCollections and every adapter gets list type "1". Each bind also installs an action
 * listener whose cancel-collect callback asks the service to drop that item, tagged
 * cancelRequestCode. When that succeeds, onSuccess shows the server message and loads the
 * collection again, and the new lists replace the old data in the existing adapters. onDestroy
 * unregisters from the service and cancels pending requests.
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
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import listener.ServiceRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the service callbacks itself, so both the load and the cancel replies come back to
 * this instance.
 */
public class MineCollectionActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ServiceRequestListener, ErrorCallback2 {

    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    /**
     * One ListView per tab, built in initViews and used by the bind methods.
     */
    private ListView carListView;
    private ListView jobListView;
    private ListView mechanicalListView;
    private ListView materialListView;

    /**
     * Each adapter is null until its first bind creates it; reloads after a cancel reuse it.
     */
    private JobListAdapter jobAdapter;
    private MaterialListAdapter materialAdapter;
    private MechanicalListAdapter2 mechanicalAdapter;
    private CarListAdapter carAdapter;

    private LayoutInflater layoutInflater;
    private SlidingView slidingView = new SlidingView(this);
    /**
     * Pages in tab order, matched index by index with tabTitles.
     */
    private List<View> viewList = new ArrayList<>();
    private String[] tabTitles = {"材料", "机械", "人员", "车辆"};
    @Inject
    private CollectionService collectAndHistoryService;
    private ProgressDialog progressDialog;
    /**
     * Tag for the collection load; onSuccess uses it to tell a load reply from a cancel reply.
     */
    private String requestCode = "collectAndHistoryRequestCode";
    @Inject
    private UserBean userBean;
    @Inject
    private UserUtils userUtils;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Tag for cancel-collect requests; a successful reply with this tag triggers a reload.
     */
    private String cancelRequestCode = "cancelRequestCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_collection_layout);
        // Runs before initViews and initData, which read mainLayout, topTitle and backBtn.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Registers the callbacks, shows the progress dialog, then starts the load, in that order, so
     * the reply can reach this activity and close the dialog.
     */
    private void initData() {
        topTitle.setText("我的收藏");
        backBtn.setOnClickListener(this);
        userBean = userUtils.getUser();
        collectAndHistoryService.addCallback(this);
        collectAndHistoryService.setRequestListener((ServiceRequestListener) this);
        progressDialog = DialogUtils.showProgressDialog(this);
        // The request is keyed by the user's uuid and tagged with requestCode.
        collectAndHistoryService.loadCollections(userBean.getUuid(), requestCode);
    }

    private void initViews() {
        // Exceptions are printed and swallowed, so initData still runs afterwards.
        try {
            layoutInflater = LayoutInflater.from(this);
            View materialLayout = layoutInflater.inflate(R.layout.home_material_layout, null);
            // The material layout wraps its list, so the ListView is looked up by id inside it.
            materialListView = (ListView) materialLayout.findViewById(R.id.materialListView);
            // these layouts have a ListView as their root
            jobListView = (ListView) layoutInflater.inflate(R.layout.home_job_layout, null);
            mechanicalListView = (ListView) layoutInflater.inflate(R.layout.home_mechanical_layout, null);
            carListView = (ListView) layoutInflater.inflate(R.layout.home_car_layout, null);

            // Order must match tabTitles: material, mechanical, job (the person tab), car.
            viewList.add(materialListView);
            viewList.add(mechanicalListView);
            viewList.add(jobListView);
            viewList.add(carListView);
            slidingView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            slidingView.setupWithTextColor(tabTitles, viewList, mainLayout, 15, getResources().getColor(R.color.common_btn_shot_def));
            slidingView.setTitleHeight(40f);
            // The first argument is the screen width split across the tabs, e.g. 1080 / 4 = 270.
            slidingView.onTabScrollIgnored(DensityUtils.getScreenWidth(this) / tabTitles.length, 0, R.drawable.comm_corsor);
            slidingView.setTitleBackgroundResource(R.color.white);
            slidingView.setTopMargin(0);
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
     * Routes each list in the parsed bean to its tab; getPerson feeds the job list.
     */
    private void bindCollection(CollectionBean bean) {
        bindJobs(bean.getPerson());
        bindMaterials(bean.getMaterials());
        bindCars(bean.getCars());
        bindMechanicals(bean.getMachines());
    }

    /**
     * Creates and attaches the adapter on the first call, otherwise swaps its data and calls
     * notifyDataSetChanged. The listener is set again on every call, so the newest one replaces
     * the last.
     */
    private void bindCars(List<CarBean> cars) {
        if(carAdapter == null){
            carAdapter = new CarListAdapter(this);
            carAdapter.setUser(userBean);
            // List type "1" is set only when the adapter is created, so it holds for every later
            // refresh.
            carAdapter.setListType("1");
            carAdapter.setData(cars);
            carListView.setAdapter(carAdapter);
        }else{
            carAdapter.setData(cars);
            carAdapter.notifyDataSetChanged();
        }
        carAdapter.setActionListener(new CarListAdapter.CarActionListener() {
            @Override
            public void onCancelCollect(String id, String typeCode) {//取消收藏
                // Sends the current user's uuid and the item's type code and id; the reply returns
                // through onSuccess under cancelRequestCode.
                collectAndHistoryService.cancelCollection(userBean.getUuid(),typeCode,id,cancelRequestCode);
            }

            @Override
            public void onCollect(String id, String typeCode) {

            }

            @Override
            public void onReport(String id, String typeCode, String reason) {

            }

            @Override
            public void delete(String id, String typeCode) {

            }
        });

    }

    /**
     * Same create-once, then refresh pattern as bindCars, with the same cancel-collect wiring.
     */
    private void bindMechanicals(List<MechanicalBean> mechanicals) {
        if(mechanicalAdapter == null){
            mechanicalAdapter = new MechanicalListAdapter2(this);
            mechanicalAdapter.setData(mechanicals);
            mechanicalAdapter.setUser(userBean);
            mechanicalAdapter.setListType("1");
            mechanicalListView.setAdapter(mechanicalAdapter);
        }else{
            mechanicalAdapter.setData(mechanicals);
            mechanicalAdapter.notifyDataSetChanged();
        }
        mechanicalAdapter.setActionListener(new MechanicalListAdapter2.MechanicalActionListener() {
            @Override
            public void onCancelCollect(String id, String typeCode) {//取消收藏
                // Same cancel request as for cars; the item type comes from typeCode.
                collectAndHistoryService.cancelCollection(userBean.getUuid(),typeCode,id,cancelRequestCode);
            }

            @Override
            public void onCollect(String id, String typeCode) {

            }

            @Override
            public void onReport(String id, String typeCode, String reason) {

            }

            @Override
            public void delete(String id, String typeCode) {

            }
        });

    }

    /**
     * Same pattern for the person tab; this listener's onReport has an extra createUserId
     * argument.
     */
    private void bindJobs(List<HomeJobBean> jobs) {
        if(jobAdapter == null){
            jobAdapter = new JobListAdapter(this);
            jobAdapter.setListType("1");
            jobAdapter.setUser(userBean);
            jobAdapter.setData(jobs);
            jobListView.setAdapter(jobAdapter);
        }else{
            jobAdapter.setData(jobs);
            jobAdapter.notifyDataSetChanged();
        }
        jobAdapter.setActionListener(new JobListAdapter.JobActionListener() {
            @Override
            public void onCancelCollect(String id, String typeCode) {//取消收藏
                // Cancel request for a person item, tagged like the others so onSuccess reloads.
                collectAndHistoryService.cancelCollection(userBean.getUuid(),typeCode,id,cancelRequestCode);
            }

            @Override
            public void onCollect(String id, String typeCode) {

            }

            @Override
            public void onReport(String id, String createUserId, String typeCode, String reason) {

            }

            @Override
            public void delete(String id, String typeCode) {

            }
        });

    }

    /**
     * Same pattern for materials, whose onReport takes createUserId but no reason.
     */
    private void bindMaterials(List<MaterialListBean> materials) {
        if(materialAdapter == null){
            materialAdapter = new MaterialListAdapter(this);
            materialAdapter.setListType("1");
            materialAdapter.setUser(userBean);
            materialAdapter.setData(materials);
            materialListView.setAdapter(materialAdapter);
        }else{
            materialAdapter.setData(materials);
            materialAdapter.notifyDataSetChanged();
        }
        materialAdapter.setActionListener(new MaterialListAdapter.MaterialActionListener() {
            @Override
            public void onCancelCollect(String id, String typeCode) {//取消收藏
                // Cancel request for a material item; a success reloads every tab, not only this
                // one.
                collectAndHistoryService.cancelCollection(userBean.getUuid(),typeCode,id,cancelRequestCode);
            }

            @Override
            public void onCollect(String id, String typeCode) {

            }

            @Override
            public void onReport(String id, String createUserId, String typeCode) {

            }

            @Override
            public void delete(String id, String typeCode) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }
    @Override
    public void onSingleResult(ReturnBean returnBean, String s) {
        // Both the single and return results go to the shared ResponseHandler under the "single"
        // label.
        responseHandler.handle(returnBean,s,"single");
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String s) {
        responseHandler.handle(returnBean,s,"single");

    }
    @Override
    public void onSuccess(BaseBean baseBean, String s) {
        // Load reply: close the dialog and rebind all four tabs from the parsed CollectionBean.
        if (requestCode.equals(s)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            bindCollection(JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), CollectionBean.class));
        }else if (cancelRequestCode.equals(s)) {//取消收藏
            // Shows the message the server sent back with the cancel reply.
            ToastUtils.show(this,((ReturnBean) baseBean).getMessage());
            //重新加载
            progressDialog = DialogUtils.showProgressDialog(this);
            // Same request as initData, so the reply goes through the requestCode branch above.
            collectAndHistoryService.loadCollections(userBean.getUuid(), requestCode);
        }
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
        // Dismisses the dialog of the failed load before the error handler shows anything.
        DialogUtils.dismissProgressDialog(progressDialog);
        // The handler needs this activity as its context before handleError runs.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(s, s1, s2, s3);
    }

    @Override
    public void onFailure(String s, String s1, String s2, final String s3) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, then cancels, so replies still in flight are not delivered to this
        // activity.
        collectAndHistoryService.removeCallback(this);
        collectAndHistoryService.cancelAll();
    }
}
