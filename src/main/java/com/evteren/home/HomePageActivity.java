/*
 * Shows a home screen with a banner carousel, a category grid and four swipeable lists, all filled
 * from one HomeDataBean that comes either from cached JSON at startup or from a network load.
 * onCreate binds views, starts location, builds the list pages and applies any cache. Each
 * location fix, or a city choice followed by onResume, calls loadHomeData with the decoded
 * province-city string and the switchover value. onSuccess picks by request code between
 * applyHomeData and the sign-in dialog. onResume re-reads the user for the adapters, and a Handler
 * task advances the banner every 3000 ms until onPause or onDestroy.
 */
package com.evteren.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.inject.Inject;
import com.evteren.activity.location.SelectedCityActivity;
import com.evteren.activity.person.UserLoginActivity;
import com.evteren.activity.search.HomeSearchActivity;
import com.evteren.adapter.CarListAdapter;
import com.evteren.adapter.HomeGridAdapter;
import com.evteren.adapter.HomeViewPager;
import com.evteren.adapter.JobListAdapter;
import com.evteren.adapter.MaterialListAdapter;
import com.evteren.adapter.MechanicalListAdapter2;
import com.evteren.component.JzjGridView;
import com.evteren.component.SlidingView;
import com.evteren.component.TabsView;
import com.evteren.component.refeshlistview.PullToRefreshLayout;
import com.evteren.component.scrollrefresh.HeaderViewPager;
import com.evteren.component.scrollrefresh.ScrollableContainer;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.HomeDataService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CarBean;
import com.evteren.jieyoulian.model.HomeBannerBean;
import com.evteren.jieyoulian.model.HomeDataBean;
import com.evteren.jieyoulian.model.HomeGridViewBean;
import com.evteren.jieyoulian.model.HomeJobBean;
import com.evteren.jieyoulian.model.MaterialListBean;
import com.evteren.jieyoulian.model.MechanicalBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AppConfig;
import com.evteren.util.DensityUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.HomeGridDataProvider;
import com.evteren.util.JsonUtils;
import com.evteren.util.LocationManager;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import dialog.PromptDialog;

import preference.PreferenceStore;

