/*
 * Shows the signed-in user's own published listings in four swipeable tabs: materials, machinery,
 * personnel and vehicles. onCreate builds the tab pages first and then asks releaseService for the
 * whole release list, tagged with personalRequestCode. onSuccess splits the returned
 * PersonReleaseBean into the four bind methods, and each one creates or refreshes its list
 * adapter. Refresh and delete actions on any item are sent under refreshRequestCode. When one of
 * those succeeds, the server message is toasted and the full list is fetched again. onResume also
 * fetches the list, so it is reloaded whenever the screen comes back into view.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.evteren.home.ActionDetailActivity;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.ReleaseService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CarBean;
import com.evteren.jieyoulian.model.HomeJobBean;
import com.evteren.jieyoulian.model.MaterialListBean;
import com.evteren.jieyoulian.model.MechanicalBean;
import com.evteren.jieyoulian.model.PersonReleaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DensityUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import dialog.ConfirmDialog;

import callback.ErrorCallback2;
import callback.ReleaseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with releaseService as the release callback and as a registered listener.
 * Results reach onReturnResult and onReturnFailure and are passed on to resultHandler. Errors
 * arrive through errorCallBack.
 */
public class PersonalReleaseActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ReleaseCallback, ErrorCallback2 {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.topTitle)
    TextView topTitle;

    /**
     * Replaced in initData by the user that userUtils returns, so the injected instance is only a
     * starting value.
     */
    @Inject
    private UserBean userBean;
    @Inject
    private ReleaseService releaseService;
    @Inject
    private UserUtils userUtils;
    /**
     * Tag for the full release-list query; onSuccess uses it to tell list results apart from
     * refresh and delete results.
     */
    private String personalRequestCode = "PersonalReleaseActivity";
    /**
     * Built with this activity, so the responses it handles are routed back to this activity's
     * callbacks.
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);
    private LayoutInflater inflater;
    private ListView materialListView;
    private ListView jobListView;
    private ListView carListView;
    private ListView mechanicalListView;
    private ProgressDialog progressDialog;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    private MaterialListAdapter materialAdapter;
    private JobListAdapter jobAdapter;
    private CarListAdapter carAdapter;
    private MechanicalListAdapter2 mechanicalAdapter;
    private ConfirmDialog jobDeleteDialog;
    private ConfirmDialog materialDeleteDialog;
    private ConfirmDialog mechanicalDeleteDialog;
    private ConfirmDialog carDeleteDialog;

    /**
     * Created with the activity before onCreate runs; initTabs attaches it to mainLayout once the
     * views are bound.
     */
    private SlidingView slidingView = new SlidingView(this);
    /**
     * Filled in initTabs in the same order as tabTitles, so page n is shown under title n.
     */
    private List<View> pageViews = new ArrayList<View>();
    private String[] tabTitles = {"材料", "机械", "人员", "车辆"};
    /**
     * Shared tag for every refresh and delete request from all four lists, so a success of either
     * kind leads to the same toast and list reload.
     */
    private String refreshRequestCode = "refreshRequestCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_release_layout);
        // Binding must happen before initTabs and initData, because both use mainLayout, topTitle
        // and backBtn.
        ButterKnife.bind(this);
        initTabs();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        topTitle.setText("我的发布");
        backBtn.setOnClickListener(this);
        // Read here so that the uuid sent with the list query and the action requests is the
        // current signed-in user's.
        userBean = userUtils.getUser();
        releaseService.setReleaseCallback((ReleaseCallback) this);
        releaseService.register(this);
        // The progress dialog is dismissed in onSuccess or errorCallBack once the query finishes.
        progressDialog = DialogUtils.showProgressDialog(this);
        releaseService.queryReleaseList(userBean.getUuid(), personalRequestCode);
    }

    /**
     * 界面切换布局
     */
    private void initTabs() {
        try {
            // Every page is inflated with no parent. For materials the ListView is looked up
            // inside its layout; the other three layouts are cast directly as ListView roots.
            inflater = LayoutInflater.from(this);
            // 材料
            materialListView = (ListView)inflater.inflate(R.layout.home_material_layout, null)
                    .findViewById(R.id.materialListView);
            // 人员
            jobListView = (ListView)inflater.inflate(R.layout.home_job_layout, null);
            // 机械
            mechanicalListView = (ListView)inflater.inflate(R.layout.home_mechanical_layout, null);
            // 车辆
            carListView = (ListView)inflater.inflate(R.layout.home_car_layout, null);
            // Materials, machinery, personnel, vehicles: this must follow tabTitles, otherwise a
            // tab would show another category's list.
            pageViews.add(materialListView);
            pageViews.add(mechanicalListView);
            pageViews.add(jobListView);
            pageViews.add(carListView);
            slidingView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            // Builds the tab strip and pager inside mainLayout from the four titles and pages,
            // with 15 as the title size and the button colour for the text.
            slidingView.setupWithTextColor(tabTitles,
                    pageViews,
                    mainLayout,
                    15,
                    getResources().getColor(R.color.common_btn_shot_def));
            slidingView.setTitleHeight(40.0F);
            // Sets the cursor width to one tab's share of the screen. For example, a 1080-pixel
            // screen divided by 4 titles gives 270 per tab.
            slidingView.onTabScrollIgnored(DensityUtils.getScreenWidth(this) / tabTitles.length, 0, R.drawable.comm_corsor);
            slidingView.setTitleBackgroundResource(R.color.white);
            slidingView.setTopMargin(0);
            slidingView.setCurrentItem(0);
            slidingView.setDriverVisible(false);
            initSlidingListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主页面界面切换监听
     */
    private void initSlidingListener() {
        // Page changes are listened for but ignored; every list is loaded together by
        // bindReleaseData, not when its page is selected.
        slidingView.setPageChangeListener(new SlidingView.PageSelectedListener() {

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * 绑定发布数据
     */
    private void bindReleaseData(PersonReleaseBean bean) {
        // Each category in the response wraps its own list, so every bind method gets the inner
        // list.
        bindJobList(bean.getPerson().getPerson());
        bindMaterialList(bean.getMaterials().getMaterials());
        bindCarList(bean.getCars().getCars());
        bindMechanicalList(bean.getMachines().getMachines());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public void onListResult(List<BaseBean> returnData, String requestCode) {
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String requestCode) {
        // Successful and failed returns both go to resultHandler in "single" mode; that handler
        // decides whether onSuccess or errorCallBack is called.
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onReturnFailure(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestCode) {
        // Runs first, so the spinner is closed for both kinds of result.
        DialogUtils.dismissProgressDialog(progressDialog);
        if(personalRequestCode.equals(requestCode)) {
            // The result field holds JSON, which is parsed into a PersonReleaseBean and spread
            // over the four tabs.
            bindReleaseData(JsonUtils.fromJson(((ReturnBean)baseBean).getResult(), PersonReleaseBean.class));
        }else if(refreshRequestCode.equals(requestCode)) {
            // A refresh or delete has gone through. The server message is shown and a new spinner
            // covers the full reload, tagged as a list query.
            ToastUtils.show(this, ((ReturnBean)baseBean).getMessage());
            progressDialog = DialogUtils.showProgressDialog(this);
            releaseService.queryReleaseList(userBean.getUuid(), personalRequestCode);
        }
    }

    @Override
    public void errorCallBack(String httpRequestCode, String errorCode, String message, String extra) {
        // Closes the spinner before the shared error handler runs, so an error never leaves it on
        // screen.
        DialogUtils.dismissProgressDialog(progressDialog);
        // The handler is injected and shared, so it is given this activity as its context before
        // each use.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(httpRequestCode, errorCode, message, extra);
    }

    @Override
    public void onFailure(String status, String httpRequestCode, final String errorCode, final String message) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 绑定招聘列表数据
     * 
     * @param homeJobList
     */
    private void bindJobList(List<HomeJobBean> homeJobList) {
        // The adapter is made once, on the first result, and later results only swap its data and
        // redraw the list.
        if(jobAdapter == null) {
            jobAdapter = new JobListAdapter(this);
            jobAdapter.setListType("0");
            jobAdapter.setUser(userBean);
            jobAdapter.setData(homeJobList);
            jobListView.setAdapter(jobAdapter);
        }else {
            jobAdapter.setData(homeJobList);
            jobAdapter.notifyDataSetChanged();
        }
        // A new listener is set on every bind; it reaches userBean and releaseService through the
        // activity, so each call uses the current user.
        jobAdapter.setActionListener(new JobListAdapter.JobActionListener() {

            @Override
            public void onRefresh(String id, String uuid) {
                // Refresh sends the current user's uuid, the item's uuid and id to
                // insertRefresh.do. Success then reloads the list through onSuccess.
                releaseService.requestAction(userBean.getUuid(), uuid, id, "insertRefresh.do",
                        refreshRequestCode);
            }

            @Override
            public void onItemClick(String uuid, String type, String knowledgeId, String filed) {
                // Type "0" opens JOB_DETAIL_URL and any other type opens OTHER_JOB_DETAIL_URL.
                // Both carry switchover, uuid, pid and the app version as query parameters.
                if("0".equals(type)) {
                    Intent intent = new Intent(PersonalReleaseActivity.this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConfig.JOB_DETAIL_URL +
                            "switchover=" + type +
                            "&uuid=" + uuid +
                            "&pid=" + knowledgeId + "&version=" + AppConfig.VERSION);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(PersonalReleaseActivity.this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConfig.OTHER_JOB_DETAIL_URL +
                            "switchover=" + type +
                            "&uuid=" + uuid +
                            "&pid=" + knowledgeId + "&version=" + AppConfig.VERSION);
                    startActivity(intent);
                }
            }

            @Override
            public void onSecondaryAction(String uuid, String pid) {
            }

            @Override
            public void delete(final String id, final String uuid) {
                // The dialog is created once and reused for later deletes.
                if(jobDeleteDialog == null) {
                    jobDeleteDialog = new ConfirmDialog(PersonalReleaseActivity.this);
                    jobDeleteDialog.setMessage("您确认删除该信息吗？");
                }
                jobDeleteDialog.show();
                // The listener is replaced on each delete so that onConfirm holds this item's id
                // and uuid, not those of an earlier item.
                jobDeleteDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onConfirm() {
                        // The same deleteFourById.do endpoint serves all four lists. Success
                        // reloads every tab through refreshRequestCode.
                        releaseService.requestAction(userBean.getUuid(), uuid, id, "deleteFourById.do",
                                refreshRequestCode);
                        jobDeleteDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the list on each resume, including the first one right after onCreate's query.
        // Changes made on a detail screen are shown on return.
        releaseService.queryReleaseList(userBean.getUuid(), personalRequestCode);
    }

    /**
     * 绑定材料列表
     * 
     * @param homeMaterialList
     */
    private void bindMaterialList(List<MaterialListBean> homeMaterialList) {
        // Same lazy pattern as the job list: build, set user and list type "0" and data, then
        // attach; later calls only replace the data.
        if(materialAdapter == null) {
            materialAdapter = new MaterialListAdapter(this);
            materialAdapter.setUser(userBean);
            materialAdapter.setListType("0");
            materialAdapter.setData(homeMaterialList);
            materialListView.setAdapter(materialAdapter);
        }else {
            materialAdapter.setData(homeMaterialList);
            materialAdapter.notifyDataSetChanged();
        }
        // Same flow as the job listener, except for the item URL. MATERIAL_DETAIL_URL gets uuid,
        // materialsId and version appended.
        materialAdapter.setActionListener(new MaterialListAdapter.MaterialActionListener() {

            @Override
            public void onRefresh(String id, String uuid) {
                releaseService.requestAction(userBean.getUuid(), uuid, id, "insertRefresh.do",
                        refreshRequestCode);
            }

            @Override
            public void onItemClick(String uuid, String id, String filed) {
                Intent intent = new Intent(PersonalReleaseActivity.this, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConfig.MATERIAL_DETAIL_URL +
                        "&uuid=" + uuid +
                        "&materialsId=" + id + "&version=" + AppConfig.VERSION);
                startActivity(intent);
            }

            @Override
            public void onSecondaryAction(String uuid, String type) {
            }

            @Override
            public void delete(final String id, final String uuid) {
                // Lazily built confirm dialog just for materials; its listener is replaced each
                // time so the confirmed id is the one tapped.
                if(materialDeleteDialog == null) {
                    materialDeleteDialog = new ConfirmDialog(PersonalReleaseActivity.this);
                    materialDeleteDialog.setMessage("您确认删除该信息吗？");
                }
                materialDeleteDialog.show();
                materialDeleteDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onConfirm() {
                        releaseService.requestAction(userBean.getUuid(), uuid, id, "deleteFourById.do",
                                refreshRequestCode);
                        materialDeleteDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
    }

    /**
     * Binds the machinery tab, following the same build-or-update pattern as the other lists.
     */
    private void bindMechanicalList(List<MechanicalBean> machines) {
        if(mechanicalAdapter == null) {
            mechanicalAdapter = new MechanicalListAdapter2(this);
            mechanicalAdapter.setUser(userBean);
            mechanicalAdapter.setData(machines);
            mechanicalAdapter.setListType("0");
            mechanicalListView.setAdapter(mechanicalAdapter);
        }else {
            mechanicalAdapter.setData(machines);
            mechanicalAdapter.notifyDataSetChanged();
        }
        mechanicalAdapter.setActionListener(new MechanicalListAdapter2.MechanicalActionListener() {

            @Override
            public void onRefresh(String id, String uuid) {
                releaseService.requestAction(userBean.getUuid(), uuid, id, "insertRefresh.do",
                        refreshRequestCode);
            }

            @Override
            public void onSecondaryAction(String uuid, String type) {
            }

            @Override
            public void onItemClick(String uuid, String id, String filed) {
                Intent intent = new Intent(PersonalReleaseActivity.this, ActionDetailActivity.class);
                // The detail link appends uuid, mechanicalId and the app version to
                // MECHANICAL_DETAIL_URL.
                intent.putExtra("linkUrl", AppConfig.MECHANICAL_DETAIL_URL +
                        "&uuid=" + uuid +
                        "&mechanicalId=" + id + "&version=" + AppConfig.VERSION);
                startActivity(intent);
            }

            @Override
            public void delete(final String id, final String uuid) {
                if(mechanicalDeleteDialog == null) {
                    mechanicalDeleteDialog = new ConfirmDialog(PersonalReleaseActivity.this);
                    mechanicalDeleteDialog.setMessage("您确认删除该信息吗？");
                }
                mechanicalDeleteDialog.show();
                // On confirm, the tapped machine is deleted through the shared delete endpoint,
                // and a success reloads all tabs.
                mechanicalDeleteDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onConfirm() {
                        releaseService.requestAction(userBean.getUuid(), uuid, id, "deleteFourById.do",
                                refreshRequestCode);
                        mechanicalDeleteDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
    }

    /**
     * Binds the vehicle tab with the same build-or-update pattern and action handling as the other
     * three lists.
     */
    private void bindCarList(List<CarBean> cars) {
        if(carAdapter == null) {
            carAdapter = new CarListAdapter(this);
            carAdapter.setUser(userBean);
            carAdapter.setListType("0");
            carAdapter.setData(cars);
            carListView.setAdapter(carAdapter);
        }else {
            carAdapter.setData(cars);
            carAdapter.notifyDataSetChanged();
        }
        carAdapter.setActionListener(new CarListAdapter.CarActionListener() {

            @Override
            public void onRefresh(String id, String uuid) {
                releaseService.requestAction(userBean.getUuid(), uuid, id, "insertRefresh.do",
                        refreshRequestCode);
            }

            @Override
            public void onSecondaryAction(String uuid, String type) {
            }

            @Override
            public void onItemClick(String uuid, String id, String filed) {
                Intent intent = new Intent(PersonalReleaseActivity.this, ActionDetailActivity.class);
                // The detail link appends uuid, carId and the app version to CAR_DETAIL_URL.
                intent.putExtra("linkUrl", AppConfig.CAR_DETAIL_URL +
                        "&uuid=" + uuid +
                        "&carId=" + id + "&version=" + AppConfig.VERSION);
                startActivity(intent);
            }

            @Override
            public void delete(final String id, final String uuid) {
                if(carDeleteDialog == null) {
                    carDeleteDialog = new ConfirmDialog(PersonalReleaseActivity.this);
                    carDeleteDialog.setMessage("您确认删除该信息吗？");
                }
                carDeleteDialog.show();
                carDeleteDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onConfirm() {
                        releaseService.requestAction(userBean.getUuid(), uuid, id, "deleteFourById.do",
                                refreshRequestCode);
                        carDeleteDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops releaseService from calling back into this activity once it is destroyed. Any
        // pending spinner is also closed.
        releaseService.unregister(this);
        releaseService.release();
        DialogUtils.dismissProgressDialog(progressDialog);
        // The confirm dialogs are dropped so that they no longer hold this activity.
        carDeleteDialog = null;
        jobDeleteDialog = null;
        materialDeleteDialog = null;
        mechanicalDeleteDialog = null;
    }
}
