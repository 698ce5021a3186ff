/*
 * Shows a paged list of materials filtered by material type, transaction type and region, each
 * chosen from a popup or picker. init registers this activity with the injected service and starts
 * two requests: the material type list, which fills the type popup, and page 1 of the material
 * list. onSuccess tells the two responses apart by their tag strings, and list-request errors are
 * posted to the handler, which steps the page back or shows the empty text. The fields region,
 * transactionType, materialType and page are shared state read by every list request, and every
 * filter change resets page to 1 before requesting again.
 */
package com.evteren.activity.material;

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
import com.evteren.adapter.MaterialListAdapter;
import com.evteren.component.JzjRefreshFooter;
import com.evteren.component.AreaPickerDialog;
import com.evteren.component.MaterialTypePopup;
import com.evteren.component.TransactionTypePopup;
import com.evteren.component.citypickerview.citywheel.CityWheelPopup;
import com.evteren.component.refreshlayout.SmoothRefreshLayout;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MaterialTypeAndRegionService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.MaterialListBean;
import com.evteren.jieyoulian.model.MaterialShowListTypeBean;
import com.evteren.jieyoulian.model.MaterialTypeAndRegionBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.AppConfig;
import com.evteren.util.ToastUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import com.evteren.library_base.util.GetJsonDataUtil;

import preference.PreferenceStore;

import callback.ErrorCallback2;
import dz.ResultCallback4;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 材料分类列表
 */
public class MaterialFilterActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ErrorCallback2, ResultCallback4{

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are left non-private for the
     * generated binding class to assign them.
     */
    @BindView(R.id.materialTypeLayout)
    LinearLayout materialTypeLayout;
    @BindView(R.id.transactionTypeLayout)
    LinearLayout transactionTypeLayout;
    @BindView(R.id.regionLayout)
    LinearLayout regionLayout;

    @BindView(R.id.regionTitle)
    TextView regionTitle;
    @BindView(R.id.transactionTypeTitle)
    TextView transactionTypeTitle;
    @BindView(R.id.materialTypeTitle)
    TextView materialTypeTitle;

