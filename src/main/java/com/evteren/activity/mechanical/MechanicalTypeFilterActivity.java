/*
 * Lists machines filtered by area, trade type and machine type, loading them page by page from
 * MechanicalFilterService. initViews reads the starting machine type from the intent, sets up
 * pull-up paging and the area picker, and then requests the machine type list and the first page.
 * Replies come into onRequestResult or onRequestError and go through responseDispatcher. onSuccess
 * tells them apart by tag: typeRequestCode replies fill the type popup and filterRequestCode
 * replies fill the list. Every filter change resets pageNumber to 1 and creates a new
 * filterRequestCode, so replies to an older filter no longer match and are dropped.
 */
package com.evteren.activity.mechanical;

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
import com.evteren.adapter.MechanicalListAdapter2;
import com.evteren.component.JzjRefreshFooter;
import com.evteren.component.SellTypePopup2;
import com.evteren.component.MechanicalTypePopup;
import com.evteren.component.AreaPickerDialog;
import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MechanicalFilterService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.MechanicalBean;
import com.evteren.jieyoulian.model.MechanicalTypeListBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import com.evteren.library_base.util.GetJsonDataUtil;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.FilterCallback;
import callback.ErrorCallback2;

import preference.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class MechanicalTypeFilterActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, FilterCallback, ErrorCallback2 {

    @BindView(R.id.topTitle)
    TextView topTitle; // 标题文字
    @BindView(R.id.backBtn)
    ImageView backBtn; // 返回按钮
    @BindView(R.id.rangeLayout)
    LinearLayout rangeLayout; // 区域筛选布局
    @BindView(R.id.sellTypeLayout)
    LinearLayout sellTypeLayout; // 交易类型筛选布局
    @BindView(R.id.mechanicalTypeLayout)
    LinearLayout mechanicalTypeLayout; // 机械类型筛选布局
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.mechanicalListView)
    ListView mechanicalListView;
    @BindView(R.id.defaultText)
    TextView defaultText; // 默认文本
    @BindView(R.id.rangeTitle)
    TextView rangeTitle; // 地点标题
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.sellTypeTitle)
    TextView sellTypeTitle;
    @BindView(R.id.mechanicalTypeTitle)
    TextView mechanicalTypeTitle; // 机械类型标题
    @Inject
    private MechanicalFilterService filterService;
    private ProgressDialog progressDialog;
    private AreaPickerDialog cityPicker;
    private List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
    private List<List<CityBean>> cityGroups = new ArrayList<List<CityBean>>();
    /**
     * Area in "province-city" or "province-city-district" form, as built in onAreaSelected; it
     * starts as AppConfig.DEFAULT_AREA.
     */
    private String rangeFilter = ""; // 筛选条件
    @Inject
    private PreferenceStore sharedPreferences;
    /**
     * Page last requested; 1 means the next reply replaces the list instead of appending to it.
     */
    private int pageNumber = 1; // 当前页码
    /**
     * Taken from the reply's getPageNumber; it stays -1 until the first non-empty page arrives, so
     * it cannot equal pageNumber before then.
     */
    private int totalPages = -1; // 总页数
    private SellTypePopup2 sellTypePopup;
    @Inject
    private UserUtils userUtils;
    /**
     * sellType is picked from this array by index, so the popup's positions must follow this
     * order.
     */
    private String[] sellTypeOptions = {"出租", "求租", "出售", "求购"};
    private String sellType = ""; // 交易类型
    private ResponseHandler responseDispatcher = new ResponseHandler(this);
    /**
     * Tag of the current list request; it is replaced on each filter change so that only replies
     * to the newest filter are accepted.
     */
    private String filterRequestCode = "mechanicalFilterRequestCode";
    /**
     * Counter appended to filterRequestCode: the first filter change gives
     * "mechanicalFilterRequestCode1" and the next gives "mechanicalFilterRequestCode2".
     */
    private int filterGeneration = 0;
    private UserBean user;
    private MechanicalListAdapter2 mechanicalAdapter;
    /**
     * Holds all loaded pages in order; the adapter is given this same list.
     */
    private List<MechanicalBean> machines = new ArrayList<MechanicalBean>();
    private MechanicalTypePopup mechanicalTypePopup;
    /**
     * Tag for the single machine type list request made in initViews.
     */
    private String typeRequestCode = "mechanicalTypeRequestCode";
    /**
     * An empty value means no machine type filter.
     */
    private String mechanicalType = "";
    /**
     * Message code sent to handler when the current list request fails.
     */
    private static final int MSG_LOAD_FAILED = -1; // 数据加载异常
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mechanical_type_filter_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        user = userUtils.getUser();
        topTitle.setText("机械类型");
        backBtn.setOnClickListener(this);
        rangeLayout.setOnClickListener(this);
        sellTypeLayout.setOnClickListener(this);
        mechanicalTypeLayout.setOnClickListener(this);
        // getStringExtra returns null when the intent has no "mechanicalType" extra, and the value
        // is sent as it is with the first request.
        mechanicalType = getIntent().getStringExtra("mechanicalType");
        initRefreshAndList();
        initCityPicker();
        rangeFilter = AppConfig.DEFAULT_AREA;
        // The callback and registration are set before both loads so that both replies can reach
        // this activity.
        filterService.setCallback((FilterCallback) this);
        filterService.register(this);
        filterService.loadMechanicalTypes(typeRequestCode);
        progressDialog = DialogUtils.showProgressDialog(this);
        rangeFilter = AppConfig.DEFAULT_AREA;
        // First page request; its reply is matched against the initial filterRequestCode.
        filterService.loadMechanicalList(rangeFilter, sellType, mechanicalType, pageNumber, filterRequestCode);
    }

    private void initRefreshAndList() {
        // Pull-down refresh is off and load-more is on, so onRefreshBegin below acts as the
        // handler that fetches the next page.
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
                // When the last loaded page equals totalPages, no request is made and the footer
                // closes at once. Otherwise the page number is raised before the request, so
                // onSuccess appends the reply instead of replacing the list.
                if (pageNumber == totalPages) {
                    ToastUtils.show(MechanicalTypeFilterActivity.this, "数据已加载完");
                    refreshLayout.refreshComplete();
                } else {
                    pageNumber++;
                    filterService.loadMechanicalList(rangeFilter, sellType, mechanicalType, pageNumber, filterRequestCode);
                }
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {

            }
        });
        mechanicalListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load-more is enabled only when the last item is in view and its bottom sits
                // exactly on the list's bottom edge. For example, a first visible item of 5 with 3
                // visible equals a total of 8 and passes the first check. Anywhere else in the
                // list, load-more stays disabled so the footer cannot be pulled mid-list.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View lastItemView = mechanicalListView.getChildAt(mechanicalListView.getChildCount() - 1);
                    if (lastItemView != null && lastItemView.getBottom() == mechanicalListView.getHeight()) {
                        refreshLayout.setDisableLoadMore(false);
                    } else {
                        refreshLayout.setDisableLoadMore(true);
                    }
                } else {
                    refreshLayout.setDisableLoadMore(true);
                }
            }
        });
    }

    private void initCityPicker() {
        // The area data stored under "city" is used first; when it is empty, the bundled
        // china_city_data.json asset is read instead.
        String area = sharedPreferences.getString("city", "city", "");
        if (TextUtils.isEmpty(area)) {
            area = new GetJsonDataUtil().getJson(this, "china_city_data.json");
        }
        List<ProvinceBean> data = JsonUtils.parseList(area, ProvinceBean.class);
        // Each province's city list gets a "不限" entry with no districts at index 0; the lists are
        // changed in place.
        for (int i = 0; i < data.size(); i++) {
            ArrayList<CityBean> cities = data.get(i).getCityList();
            CityBean city = new CityBean();
            city.setName("不限");
            city.setCityList(new ArrayList<>());
            cities.add(0, city);
        }
        provinces.addAll(data);
        // cityGroups holds the same city list objects as provinces, including the inserted
        // entries.
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<CityBean> cities = provinces.get(i).getCityList();
            cityGroups.add(cities);
        }
        cityPicker = new AreaPickerDialog(this, provinces);
        cityPicker.setOnAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {
            @Override
            public void onCitySelected(String province, String city) {

            }

            @Override
            public void onAreaSelected(String province, String city, String district) {
                // Choosing "不限" keeps the filter at city level: province P and city C give "P-C"
                // and the title shows C. Any other district D gives "P-C-D" and the title shows D.
                if ("不限".equals(district)) {
                    rangeFilter = province + "-" + city;
                    rangeTitle.setText(city);
                } else {
                    rangeFilter = province + "-" + city + "-" + district;
                    rangeTitle.setText(district);
                }
                cityPicker.dismiss();
                // A new tag and page 1 make the next reply replace the list, and replies to the
                // old filter are then ignored.
                filterRequestCode = "mechanicalFilterRequestCode" + (++filterGeneration);
                pageNumber = 1;
                filterService.loadMechanicalList(rangeFilter, sellType, mechanicalType, pageNumber, filterRequestCode);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backBtn: {
                finish();
            }
            break;
            case R.id.mechanicalTypeLayout: {
                // The type popup exists only after the type list reply has arrived, so taps before
                // then do nothing.
                if (mechanicalTypePopup == null) {
                    return;
                }
                mechanicalTypePopup.show(topLayout);
            }
            break;
            case R.id.rangeLayout: {
                cityPicker.show(rangeLayout);
            }
            break;
            case R.id.sellTypeLayout: {
                // The trade type popup is created on first use and reused afterwards; topLayout is
                // passed to it on creation.
                if (sellTypePopup == null) {
                    sellTypePopup = new SellTypePopup2(this, sellTypeOptions, topLayout, sellTypeItemListener);
                }
                sellTypePopup.show(sellTypeLayout);
            }
            break;
        }
    }

    /**
     * 设置机械类型弹窗数据
     */
    private void showMechanicalTypePopup(List<MechanicalTypeListBean> list) {
        // An existing popup is reused, but its data and listener are set again on each call.
        if (mechanicalTypePopup == null) {
            mechanicalTypePopup = new MechanicalTypePopup(this);
        }
        mechanicalTypePopup.setData(list);
        mechanicalTypePopup.setOnTypeSelectListener(new MechanicalTypePopup.MechanicalTypeSelectListener() {
            @Override
            public void onTypeSelected(String mechanicalType) {
                // The parameter shadows the field, so the selection is stored explicitly on the
                // activity. The title is then updated and the list restarts at page 1 under a new
                // tag.
                MechanicalTypeFilterActivity.this.mechanicalType = mechanicalType;
                mechanicalTypeTitle.setText(mechanicalType);
                filterRequestCode = "mechanicalFilterRequestCode" + (++filterGeneration);
                pageNumber = 1;
                filterService.loadMechanicalList(rangeFilter, sellType, mechanicalType, pageNumber, filterRequestCode);
            }
        });
    }

    /**
     * 显示机械信息列表
     *
     * @param list 列表
     */
    private void showMachineList(List<MechanicalBean> list) {
        // After the first call the adapter is only refreshed; its user is set once, from the user
        // read in initViews.
        if (mechanicalAdapter != null) {
            mechanicalAdapter.setData(list);
            mechanicalAdapter.notifyDataSetChanged();
        } else {
            mechanicalAdapter = new MechanicalListAdapter2(this);
            mechanicalAdapter.setUser(user);
            mechanicalAdapter.setData(list);
            mechanicalListView.setAdapter(mechanicalAdapter);
        }
    }

    /**
     * 出租出售类型选择事件监听器
     */
    private AdapterView.OnItemClickListener sellTypeItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The trade type is read through the popup's getSelectedPosition, not through the
            // click's position argument.
            sellType = sellTypeOptions[sellTypePopup.getSelectedPosition()];
            sellTypeTitle.setText(sellType);
            sellTypePopup.hide();
            filterRequestCode = "mechanicalFilterRequestCode" + (++filterGeneration);
            pageNumber = 1;
            filterService.loadMechanicalList(rangeFilter, sellType, mechanicalType, pageNumber, filterRequestCode);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and releases the service that initViews registered.
        filterService.unregister(this);
        filterService.release();
    }

    @Override
    public void onRequestResult(ReturnBean result, String q) {
        // Success and error replies both go to the same ResponseHandler together with their tag.
        responseDispatcher.handle(result, q, "single");
    }

    @Override
    public void onRequestError(ReturnBean result, String q) {
        responseDispatcher.handle(result, q, "single");
    }

    @Override
    public void onSuccess(BaseBean response, String q) {
        // The progress dialog and footer are closed only for replies carrying the current list
        // tag.
        if (filterRequestCode.equals(q)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            refreshLayout.refreshComplete();
            ReturnBean bean = (ReturnBean) response;
            // The result is parsed as one MechanicalBean holding a page of machines in
            // getMachineData and the page count in getPageNumber.
            MechanicalBean instance = JsonUtils.fromJson(bean.getResult(), MechanicalBean.class);
            final List<MechanicalBean> machineData = instance.getMachineData();
            if (machineData != null && machineData.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                defaultText.setVisibility(View.GONE);
                // Page 1 replaces the accumulated list and later pages append to it; for example,
                // two pages of 10 give 20 rows.
                if (pageNumber == 1) {
                    machines.clear();
                }
                machines.addAll(machineData);
                // totalPages is updated only from non-empty pages, and Integer.parseInt throws if
                // the value is not a decimal integer.
                totalPages = Integer.parseInt(instance.getPageNumber());
                showMachineList(machines);
            } else {
                // An empty first page hides the list and shows defaultText. An empty later page
                // steps pageNumber back, so the next pull asks for the same page again.
                if (pageNumber == 1) {
                    refreshLayout.setVisibility(View.GONE);
                    defaultText.setVisibility(View.VISIBLE);
                } else {
                    pageNumber--;
                    ToastUtils.show(this, "暂无更多数据");
                }
            }
        } else if (typeRequestCode.equals(q)) {
            // A type list reply fills or refills the type popup.
            ReturnBean bean = (ReturnBean) response;
            List<MechanicalTypeListBean> list = JsonUtils.parseList(bean.getResult(), MechanicalTypeListBean.class);
            showMechanicalTypePopup(list);
        }
    }

    @Override
    public void errorCallBack(String responseStatus, String responseCode, String responseMessage, String q) {
        // Only failures of the current list request post MSG_LOAD_FAILED, but every error,
        // including type list errors, still goes to jzjErrorHandler.
        if (filterRequestCode.equals(q)) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_LOAD_FAILED;
            msg.sendToTarget();
        }
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(responseStatus, responseCode, responseMessage, q);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(String responseStatus, String responseCode, String responseMessage, String q) {

    }

    @Override
    public void onListResult(List<BaseBean> response, String q) {

    }

    /**
     * A Handler created without arguments runs messages on the Looper of the thread that created
     * it, here the activity's main thread, so the view updates after a failure run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == MSG_LOAD_FAILED) {
                    // This mirrors an empty reply: page 1 shows defaultText, and later pages step
                    // pageNumber back so the failed page can be requested again.
                    if (pageNumber == 1) {
                        refreshLayout.setVisibility(View.GONE);
                        defaultText.setVisibility(View.VISIBLE);
                    } else {
                        pageNumber = pageNumber - 1;
                    }
                    DialogUtils.dismissProgressDialog(progressDialog);
                    refreshLayout.refreshComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
