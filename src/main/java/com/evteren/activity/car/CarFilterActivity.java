/*
 * Shows a filterable, paged list of cars, narrowed by region, sell type and car type. On start it
 * asks CarFilterService for the car-type list and for page 1 of the default region, and replies
 * come back through onSuccess and errorCallBack keyed by request code. Any filter change gives
 * carTypeFilterRequestCode a new numbered suffix and resets page to 1, so replies still in flight
 * under the old code match neither branch and are dropped. Pulling up at the list bottom loads the
 * next page into the shared cars list, and page is rolled back when that load returns nothing or
 * fails.
 */
package com.evteren.activity.car;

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
import com.evteren.component.AreaPickerDialog;
import com.evteren.component.CarTypePopup;
import com.evteren.component.JzjRefreshFooter;
import com.evteren.component.SellTypePopup;
import com.evteren.adapter.CarListAdapter;
import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.CarFilterService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CarBean;
import com.evteren.jieyoulian.model.CarIconBean;
import com.evteren.jieyoulian.model.CarTypeFilterBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DialogUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ResultCallback2;
import callback.ErrorCallback2;

import com.evteren.library_base.util.GetJsonDataUtil;
import preference.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class CarFilterActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ResultCallback2, ErrorCallback2 {

    @BindView(R.id.defaultText)
    TextView defaultText;

    @BindView(R.id.rangeLayout)
    LinearLayout rangeLayout;
    @BindView(R.id.sellTypeLayout)
    LinearLayout sellTypeLayout;
    @BindView(R.id.carTypeLayout)
    LinearLayout carTypeLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.rangeTitle)
    TextView rangeTitle;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.carListView)
    ListView carListView;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.sellTypeTitle)
    TextView sellTypeTitle;
    @BindView(R.id.carTypeTitle)
    TextView carTypeTitle;

    @BindView(R.id.topTitle)
    TextView topTitle;

    /**
     * Shown before the first filter request and dismissed by the first filter reply, whether it
     * succeeds or fails.
     */
    private ProgressDialog loadingDialog;
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    private CarListAdapter carAdapter;

    private UserBean currentUser;

    @Inject
    private UserUtils userUtils;
    @Inject
    private PreferenceStore sharedPreferences;

    // 地区选择
    private List<ProvinceBean> cities = new ArrayList<>();
    private List<List<CityBean>> cityLists = new ArrayList<>();
    private AreaPickerDialog rangePicker;
    private String region = "";

    // 刷新控制变量
    private int page = 1;
    /**
     * Stays -1 until the first successful reply sets it from getPageNumber, so page == totalPages
     * cannot stop loading before then.
     */
    private int totalPages = -1;

    // 出售类型
    private String[] sellTypes = new String[]{"出租", "求租", "出售", "求购"};
    /**
     * An empty string until the user picks an entry of sellTypes.
     */
    private String sellType = "";

    // 打开车型界面
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Fixed key for the single car-type request, so onSuccess can tell its reply apart from filter
     * replies.
     */
    private String carTypeRequestCode = "carTypeRequestCode";
    /**
     * Null until the car-type reply arrives, and onClick ignores taps on the car-type bar until
     * then.
     */
    private CarTypePopup carTypePopup;

    // 通过出售类型和车型列表查询
    private String carTypeFilterRequestCode = "carTypeFilterRequestCode";
    private int filterGeneration = 0;
    private String carType = "";
    /**
     * Holds every page loaded so far for the current filters and is cleared when page 1 arrives
     * again.
     */
    private List<CarBean> cars = new ArrayList<>();
    private SellTypePopup sellTypePopup;

    // 业务服务控制
    @Inject
    private CarFilterService filterTypeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_type_filter_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Both callbacks are registered before the two requests go out, so their replies reach this
     * activity.
     */
    private void initViews() {
        currentUser = userUtils.getUser();
        // May be null when the intent has no "carType" extra, and it is sent to filterCars as it
        // is.
        carType = getIntent().getStringExtra("carType");
        rangeLayout.setOnClickListener(this);
        sellTypeLayout.setOnClickListener(this);
        carTypeLayout.setOnClickListener(this);
        topTitle.setText("车辆筛选");
        backBtn.setOnClickListener(this);

        carAdapter = new CarListAdapter(this);
        carAdapter.setUser(currentUser);
        carListView.setAdapter(carAdapter);
        filterTypeService.setResultCallback((ResultCallback2) this);
        filterTypeService.setErrorCallback(this);
        filterTypeService.loadCarTypes(carTypeRequestCode);
        initRefreshLayout();
        initRangeFilter();
        // Set after initRangeFilter, because region is only otherwise written when the user picks
        // an area.
        region = AppConfig.DEFAULT_AREA;
        loadingDialog = DialogUtils.showProgressDialog(this);
        filterTypeService.filterCars(region, sellType, carType, page, carTypeFilterRequestCode);
    }

    private void initRefreshLayout() {
        // Pull-down refresh is turned off; only the pull-up footer is used, and its callback loads
        // the next page.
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
                // Example: totalPages 3 and page 3 only shows the toast. Page 2 becomes 3 and
                // fetches page 3 under the current request code.
                if (page == totalPages) {
                    ToastUtils.show(CarFilterActivity.this, "数据已加载完");
                    refreshLayout.refreshComplete();
                } else {
                    page = page + 1;
                    filterTypeService.filterCars(region, sellType, carType, page, carTypeFilterRequestCode);
                }
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {
            }
        });
        // 给listView 添加滑到最底下的监听事件
        carListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            // firstVisibleItem 表示在现时屏幕第一个ListItem(部分显示的ListItem也算)在整个ListView的位置(下标从0开始) visibleItemCount  表示在现时屏幕可以见到的ListItem
            // totalItemCount 表示ListView的ListItem
            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 10 items, first visible 6 and 4 visible, 6 + 4 == 10, so the last
                // item is at least partly on screen.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // 拿到最后一条显示的子项
                    View lastChild = carListView.getChildAt(carListView.getChildCount() - 1);
                    if (lastChild != null) {
                        // 如果最后一个子项完全显示出来
                        int bottom = lastChild.getBottom();
                        int listBottom = carListView.getHeight();
                        // Load-more is enabled only when the last row's bottom meets the list's
                        // bottom edge, so a partly cut-off last row keeps it disabled.
                        if (bottom == listBottom) {
                            refreshLayout.setDisableLoadMore(false);
                        } else {
                            refreshLayout.setDisableLoadMore(true);
                        }
                    } else {
                        refreshLayout.setDisableLoadMore(true);
                    }
                } else {
                    refreshLayout.setDisableLoadMore(true);
                }
            }
        });
    }

    private void initRangeFilter() {
        // A city JSON string cached in preferences is preferred, and the bundled
        // china_city_data.json asset is read only when that cache is empty.
        String hasCallStatus = sharedPreferences.getString("city", "city", "");
        if (TextUtils.isEmpty(hasCallStatus)) {
            hasCallStatus = new GetJsonDataUtil().getJson(this, "china_city_data.json");
        }

        List<ProvinceBean> tempCities = JsonUtils.parseList(hasCallStatus, ProvinceBean.class);
        // Every province gets a "不限" entry with an empty list at index 0 of its city list, which
        // onAreaSelected reads as "the whole province".
        for (int i = 0; i < tempCities.size(); i++) {
            ArrayList<CityBean> cityBeans = tempCities.get(i).getCityList();
            CityBean cityBean = new CityBean();
            cityBean.setName("不限");
            cityBean.setCityList(new ArrayList<>());
            cityBeans.add(0, cityBean);
        }
        // Added rather than replaced, so this runs once per activity, from initViews.
        cities.addAll(tempCities);
        rangePicker = new AreaPickerDialog(this, cities);
        rangePicker.setOnAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {

            @Override
            public void onCitySelected(String province, String city) {
            }

            @Override
            public void onAreaSelected(final String province, final String city, final String district) {
                // region is "province", "province-city" or "province-city-district". When the
                // whole province is chosen, the title shows the province.
                if ("不限".equals(city)) {
                    region = province;
                    rangeTitle.setText(province);
                } else if ("不限".equals(district)) {
                    region = province + "-" + city;
                    rangeTitle.setText(city);
                } else {
                    region = province + "-" + city + "-" + district;
                    rangeTitle.setText(district);
                }
                rangePicker.dismiss();
                // Bumping the generation first means a page still loading under the previous
                // filters will not be merged into the new results.
                carTypeFilterRequestCode = "carTypeFilterRequestCode" + (++filterGeneration);
                page = 1;
                filterTypeService.filterCars(region, sellType, carType, page, carTypeFilterRequestCode);
            }
        });
    }

    /**
     * The popup is built once and reused, and the select listener is set again each time this
     * runs.
     */
    private void showCarTypePicker(List<CarIconBean> carTypes) {
        if (carTypePopup == null) {
            carTypePopup = new CarTypePopup(this);
        }
        carTypePopup.setTypeCode("101");
        carTypePopup.setCarTypes(carTypes);
        carTypePopup.setOnCarTypeSelectListener(new CarTypePopup.CarTypeSelectListener() {

            @Override
            public void onCarTypeSelected(String carType) {
                carTypeTitle.setText(carType);
                CarFilterActivity.this.carType = carType;
                // Same reset as in the area and sell-type handlers: new request code, then page 1
                // with the other two filters unchanged.
                carTypeFilterRequestCode = "carTypeFilterRequestCode" + (++filterGeneration);
                page = 1;
                filterTypeService.filterCars(region, sellType, CarFilterActivity.this.carType, page, carTypeFilterRequestCode);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rangeLayout:
                // rangePicker is built in initRangeFilter during onCreate, so it exists by the
                // time a click arrives.
                rangePicker.show(rangeLayout);
                break;
            case R.id.carTypeLayout:
                if (carTypePopup == null) {
                    return;
                }
                carTypePopup.showAt(topLayout);
                break;
            case R.id.sellTypeLayout:
                if (sellTypePopup == null) {
                    // Built on first tap and reused, and the selection is read back in
                    // sellTypeClickListener.
                    sellTypePopup = new SellTypePopup(this, sellTypes, topLayout, sellTypeClickListener);
                }
                sellTypePopup.showAt(sellTypeLayout);
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener sellTypeClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The value comes from the popup's own selected index rather than the clicked
            // position, and maps to one of the four sellTypes entries.
            sellType = sellTypes[sellTypePopup.getSelectedIndex()];
            sellTypeTitle.setText(sellType);
            sellTypePopup.hide();
            carTypeFilterRequestCode = "carTypeFilterRequestCode" + (++filterGeneration);
            page = 1;
            filterTypeService.filterCars(region, sellType, carType, page, carTypeFilterRequestCode);
        }
    };

    /**
     * The adapter always receives the whole accumulated cars list, not just the newest page.
     */
    private void updateCarList(List<CarBean> carBeans) {
        if (carAdapter != null) {
            carAdapter.setData(carBeans);
            carAdapter.notifyDataSetChanged();
        } else {
            carAdapter = new CarListAdapter(this);
            carAdapter.setData(carBeans);
            carListView.setAdapter(carAdapter);
        }
    }

    /**
     * The only message this handler acts on, and errorCallBack sends it for failed filter
     * requests.
     */
    private static final int MSG_REFRESH_COMPLETE = -1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * view changes below run there.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_REFRESH_COMPLETE:
                        // A failed first page shows the empty-state text. A failed later page
                        // undoes the increment made in onRefreshBegin, so the next pull retries
                        // the same page.
                        if (page == 1) {
                            refreshLayout.setVisibility(View.GONE);
                            defaultText.setVisibility(View.VISIBLE);
                        } else {
                            page = page - 1;
                        }
                        DialogUtils.dismissProgressDialog(loadingDialog);
                        refreshLayout.refreshComplete();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSuccess(BaseBean failureBean, String requestCode) {
        // The reply's BaseBean is cast to ReturnBean, and its result is parsed as a JSON list for
        // the car-type popup.
        if (carTypeRequestCode.equals(requestCode)) {
            List<CarIconBean> carTypes = JsonUtils.parseList(((ReturnBean) failureBean).getResult(), CarIconBean.class);
            showCarTypePicker(carTypes);
        } else if (carTypeFilterRequestCode.equals(requestCode)) {
            DialogUtils.dismissProgressDialog(loadingDialog);
            refreshLayout.refreshComplete();
            CarTypeFilterBean carTypeFilterBean = JsonUtils.fromJson(((ReturnBean) failureBean).getResult(), CarTypeFilterBean.class);
            List<CarBean> dataList = carTypeFilterBean.getDataList();
            if (dataList != null && dataList.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                defaultText.setVisibility(View.GONE);
                // Page 1 means a new filter or the first load, so earlier results are discarded
                // before appending.
                if (page == 1) {
                    cars.clear();
                }
                cars.addAll(dataList);
                // Only updated when a page has data, so an empty reply leaves the previous total
                // in place.
                totalPages = Integer.parseInt(carTypeFilterBean.getPageNumber());
                updateCarList(cars);
            } else {
                // An empty page 1 shows the empty-state text. An empty later page steps page back
                // and tells the user there is no more data.
                if (page == 1) {
                    refreshLayout.setVisibility(View.GONE);
                    defaultText.setVisibility(View.VISIBLE);
                } else {
                    page = page - 1;
                    ToastUtils.show(this, "暂无更多数据");
                }
            }
        }
    }

    @Override
    public void onListResult(List<BaseBean> doneBeans, String requestCode) {
    }

    @Override
    public void errorCallBack(String resultCode, String resultMsg, String diagnoseInfo, String requestCode) {
        // Only the current filter request resets the list UI, and it does so through
        // messageHandler. Every error, including car-type ones, still goes to jzjErrorHandler.
        if (carTypeFilterRequestCode.equals(requestCode)) {
            Message message = messageHandler.obtainMessage();
            message.what = MSG_REFRESH_COMPLETE;
            message.sendToTarget();
        }
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(resultCode, resultMsg, diagnoseInfo, requestCode);
    }

    @Override
    public void onFailure(String resultCode, String resultMsg, String diagnoseInfo, String requestCode) {
    }

    @Override
    public void onReturnResult(ReturnBean response, String requestCode) {
        // Both raw-response callbacks pass the reply to the shared ResponseHandler in "single"
        // mode, and they differ only in which callback the service calls.
        responseHandler.handle(response, requestCode, "single");
    }

    @Override
    public void onReturnFailure(ReturnBean response, String requestCode) {
        responseHandler.handle(response, requestCode, "single");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity and cancels outstanding requests after the base teardown, as
        // the last steps before the activity goes.
        filterTypeService.removeCallback(this);
        filterTypeService.cancelAll();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