    @BindView(R.id.regionImg)
    ImageView regionImg;
    @BindView(R.id.transactionImg)
    ImageView transactionImg;
    @BindView(R.id.materialTypeImg)
    ImageView materialTypeImg;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.defultText)
    TextView defultText;


    /**
     * The transaction popup reports a position into this array, and the string at that position is
     * sent as the transactionType parameter, entry 0 included.
     */
    private String[] transactionTypes = {"不限","出租", "出售", "求租", "求购"};
    private TransactionTypePopup transactionTypePopup;
    private MaterialTypePopup materialTypePopup;
    private CityWheelPopup cityWheelPopup;
    private AreaPickerDialog regionPopup;
    private ProgressDialog progressDialog;

    @Inject
    private PreferenceStore sharedPreferences;
    @Inject
    private MaterialTypeAndRegionService materialTypeAndRegionService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    @Inject
    private UserUtils userUtils;

    /**
     * Request tag for the material type list; onSuccess compares against it to route that response
     * to the type popup.
     */
    private String materialTypeListTag  = "MaterialTypeList";

    /*
    返回结果处理
     */
    private ResponseHandler resultDispatcher = new ResponseHandler(this);

    /**
     * Request tag for every material list request; onSuccess and errorCallBack use it to pick out
     * list responses and list errors.
     */
    private String materialTypeAndRegionRequest = "requestMaterialTypeAndRegionCode";

    private String materialType;
    /**
     * Starts empty; init passes "" directly for its first request, and later requests pass this
     * field.
     */
    private String transactionType = "";

    /**
     * One-based page of the list; load-more raises it before requesting, and a failed or empty
     * later page steps it back.
     */
    private int page = 1;
    /**
     * Stays -1 until a response carries a page count, so before then the end-of-data check in
     * onRefreshBegin never matches.
     */
    private int totalPages = -1;

    private UserBean user;

    private MaterialListAdapter materialListAdapter;
    /**
     * Accumulates rows across pages; the same list object is handed to the adapter on every
     * refresh.
     */
    List<MaterialListBean> materialList = new ArrayList<>();

    private List<ProvinceBean> provinces = new ArrayList<>();
    private List<List<CityBean>> cities = new ArrayList<>();

    /**
     * Holds "province-city" or "province-city-area" once picked; init sets it to
     * AppConfig.DEFAULT_AREA.
     */
    private String region = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialtype_show_layout);
        // Binding must come before init, which touches the bound views at once.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        user = userUtils.getUser();
        // The initial material type filter comes from the launching intent's "typeName" extra.
        materialType = getIntent().getStringExtra("typeName");
        materialTypeLayout.setOnClickListener(this);
        transactionTypeLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        topTitle.setText("材料分类筛选");
        /*进行下拉刷新设置
         */
        setupRefreshLayout();

        //初始化城市选择器数据列表
        setupRegionPicker();
        // Created here, before any response, so onSuccess can hand it the type list even if the
        // user never opened it.
        materialTypePopup = new MaterialTypePopup(this, materialTypeImg);

        progressDialog = DialogUtils.showProgressDialog(this);

        // Callbacks are registered before the requests are sent, and onDestroy removes them again.
        materialTypeAndRegionService.addResultCallback((ResultCallback4) this);
        materialTypeAndRegionService.addErrorCallback(this);
        materialTypeAndRegionService.requestMaterialTypeList(materialTypeListTag);

        region = AppConfig.DEFAULT_AREA;
        materialTypeAndRegionService.requestMaterialList(region, "", materialType, page, materialTypeAndRegionRequest);
    }

    /**
     * 下拉刷新设置
     */
    private void setupRefreshLayout() {
        // Pull-down refresh is off; only load-more at the bottom is used, so onRefreshBegin always
        // means "fetch the next page".
        refreshLayout.setDisableRefresh(true);
        //设置是否在下拉刷新的时候使视图产生回弹
        refreshLayout.setEnableOverScroll(false);
        //设置在执行刷新的时候是否回到刷新视图的位置.
        refreshLayout.setEnableKeepRefreshView(true);
        //设置是否使用加载更多功能
        refreshLayout.setDisableLoadMore(false);
        JzjRefreshFooter footer = new JzjRefreshFooter(this);
        refreshLayout.setFooterView(footer);
        //设置当视图不可滚动时另一个方向滑动时是否拦截事件
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Example: with totalPages 3 and page 3 no request is made and the footer is
                // closed; with page 2 the page becomes 3 and page 3 is requested.
                if (page == totalPages) {
                    ToastUtils.show(MaterialFilterActivity.this,"数据已加载完");
                    refreshLayout.refreshComplete();
                } else {
                    // The page is raised before the request; if that request fails, the handler
                    // lowers it again so the next load-more retries it.
                    page = page + 1;
                    materialTypeAndRegionService.requestMaterialList(region, transactionType, materialType, page, materialTypeAndRegionRequest);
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
                // Load-more is enabled only when the last row is visible and its bottom lines up
                // with the list's bottom edge. Example: 10 rows, first visible 6, 4 visible gives
                // 10, so the last child's bottom is then checked against the list height.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    //判断与屏幕的底部重合的视图是否为ListView的最后个元素
                    View lastItemView = listView.getChildAt(listView.getChildCount()-1);
                    if (lastItemView != null && lastItemView.getBottom() == listView.getHeight()) {
                        refreshLayout.setDisableLoadMore(false);
                    }else{
                        refreshLayout.setDisableLoadMore(true);
                    }
                } else{
                    refreshLayout.setDisableLoadMore(true);
                }
            }
        });
    }

    private void setupRegionPicker() {
        // City data comes from preferences first, falling back to the bundled asset file when
        // nothing is stored.
        String city = sharedPreferences.getString("city", "city", "");
        if (TextUtils.isEmpty(city)) {
            city = new GetJsonDataUtil().getJson(this, "china_city_data.json");
        }
        final List<ProvinceBean> provinces = JsonUtils.parseList(city, ProvinceBean.class);
        // Prepends to each province's city list a CityBean named "不限" with an empty child list, so
        // it appears as the first city choice.
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<CityBean> cities = provinces.get(i).getCityList();
            CityBean cityBean = new CityBean();
            cityBean.setName("不限");
            cityBean.setCityList(new ArrayList<>());
            cities.add(0, cityBean);
        }
        // Copied into the field list because the dialog is built on this.provinces, not the local
        // variable.
        this.provinces.addAll(provinces);
        regionPopup = new AreaPickerDialog(this, this.provinces);
        regionPopup.setOnAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {
            @Override
            public void onCitySelected(String provinceStr, String cityStr) {
            }

            @Override
            public void onAreaSelected(String provinceStr, String cityStr, String cityName) {
                LogUtils.d("TAG", "provinceStr == " + provinceStr);
                LogUtils.d("TAG", "cityStr == " + cityStr);
                LogUtils.d("TAG", "cityName == " + cityName);
                // Example: province "A", city "B", area "不限" gives region "A-B" and title "B";
                // area "C" gives "A-B-C" and title "C".
                if("不限".equals(cityName)){
                    region = provinceStr + "-" + cityStr;
                    regionTitle.setText(cityStr);
                }else{
                    region = provinceStr + "-" + cityStr + "-" + cityName;
                    regionTitle.setText(cityName);
                }
                // A new region restarts at page 1, so onSuccess clears the old rows before adding
                // the new ones.
                page=1;
                materialTypePopup.dismiss();
                progressDialog = DialogUtils.showProgressDialog(MaterialFilterActivity.this);
                materialTypeAndRegionService.requestMaterialList(region, transactionType, materialType, page, materialTypeAndRegionRequest);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks and cancelling pending requests keeps responses from reaching this
        // activity after it is destroyed.
        materialTypeAndRegionService.removeCallbacks(this);
        materialTypeAndRegionService.cancelRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showMaterialTypePopup() {
        // Normally already built in init; rebuilt only if missing, and the listener is set again
        // on each show.
        if (materialTypePopup == null) {
            materialTypePopup = new MaterialTypePopup(this, materialTypeImg);
        }
        materialTypePopup.show(materialTypeLayout);
        materialTypePopup.setTypeSelectListener(new MaterialTypePopup.TypeSelectListener() {
            @Override
            public void onTypeSelected(String selectType) {
                materialType = selectType;
                materialTypeTitle.setText(materialType);
                // Changing the type restarts paging; the progress dialog shown here is dismissed
                // by onSuccess or the error handler.
                page=1;
                materialTypePopup.dismiss();
                progressDialog = DialogUtils.showProgressDialog(MaterialFilterActivity.this);
                materialTypeAndRegionService.requestMaterialList(region, transactionType, materialType, page, materialTypeAndRegionRequest);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.materialTypeLayout://材料分类
                showMaterialTypePopup();
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.regionLayout://区域
                regionPopup.show(regionLayout);
                break;
            case R.id.transactionTypeLayout://交易类型选择
                // Built once, with the title's text at that moment as its current choice; later
                // taps reuse the same popup.
                if (transactionTypePopup == null) {
                    transactionTypePopup = new TransactionTypePopup(this, transactionTypeTitle.getText().toString(), transactionTypes, transactionTypeClickListener);
                }
                transactionTypePopup.show(transactionTypeLayout);
                break;
        }
    }
    private AdapterView.OnItemClickListener transactionTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The selection is read from the popup's own selected position, not from the position
            // argument.
            transactionType = transactionTypes[transactionTypePopup.getSelectedPosition()];
            transactionTypeTitle.setText(transactionType);
            transactionTypePopup.dismiss();
            page = 1;
            progressDialog = DialogUtils.showProgressDialog(MaterialFilterActivity.this);
            materialTypeAndRegionService.requestMaterialList(region, transactionType, materialType, page, materialTypeAndRegionRequest);
        }
    };


    /*
     显示材料分类列表
     */
    private void showMaterialList(List<MaterialListBean> materialBeanList) {
        // The first call creates and attaches the adapter; later calls reset its data and notify
        // it so the list redraws.
        if (materialListAdapter == null) {
            materialListAdapter = new MaterialListAdapter(this);
            materialListAdapter.setUser(user);
            materialListAdapter.setData(materialBeanList);
            listView.setAdapter(materialListAdapter);
        }else{
            materialListAdapter.setUser(user);
            materialListAdapter.setData(materialBeanList);
            materialListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean, String tag) {
        // The type list reaches the popup only when it parses to at least one entry; otherwise the
        // popup keeps its old list.
        if(materialTypeListTag.equals(tag)) {
            List<MaterialShowListTypeBean> typeBeanList = JsonUtils.parseList(((ReturnBean) baseBean).getResult(), MaterialShowListTypeBean.class);
            if(typeBeanList!=null && typeBeanList.size()>0){
                materialTypePopup.setTypeList(typeBeanList);
            }
        }else if(materialTypeAndRegionRequest.equals(tag)) {
            // Every list response closes the progress dialog, shows the list in place of the empty
            // text and ends any load-more in progress.
            DialogUtils.dismissProgressDialog(progressDialog);
            defultText.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.refreshComplete();
            MaterialTypeAndRegionBean materialTypeAndRegionBean = JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), MaterialTypeAndRegionBean.class);

            List<MaterialListBean> materialBeanList = materialTypeAndRegionBean.getDataList();
            // Page 1 replaces the accumulated rows; later pages append to them.
            if(page==1){
                materialList.clear();
            }
            if(materialBeanList !=null && materialBeanList.size()>0){
                materialList.addAll(materialBeanList);
            }else{
                ToastUtils.show(this,"暂无数据");
            }
            // totalPages changes only when the response carries a page count; a non-numeric value
            // makes parseInt throw NumberFormatException.
            if(!TextUtils.isEmpty(materialTypeAndRegionBean.getPagNumber())){
                totalPages = Integer.parseInt(materialTypeAndRegionBean.getPagNumber());
            }
            if(materialList !=null && materialList.size()>0){
                showMaterialList(materialList);
            }else{
                // Reached when the current query has no rows. The page counter is stepped back by
                // one.
                showMaterialList(materialList);
                page--;
                ToastUtils.show(this,"暂无更多数据");
            }
        }
    }

    @Override
    public void onListResult(List<BaseBean> baseBeen, String requestTag) {
    }

    @Override
    public void onFailure(String teamCode, String message, String code, String requestTag) {

    }

    @Override
    public void errorCallBack(String requestTag, String code, String detail, String tag) {
        // Only list-request errors go to the handler for paging and view recovery; every error is
        // then passed on to jzjErrorHandler.
        if(materialTypeAndRegionRequest.equals(tag)) {
            Message message = handler.obtainMessage();//得到消息
            message.what = MSG_ERROR;
            message.sendToTarget();
        }
        // The error handler is given this activity as its context before handling the error.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(requestTag, code, detail, tag);
    }

    @Override
    public void onReturnSuccess(ReturnBean context, String requestTag) {
        // Both success and failure returns are handed to resultDispatcher with the same "single"
        // argument.
        resultDispatcher.handle(context, requestTag, "single");
    }

    @Override
    public void onReturnFailure(ReturnBean context, String requestTag) {
        resultDispatcher.handle(context, requestTag, "single");
    }

    @Override
    public Context getContext() {
        return MaterialFilterActivity.this;
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages are
     * handled on the main thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_ERROR:
                        // A failed first page hides the list and shows the empty text; a failed
                        // later page lowers page so the next load-more asks for it again, e.g. 3
                        // failing leaves page at 2.
                        if(page==1){
                            refreshLayout.setVisibility(View.GONE);
                            defultText.setVisibility(View.VISIBLE);
                        }else{
                            page = page - 1;
                        }
                        DialogUtils.dismissProgressDialog(progressDialog);
                        refreshLayout.refreshComplete();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** 列表请求失败 */
    private static final int MSG_ERROR = -1;
}