import callback.DataCallback;
import callback.ErrorCallback2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageActivity extends JzjBaseActivity implements View.OnClickListener, HeaderViewPager.ScrollStateListener,
        ScrollableContainer.ScrollableView, LocationManager.OnLocationListener, ResultCallback, DataCallback, ErrorCallback2{

    /**
     * BindView fields are assigned by ButterKnife.bind in onCreate, so they are null until
     * setContentView and bind have run.
     */
    @BindView(R.id.locationBtn)
    TextView locationBtn;

    @BindView(R.id.messageBtn)
    TextView messageBtn;

    @BindView(R.id.searchLayout)
    RelativeLayout searchLayout;

    @BindView(R.id.locationLayout)
    LinearLayout locationLayout;

    @BindView(R.id.signBtn)
    ImageView signBtn;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.point_group)
    LinearLayout pointGroup;

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;

    @BindView(R.id.homeMainLayout)
    LinearLayout homeMainLayout;

    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.gridView)
    JzjGridView gridView;

    /**
     * 首页所有数据服务
     */
    @Inject
    private HomeDataService homePageService;

    /**
     * 定位管理器
     */
    private LocationManager locationManager;

    /**
     * 响应处理
     */
    private ResponseHandler requestPresenter = new ResponseHandler(this);

    /**
     * 获取首页所有数据
     */
    private String homeRequestCode = "homeRequestCode";

    /**
     * 自动滚动任务
     */
    private AutoScrollTask autoScrollTask;

    /**
     * 是否已经resume过
     */
    private boolean hasResumed = false;

    /**
     * 首页各子页面view,包含物料、机械、人员、车辆
     */
    private SlidingView slidingView = new SlidingView(this);

    private TabsView tabsView;

    /**
     * 各子页面容器
     */
    private List<View> pageViews = new ArrayList<View>();

    /**
     * 子页面布局解析器
     */
    private LayoutInflater inflater;

    /**
     * 首页各子页面
     */
    private ListView materialListView, jobListView, mechanicalListView, carListView;

    /**
     * 首页各子页面标题
     */
    private String[] categoryTitles = new String[]{"材料", "机械", "人员", "车辆"};

    /**
     * 物料列表adapter
     */
    private MaterialListAdapter materialAdapter;

    /**
     * 人员列表adapter
     */
    private JobListAdapter jobAdapter;

    /**
     * 车辆列表adapter
     */
    private CarListAdapter carAdapter;

    /**
     * 机械列表adapter
     */
    private MechanicalListAdapter2 mechanicalAdapter;

    /**
     * 当前切换的平台
     */
    private String switchover = "";

    /**
     * 城市是否改变了
     */
    private boolean cityChanged = false;

    /**
     * 签到
     */
    private String signRequestCode = "signRequestCode";

    /**
     * 签到提示框
     */
    private PromptDialog promptDialog;

    /**
     * 当前banner的位置
     */
    private int currentBannerIndex=0;

    /**
     * banner列表
     */
    private List<HomeBannerBean> banners=new ArrayList<HomeBannerBean>();

    /**
     * 广播适配器
     */
    private HomeViewPager homeViewPagerAdapter;

    /**
     * 当前显示的view
     */
    private View currentView;

    /**
     * 进度条
     */
    private ProgressDialog progressDialog;

    /**
     * 缓存信息
     */
    @Inject
    private PreferenceStore sharedPreferences;

    /**
     * Receives this activity as its context on each error callback, just before handling the
     * error.
     */
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    /**
     * Source of the current user, which is re-read on every onResume.
     */
    @Inject
    private UserUtils userUtils;

    /**
     * Time in milliseconds of the last back press that only showed the exit toast; it starts at 0,
     * so the first press cannot exit.
     */
    private long lastBackPressTime;

    /**
     * Null when no one is logged in; it is assigned in onResume, so adapters built from cached
     * data during onCreate receive null.
     */
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page_layout);
        // Binding must follow setContentView so the annotated views exist; initView and everything
        // after it dereference them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters: inflater must be set before initListViews inflates the pages, and the list
     * views must exist before cached data is applied, because the update methods set adapters on
     * them.
     */
    private void initView(){
        inflater=LayoutInflater.from(this);

        //初始化定位
        initLocation();

        //初始化滚动视图
        initScrollableLayout();

        //初始化gridview
        initGridView();

        //初始化listview
        initListViews();

        //初始化下拉刷新
        initPullToRefresh();

        //获取缓存信息
        String cache = sharedPreferences.getString("homePage", "homePage", "");
        // The cache holds the same JSON shape as a network result, so content can show before the
        // first location-driven load finishes.
        if (!TextUtils.isEmpty(cache)) {
            HomeDataBean bean= JsonUtils.fromJson(cache,HomeDataBean.class);
            applyHomeData(bean);
        }

        locationLayout.setOnClickListener(this);
        signBtn.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // Registers this activity under both callback interfaces; the cast selects the
        // DataCallback overload, and onDestroy unregisters it with removeCallback.
        homePageService.setDataCallback((DataCallback) this);
        homePageService.setCallback(this);
    }

    private void initGridView(){
        // Grid items come from a local provider, not from the home data response, so they do not
        // change on reload.
        List<HomeGridViewBean> categoryList = new HomeGridDataProvider().getGridItems();
        HomeGridAdapter adapter = new HomeGridAdapter(this);
        adapter.setData(categoryList);
        gridView.setAdapter(adapter);
    }

    /**
     * 初始化listview
     */
    private void initListViews(){
        try{
            // Only the material page is wrapped in a layout and looked up by id; the other three
            // layouts are cast straight to ListView, and a failing cast is caught below, skipping
            // the rest of this setup.
            View materialView=inflater.inflate(R.layout.home_material_layout,null);
            materialListView=(ListView)materialView.findViewById(R.id.materialListView);

            jobListView=(ListView)inflater.inflate(R.layout.home_job_layout,null);
            mechanicalListView=(ListView)inflater.inflate(R.layout.home_mechanical_layout,null);
            carListView=(ListView)inflater.inflate(R.layout.home_car_layout,null);

            // Page order is material, mechanical, job, car, matching categoryTitles;
            // onPageSelected indexes this list by tab position.
            pageViews.add(materialListView);
            pageViews.add(mechanicalListView);
            pageViews.add(jobListView);
            pageViews.add(carListView);

            currentView=pageViews.get(0);
            slidingView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            int selectColor=getResources().getColor(R.color.common_btn_shot_def);
            slidingView.setupWithTextColor(categoryTitles,pageViews,homeMainLayout,15,selectColor);
            slidingView.setTitleHeight(40.0F);
            int width=DensityUtils.getScreenWidth(this);
            // The cursor moves one tab width per tab; for example, a 1080 px screen with four
            // titles gives 270 px.
            int offset=width/categoryTitles.length;
            slidingView.onTabScrollIgnored(offset,0,R.drawable.comm_corsor);
            slidingView.setTitleBackgroundResource(R.color.white);
            slidingView.setTopMargin(0);
            slidingView.setCurrentItem(0);
            slidingView.setDriverVisible(false);

            initSlidingView();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化滚动视图
     */
    private void initScrollableLayout(){
        // This activity acts as both the scrollable container and its sub view; getScrollableView
        // returns whichever list page is currently selected.
        scrollableLayout.setCurrentScrollableContainer(this);
        scrollableLayout.setSubViewScrollableContainer(this);
        scrollableLayout.setTopOffset(DensityUtils.dpToPx(0.0F, this));
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

            }
        });
    }

    /**
     * 初始化滑动view
     */
    private void initSlidingView() {
        slidingView.setPageChangeListener(new SlidingView.PageSelectedListener() {

            @Override
            public void onPageSelected(int position) {
                try {
                    // Keeps currentView in step with the selected tab so the header pager scrolls
                    // the visible list, and gives the pull-to-refresh layout the active page
                    // index.
                    slidingView.onTabReserved(position);
                    currentView = pageViews.get(position);
                    pullToRefreshLayout.setIndex(position, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    protected void initPullToRefresh() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

            }

        });
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        // Shared manager instance; with this activity as listener, each fix arrives in
        // onLocationReceived, which starts a home data load.
        locationManager = LocationManager.getInstance();
        locationManager.setOnLocationListener(this);
        locationManager.start();
    }

    private void applyHomeData(HomeDataBean bean){
        // A null bean fails on the first getter and is caught below, leaving the screen unchanged;
        // an exception in any update also stops the updates after it.
        try {
            List<MaterialListBean> materialList = bean.getMaterials();
            List<HomeJobBean> jobList = bean.getPerson();
            List<HomeBannerBean> banners = bean.getLb();
            List<CarBean> carList = bean.getCars();
            List<MechanicalBean> machines = bean.getMachines();

            // The global city id is overwritten only by a non-empty value, so a response without
            // one keeps the previous id.
            if (!TextUtils.isEmpty(bean.getCity_id())) {
                AppConfig.cityId = bean.getCity_id();
            }

            String messageNum = bean.getMessageNumber();
            // A missing count becomes an empty string, so null text shows as 共有条信息 rather than
            // containing the word null.
            messageNum= TextUtils.isEmpty(messageNum)?"":messageNum;
            messageBtn.setText("共有"+messageNum+"条信息");

            //banner
            updateBanners(banners);

            //材料列表
            updateMaterialList(materialList);

            //人员列表
            updateJobList(jobList);

            //车辆列表
            updateCarList(carList);
            //机械列表
            updateMechanicalList(machines);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the adapter on the first data and attaches it to its list; later calls reuse it and
     * notify, so the list keeps a single adapter, with the current user passed each time.
     */
    private void updateCarList(List<CarBean> carList){
        if (carAdapter == null) {
            carAdapter = new CarListAdapter(this);
            carAdapter.setData(carList);
            carAdapter.setUser(user);
            carListView.setAdapter(carAdapter);
        } else {
            carAdapter.setData(carList);
            carAdapter.setUser(user);
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once, then update-and-notify pattern as the car list, with the user refreshed on
     * every call.
     */
    private void updateMechanicalList(List<MechanicalBean> machines){
        if(mechanicalAdapter==null){
            mechanicalAdapter=new MechanicalListAdapter2(this);
            mechanicalAdapter.setUser(user);
            mechanicalAdapter.setData(machines);
            mechanicalListView.setAdapter(mechanicalAdapter);
        }else{
            mechanicalAdapter.setData(machines);
            mechanicalAdapter.setUser(user);
            mechanicalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once, then update-and-notify pattern; the user is set before the data here.
     */
    private void updateJobList(List<HomeJobBean> jobList){
        if (jobAdapter == null){
            jobAdapter=new JobListAdapter(this);
            jobAdapter.setUser(user);
            jobAdapter.setData(jobList);
            jobListView.setAdapter(jobAdapter);
        }else{
            jobAdapter.setUser(user);
            jobAdapter.setData(jobList);
            jobAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新banner的点
     * @param bannerList
     */
    private void updateBannerDots(List<HomeBannerBean> bannerList){
        // Rebuilds one dot per banner so that dot index i matches banner index i, which
        // onPageSelected relies on; each dot is a 10 dp square with a 10 dp left margin.
        pointGroup.removeAllViews();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.viewpager_dot);
            int size = DensityUtils.dpToPx(10.0F, this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
            param.leftMargin = size;
            image.setSelected(false);
            image.setLayoutParams(param);
            pointGroup.addView(image);
        }
    }

    /**
     * 更新首页广播
     * @param bannerList
     */
    private void updateBanners(List<HomeBannerBean> bannerList){
        // Data is copied into the field list rather than keeping the caller's list; because it is
        // cleared first, a null or empty input leaves banners empty and returns before dots,
        // adapter or listeners are touched.
        banners.clear();
        if (bannerList != null) {
            banners.addAll(bannerList);
        }
        if (banners == null || banners.size() == 0) {
            return;
        }

        updateBannerDots(banners);

        // The pager adapter is created once; later calls only replace its banners and notify.
        if(homeViewPagerAdapter==null){
            homeViewPagerAdapter=new HomeViewPager(this);
            viewpager.setAdapter(homeViewPagerAdapter);
        }

        homeViewPagerAdapter.setBanners(banners);
        homeViewPagerAdapter.notifyDataSetChanged();

        // Touches on the surrounding layout are forwarded to the pager, so swipes outside the
        // pager area still move the banner.
        parentLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });
        // Both listeners are replaced on each call, so repeated updates do not stack them.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The modulo maps the pager position onto a banner index; for example, position 7
                // with 3 banners selects dot 1. It relies on the dot count equalling
                // banners.size().
                currentBannerIndex = position % banners.size();

                for (int i = 0; i < banners.size(); i++) {
                    if (i == currentBannerIndex) {
                        pointGroup.getChildAt(currentBannerIndex).setSelected(true);
                    } else {
                        pointGroup.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 更新物料列表
     * @param list
     */
    private void updateMaterialList(List<MaterialListBean> list) {
        if (materialAdapter == null) {
            materialAdapter = new MaterialListAdapter(this);
            materialAdapter.setData(list);
            materialAdapter.setUser(user);
            materialListView.setAdapter(materialAdapter);
        } else {
            materialAdapter.setUser(user);
            materialAdapter.setData(list);
            materialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开始自动下滚动
     */
    private void startBannerAutoScroll() {
        // The task is created lazily and reused; startAutoScroll removes any pending post first,
        // so repeated resumes do not stack timers.
        if (autoScrollTask == null) {
            autoScrollTask = new AutoScrollTask();
        }
        autoScrollTask.startAutoScroll();
    }

    @Override
    public View getScrollableView() {
        return this.currentView;
    }

    @Override
    public void setScrollable(boolean canScrollable) {
        // Lets the header pager switch swiping of the list pages on or off.
        slidingView.setScrollable(canScrollable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.locationLayout:
                selectCity();
                break;
            case R.id.signBtn:
                signIn();
                break;
            case R.id.searchLayout:
                openSearch();
                break;
        }
    }

    /**
     * 签到
     */
    private void signIn(){
        // The dialog is created once and reused. Without a user holding a uuid, it shows -1 at
        // once; otherwise the server message is shown later in onSuccess.
        if(promptDialog==null){
            promptDialog=new PromptDialog(this);
        }
        if(user!=null&&!TextUtils.isEmpty(user.getUuid())){
            homePageService.signIn(user.getUuid(),signRequestCode);
        }else{
            promptDialog.setMessage("-1");
            promptDialog.show();
        }

        // The listener is reset on each call; selecting -1 opens the login screen, and any
        // selection dismisses the dialog.
        promptDialog.setOnSelectListener(new PromptDialog.OnSelectListener() {
            @Override
            public void onSelect(String value) {
                if("-1".equals(value)){
                    Intent intent=new Intent(HomePageActivity.this,UserLoginActivity.class);
                    HomePageActivity.this.startActivity(intent);
                }
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 打开城市选择页面
     */
    private void selectCity(){
        Intent intent = new Intent(this, SelectedCityActivity.class);
        // Passes the located city to the chooser; its result returns to onActivityResult under
        // request code 1001.
        intent.putExtra("location", AppConfig.locationCity);
        startActivityForResult(intent, 1001);
    }

    private void openSearch(){
        Intent intent = new Intent(this, HomeSearchActivity.class);
        intent.putExtra("obj", "0");
        startActivity(intent);
    }

    @Override
    public void onSuccess(BaseBean bean, String code) {
        // Dismisses the progress dialog shown before loadHomeData; the request code then tells a
        // home data result apart from a sign-in result.
        DialogUtils.dismissProgressDialog(progressDialog);
        if(homeRequestCode.equals(code)){
            // For the home request, the ReturnBean's result string holds the JSON for
            // HomeDataBean, parsed the same way as the startup cache.
            HomeDataBean homeBean= JsonUtils.fromJson(((ReturnBean)bean).getResult(),HomeDataBean.class);
            applyHomeData(homeBean);
        }else if(signRequestCode.equals(code)){
            promptDialog.setMessage(((ReturnBean)bean).getMessage());
            promptDialog.show();
        }
    }

    @Override
    public void onListResult(List<BaseBean> bean, String code) {

    }

    @Override
    public void onRequestResult(ReturnBean bean, String code) {
        // Results and errors both go through the same response handler in single mode.
        requestPresenter.handle(bean,code,"single");
    }

    @Override
    public void onRequestError(ReturnBean bean, String code) {
        requestPresenter.handle(bean,code,"single");
    }

    @Override
    public void onFailure(String result, String url, String cancel, String extra) {

    }

    @Override
    public void errorCallBack(String code, String message, String popChoice, String refreshable) {
        // Errors also dismiss the progress dialog, so a failed load does not leave it showing.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(code,message, popChoice, refreshable);
    }

    /**
     * 百度地图定位回调
     * @param location
     */
    @Override
    public void onLocationReceived(BDLocation location) {
        if(location==null){
            return;
        }
        try {
            String province=location.getProvince();
            String city=location.getCity();
            String district=location.getDistrict();
            double latitude=location.getLatitude();
            double longtitude=location.getLongitude();
            int locType= location.getLocType();

            // The globals change only when the fix has a city; otherwise the label falls back to
            // the previous currentCity.
            if(!TextUtils.isEmpty(city)){
                AppConfig.provinceCity=province+"-"+city;
                AppConfig.currentCity=city;
                AppConfig.locationCity=city;
            }
            String cityStr=TextUtils.isEmpty(city)?AppConfig.currentCity:city;
            locationBtn.setText(cityStr);
            try {
                // Every non-null fix starts a load, even one without a city, using whatever
                // provinceCity is stored, for example province-city from an earlier fix.
                progressDialog=DialogUtils.showProgressDialog(this);
                homePageService.loadHomeData(URLDecoder.decode(AppConfig.provinceCity, "UTF-8"),switchover,homeRequestCode);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates and banner scrolling while hidden; onResume restarts scrolling
        // and may request a new fix.
        locationManager.stop();
        autoScrollTask.stopAutoScroll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Set for every result, including a cancelled one, so the following onResume reloads data
        // directly instead of requesting a location.
        cityChanged=true;
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                String city = intent.getStringExtra("city");
                if (!TextUtils.isEmpty(city)) {
                    locationBtn.setText(city);
                }else{
                    //没有选择城市时显示定位地址
                    locationBtn.setText(AppConfig.provinceCity);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User and switchover are refreshed on each resume so a login change reaches the next load
        // and the adapters; with no user info, switchover is 0.
        user = userUtils.getUser();
        if (user != null && user.getUserInfoBean() != null) {
            switchover = user.getUserInfoBean().getSwitchover();
        } else {
            switchover="0";
        }
        // After a city choice, data reloads directly. Otherwise, later resumes ask for a fresh fix
        // whose callback loads the data; the first resume skips this because initLocation already
        // started the manager.
        if(cityChanged){
            cityChanged=false;
            try {
                progressDialog=DialogUtils.showProgressDialog(this);
                homePageService.loadHomeData(URLDecoder.decode(AppConfig.provinceCity, "UTF-8"),switchover,homeRequestCode);
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }else{
            if (hasResumed) {
                locationManager.requestLocation();
            }
        }
        // On every resume, the label ends up showing AppConfig.currentCity, after any text set in
        // onActivityResult.
        String cityStr=AppConfig.currentCity;
        locationBtn.setText(cityStr);
        hasResumed = true;
        startBannerAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        autoScrollTask.stopAutoScroll();
        locationManager.release();
        homePageService.removeCallback(this);
        homePageService.cancel();
    }

    @Override
    public void onBackPressed() {
        try {
            // Exits only when the previous toast-showing press was under 3000 ms ago; for example,
            // presses at t and t+2000 exit, while presses at t and t+4000 show the toast again.
            if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                ToastUtils.show(this, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 自动滚动任务
     */
    class AutoScrollTask extends Handler implements Runnable {

        @Override
        public void run() {
            int currentItem = viewpager.getCurrentItem();
            // Without an adapter it returns without reposting, so scrolling stays stopped until
            // startAutoScroll runs again.
            if (viewpager.getAdapter() == null) {
                return;
            }
            // Wraps from the last page back to 0; for example, with a count of 3 the pages cycle
            // 0, 1, 2, 0, and each run reposts itself 3000 ms later.
            if (currentItem == viewpager.getAdapter().getCount() - 1) {
                viewpager.setCurrentItem(0);
            } else {
                viewpager.setCurrentItem(currentItem + 1);
            }
            postDelayed(this, 3000);
        }

        public void startAutoScroll() {
            removeCallbacks(this);
            postDelayed(this, 3000);
        }

        public void stopAutoScroll() {
            removeCallbacks(this);
        }
    }

}
