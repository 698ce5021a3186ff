/*
 * Runs the home screen: a banner, a row of header shortcuts and a sectioned list of project and
 * personal listings for the located or chosen region, loaded through the presenter. initView finds
 * views and calls setListener, which creates the adapter, banner and location helper; initData
 * then needs that helper, so initView must run first. Location callbacks and the city picker both
 * write region fields, and the picker also writes the shared static Constants. requestData sends
 * banner and list requests, and the presenter answers through getBanner, getDataSuccess,
 * getUserInfoData and hideLoading. The fragment also caches the user's verification state in
 * preferences, routes taps to other screens and shows a one-time guide.
 */
package com.evteren.homepage.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.homepage.activity.IntegralShopActivity;
import com.evteren.homepage.adapter.HomeAdapter;
import com.evteren.homepage.adapter.HomeSectionItem;
import com.evteren.homepage.bean.request.HomePageBody;
import com.evteren.homepage.bean.response.HomeBean;
import com.evteren.homepage.bean.response.HomePageBean;
import com.evteren.homepage.contract.HomePageContract;
import com.evteren.homepage.presenter.HomePagePresenter;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.bannerConfig.GlideImageLoader;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.MessageEventForLocation;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.response.BannerResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.event.GuideEvent;
import com.evteren.library_base.event.GuidePageReturnEvent;
import com.evteren.library_base.event.HomeRefreshEvent;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.event.UserAuthStatusRefreshEvent;
import com.evteren.library_base.util.CitySelectUtil;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.GDMapLocation;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MyLinearLayoutManager;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of the home-page contract and as the single click handler for every
 * toolbar and header control; onClick tells the controls apart by view id.
 */
public class HomepageFragment extends BaseLazyLoadFragment<HomePagePresenter> implements HomePageContract.View, View.OnClickListener {
    /**
     * This list and firmList hold the latest response and are cleared and refilled on each
     * successful load, then handed to the adapter together with the flat list.
     */
    private List<HomePageBean.MechanicalvehicleListBean> mechanicalvehicleList = new ArrayList<>();
    private List<HomePageBean.FirmListBean> firmList = new ArrayList<>();
    private TextView tvCity;
    private TextView tvSearch;
    private ImageView ivSign;
    private SmartRefreshLayout refresh;
    private Button ivPublic;
    private RecyclerView recycleview;
    /**
     * Holds image URLs in the same order as bannerResponseList, so a banner click position can
     * index straight back into the responses.
     */
    private ArrayList<String> bannerList;
    private Banner banner;
    private NiceImageView nvCar;
    private NiceImageView nvCarTeam;
    private ImageView ivMechanical;
    private String province;
    private String city;
    private String district;
    /**
     * Becomes true once a region was picked by hand, either in this fragment or through Constants;
     * requestData then decides whether to send coordinates.
     */
    private boolean isChangedCity;
    private String lng, lat;
    private GDMapLocation gdMapLocation;
    private String address;
    private View headView;
    private Toolbar toolbar;
    /**
     * The scroll distance over which the toolbar fades from transparent to its solid color,
     * computed in initView.
     */
    private int bannerHeight;
    private NiceImageView imCompany;
    private List<BannerResponse> bannerResponseList;
    private MaterialHeader header;
    /**
     * The flat list that backs the adapter, with section headers and listing items interleaved;
     * the adapter is built on this same instance.
     */
    private List<HomeSectionItem> list = new ArrayList<>();
    private HomeAdapter adapter;
    /**
     * The district reported by location, compared in requestData with the district currently
     * shown.
     */
    private String location_district = Constants.LOCATION_DISTRICT;
    private boolean isShowGuide;
    private ImageView iv_integral_shop;

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Registers for EventBus so the @Subscribe methods below receive refresh and auth-status
        // events.
        EventBusHelper.register(this);
        ivPublic = view.findViewById(R.id.iv_public);
        recycleview = view.findViewById(R.id.recycleview);
        refresh = view.findViewById(R.id.refresh);
        header = view.findViewById(R.id.header);
        header.setProgressBackgroundColorSchemeResource(R.color.white);
        header.setColorSchemeResources(R.color.text_404040);
        tvCity = view.findViewById(R.id.tv_city);
        tvSearch = view.findViewById(R.id.tv_search);
        ivSign = view.findViewById(R.id.iv_sign);
        toolbar = view.findViewById(R.id.toolbar);
        ImmersionBar.setTitleBar(this, toolbar);
        //头布局
        headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_head, (ViewGroup) recycleview.getParent(), false);
        banner = (Banner) headView.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        ViewGroup.LayoutParams toolbarLayoutParams = toolbar.getLayoutParams();
        // The toolbar and status bar overlap the banner, so only the rest counts as fade distance;
        // for example, a 200 px banner, a 56 px toolbar and a 24 px status bar give 120.
        bannerHeight = layoutParams.height - toolbarLayoutParams.height - ImmersionBar.getStatusBarHeight(getActivity());
        imCompany = headView.findViewById(R.id.im_company);
        ivMechanical = headView.findViewById(R.id.iv_Mechanical);
        nvCar = headView.findViewById(R.id.nv_car);
        nvCarTeam = headView.findViewById(R.id.nv_car_team);
        iv_integral_shop = headView.findViewById(R.id.iv_integral_shop);
        // Runs after every header view is found, because it attaches listeners to them and creates
        // the location helper that initData uses.
        setListener();
    }

    @Override
    protected void initData() {
        // The callback ignores its argument and copies every region value from the static
        // Constants fields, so a region picked in showPickerView also survives later location
        // callbacks.
        gdMapLocation.setMapLocationListenter(location -> {
            province = Constants.PROVINCE;
            city = Constants.CITY;
            district = Constants.DISTRICT;
            location_district = Constants.LOCATION_DISTRICT;
            isChangedCity = Constants.isChangedCity;
            lat = Constants.LAT;
            lng = Constants.LNG;

            // Builds the request address and a short label. Nationwide, or a city of "all", shows
            // the province alone; a district of "all" sends "province-city" and shows the city.
            // Otherwise, for example province P, city C and district D, it sends "P-C-D" and shows
            // "D".
            if (Constants.NATIONWIDE.equals(province)) {
                address = province;
                tvCity.setText(address);
            } else if (Constants.ALL.equals(city)) {
                address = province;
                tvCity.setText(address);
            } else if (Constants.ALL.equals(district)) {
                address = province + "-" + city;
                tvCity.setText(city);
            } else {
                address = province + "-" + city + "-" + district;
                tvCity.setText(district);
            }
            requestData(true);
        });
        // Starts the permission check; the listener above fires only after location resolves, and
        // permission results come back through onRequestPermissionsResult.
        gdMapLocation.checkLocationPermission();

    }


    //通知刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRefreshEvent(HomeRefreshEvent event) {
        // A refresh from elsewhere reloads without the loading indicator.
        requestData(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAuthStatusRefreshEvent(UserAuthStatusRefreshEvent event) {
        // Reloads the user profile; the result arrives in getUserInfoData, which rewrites the
        // cached status codes.
        presenter.getUserInfoData();
    }


    //请求数据
    private void requestData(boolean isShowLodding) {
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.setFromType("appHomePage");
        // With a hand-picked region, coordinates go out blank when no latitude is known or when
        // the picked district differs from the located one, so only the address filters the
        // results. For example, located district X and picked Y give empty lng and lat. Otherwise
        // the real coordinates are sent.
        if (isChangedCity) {
            if (TextUtils.isEmpty(lat)) {
                presenter.getData(bannerRequest, new HomePageBody("", "", address), isShowLodding);
            } else if (!location_district.equals(district)) {
                presenter.getData(bannerRequest, new HomePageBody("", "", address), isShowLodding);
            } else {
                presenter.getData(bannerRequest, new HomePageBody(lng, lat, address), isShowLodding);
            }
        } else {
            presenter.getData(bannerRequest, new HomePageBody(lng, lat, address), isShowLodding);
        }
    }

    @Override
    public void getBanner(List<BannerResponse> bannerResponseList) {
        // Kept so the banner click handler can read the title and link for a position.
        this.bannerResponseList = bannerResponseList;
        bannerList = new ArrayList<>();
        // A null response leaves bannerList empty, so the update below clears the banner.
        if (bannerResponseList != null) {
            for (int i = 0; i < bannerResponseList.size(); i++) {
                bannerList.add(bannerResponseList.get(i).getAppImage());
            }
        }
        banner.update(bannerList);
    }

    @Override
    public void getDataSuccess(HomePageBean homePageBean) {
        // All three lists are cleared first so repeated refreshes don't pile up duplicates.
        mechanicalvehicleList.clear();
        firmList.clear();
        list.clear();
        firmList.addAll(homePageBean.getFirmList());
        mechanicalvehicleList.addAll(homePageBean.getMechanicalvehicleList());

        // Lays out one header and then type-1 items for firms, and one header and then type-2
        // items for vehicles; two firms and three vehicles give seven entries. The header titles
        // are matched again in the child-click handler.
        list.add(new HomeSectionItem(true,"项目优选"));
        for (int i = 0; i < firmList.size(); i++) {
            HomePageBean.FirmListBean firmListBean = firmList.get(i);
            list.add(new HomeSectionItem(1, new HomeBean(firmListBean, null)));

        }
        list.add(new HomeSectionItem(true,"个人优选"));
        for (int i = 0; i < mechanicalvehicleList.size(); i++) {
            HomePageBean.MechanicalvehicleListBean mechanicalvehicleListBean = mechanicalvehicleList.get(i);
            list.add(new HomeSectionItem(2, new HomeBean(null, mechanicalvehicleListBean)));
        }
        // setNewData is given the same list instance the adapter was built with, after it has been
        // refilled in place.
        adapter.setList(firmList,mechanicalvehicleList);
        adapter.setNewData(list);
        //判断引导是否已展示过
        isShowGuide = SharedPreferenceUtils.getInstance().getBoolean("isShowGuide", false);
        if (!isShowGuide) {
            //显示首页引导
            showGuide();
        } else {
            EventBusHelper.post(new GuidePageReturnEvent());
        }
    }

    @Override
    public void getUserInfoData(UserAuthenticationResponseBean bean) {
        //个人认证状态
        spSaveStatus(bean.getIsPersonal(), "personstate");
        //企业认证状态
        spSaveStatus(bean.getIsCompany(), "companystate");
        // A null or N VIP flag stores "N", and any other value stores "Y".
        if (bean.getIsVip() == null) {
            SPUtil.write("userInfo", "vipstate", "N");
        } else {
            if (YesOrNo.N.equals(bean.getIsVip())) {
                SPUtil.write("userInfo", "vipstate", "N");
            } else {
                SPUtil.write("userInfo", "vipstate", "Y");
            }

        }
        //个人信任分
        SPUtil.write("userInfo", "personcredit", bean.getUserAccount().getCredit());
        //企业信任分
        SPUtil.write("userInfo", "companycredit", bean.getCompanyCredit());
        //贸易和认证
        spSaveStatus(bean.getIsTradenv(), "tradestate");

        /**
         * 用户名
         */
        SPUtil.write("username", "username", bean.getNickName());
        /**
         * 手机号
         */
        SPUtil.write("userphone", "userphone", bean.getPhone());
        /**
         * 头像
         */
        SPUtil.write("headuserurl", "headuserurl", bean.getHeadPic());
        /**
         * 用户积分
         */
        SPUtil.write("integral", "integral", bean.getUserAccount().getIntegral());


    }

    /**
     * Maps a status to a cached code: null gives "0", unapply "4", apply "3", refuse "2" and pass
     * "1". Any other value writes nothing and keeps the earlier code. The second parameter is the
     * preference key, so the same mapping serves the personal, company and trade states.
     */
    private void spSaveStatus(CheckStatus bean, String personstate) {
        if (bean == null) {
            //未申请
            SPUtil.write("userInfo", personstate, "0");
        } else {
            if (bean.equals(CheckStatus.unapply)) {
                SPUtil.write("userInfo", personstate, "4");
            } else if (bean.equals(CheckStatus.apply)) {
                SPUtil.write("userInfo", personstate, "3");
            } else if (bean.equals(CheckStatus.refuse)) {
                SPUtil.write("userInfo", personstate, "2");
            } else if (bean.equals(CheckStatus.pass)) {
                SPUtil.write("userInfo", personstate, "1");
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation, whether the refresh came from a pull or from
        // requestData.
        refresh.finishRefresh();
    }

    private void setListener() {
        ivPublic.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivSign.setOnClickListener(this);
        imCompany.setOnClickListener(this);
        ivMechanical.setOnClickListener(this);
        nvCar.setOnClickListener(this);
        nvCarTeam.setOnClickListener(this);
        iv_integral_shop.setOnClickListener(this);
        // A pull reloads with the loading indicator; hideLoading stops the spinner.
        refresh.setOnRefreshListener(refreshLayout -> requestData(true));
        initBanner();
        // The location helper is created here, so onStop and onDestroy null-check it in case the
        // view was never set up.
        gdMapLocation = GDMapLocation.getInstance(mContext, this);
        // Loads the region data the city picker needs before showPickerView can run.
        CitySelectUtil.parseJson();
        //给RecycleView  设置 布局管理器。
        MyLinearLayoutManager manager = new MyLinearLayoutManager(activity);
        recycleview.setLayoutManager(manager);
        adapter = new HomeAdapter(R.layout.item_home_action, list);
        recycleview.setAdapter(adapter);
        //添加 头布局
        adapter.addHeaderView(headView);
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulates the total vertical offset since the listener was added, because
            // onScrolled only reports deltas.
            int totalDy;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Blends from fully transparent (0) toward top_back by the scrolled fraction; for
                // example, 60 px of a 120 px bannerHeight gives 0.5, a half blend. Past the
                // banner, the color is clamped to the full value.
                if (totalDy <= bannerHeight) {
                    float radio = (float) totalDy / (float) bannerHeight;
                    int newColor = ColorUtils.blendARGB(0, ContextCompat.getColor(getActivity(), R.color.top_back), radio);
                    toolbar.setBackgroundColor(newColor);
                } else {
                    toolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getActivity(), R.color.top_back), 1f));
                }
            }
        });
        //列表 跳转详情
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap on ll_item is a listing row: a company bean opens details with position "2"
            // and a person bean with "1". Any other child view is treated as a section header and
            // dispatched by its title text.
            HomeSectionItem item = (HomeSectionItem) adapter.getData().get(position);
            if (view.getId() == R.id.ll_item) {
                if (item.getHomeBean().getCompanyBean() != null) {
                    ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/")
                            .withString("id", (item.getHomeBean().getCompanyBean().getId()))
                            .withString("position", "2").navigation();
                } else if (item.getHomeBean().getPersonBean() != null) {
                    ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/")
                            .withString("id", item.getHomeBean().getPersonBean().getId())
                            .withString("position", "1").navigation();
                }
            } else {
                if (item.header.equals("项目优选")) {
                    ARouter.getInstance().build("/first/companyprojectactivity")
                            .withString("position", "2")
                            .withString("content", "")
                            .navigation();

                } else if (item.header.equals("个人优选")) {

                    ARouter.getInstance().build("/first/machineleveltwo/")
                            .withString("position", "1")
                            .withString("content", "")
                            .withString("mechanicalvehicleType", "").navigation();
                }

            }
        });
    }

    //初始化Banner
    private void initBanner() {
        // Starts empty with a 5 second rotation; getBanner later fills the images.
        banner.setImages(new ArrayList<String>())
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(5000)
                .setOnBannerListener(position -> {
                    // The position indexes bannerResponseList, which matches bannerList because
                    // both are built in the same order; only banners with a non-empty link open
                    // the web view.
                    String appImageSkip = bannerResponseList.get(position).getAppImageSkip();
                    if (!TextUtils.isEmpty(appImageSkip)) {
                        String title = bannerResponseList.get(position).getTitle();
                        ARouter.getInstance().build("/mine/webview/")
                                .withString("title", title)
                                .withString("url",appImageSkip)
                                .navigation();
                    }
                })
                .start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a grant lets the location helper go on and eventually trigger the
        // listener set in initData.
        gdMapLocation.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //地址选择器
    private void showPickerView() {
        // The picker opens on the current region. Its callback gets the full address string for
        // requests and a short label for the toolbar.
        CitySelectUtil.showPickerView(activity, false, province, city, district, (province, city, area, mobileshowcity, showcity) -> {
            address = mobileshowcity;
            tvCity.setText(showcity);
            //保存选择的城市

            Constants.PROVINCE = province;
            Constants.CITY = city;
            Constants.DISTRICT = area;
            Constants.isChangedCity = true;

            HomepageFragment.this.province = province;
            HomepageFragment.this.city = city;
            HomepageFragment.this.district = area;
            HomepageFragment.this.isChangedCity = true;
            // Broadcasts the new region to other subscribers before this fragment reloads its own
            // data.
            MessageEventForLocation messageEventForLocation = new MessageEventForLocation(province, city, area);
            //EVenbus传递出去
            EventBus.getDefault().post(messageEventForLocation);
            requestData(true);

        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards lifecycle calls so the location helper can stop and release its work with the
        // fragment.
        if (gdMapLocation != null)
            gdMapLocation.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gdMapLocation != null)
            gdMapLocation.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_public) {//跳转发布页面
            // Reads the code stored by spSaveStatus. "1" opens the publish choice, "2" and "3"
            // show a toast, and "4" offers a dialog to start verification. "0" or a missing value
            // does nothing.
            String personState = SPUtil.read("userInfo", "personstate", "");
            if ("1".equals(personState)) {
                //已认证去选择发布页面
                ARouter.getInstance().build("/first/publicchoseactivity/")
                    .withString("position", "0")
                    .navigation();

            } else if ("2".equals(personState)) {
                //认证被拒绝
                ToastUitl.showShort("您的认证消息已被拒绝，请前往我的 认证重新提交");
            } else if ("4".equals(personState)) {
                //未认证
                MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行个人认证，请前往认证。", "立即认证", "取消")
                    .setOnOkButtonClickListener((baseDialog, v) -> {
                        ARouter.getInstance().build("/mine/personauth/")
                                .navigation();
                        return false;
                    }).setOnCancelButtonClickListener((baseDialog, v) -> false).show();
            } else if ("3".equals(personState)) {
                //审核中
                ToastUitl.showShort("您的认证消息正在审核中，请通过后再前往发布");
            }
        } else if (id == R.id.tv_city) {//城市
            showPickerView();
        } else if (id == R.id.tv_search) {//搜索
            //跳转搜索页面
            ARouter.getInstance().build("/first/sezrchactivity")
                    .navigation();
        } else if (id == R.id.iv_sign) { //签到
            ARouter.getInstance().build("/first/signactivity")
                    .navigation();

        } else if (id == R.id.iv_Mechanical) {//个人优选
            // The same route as the nv_car branch; only the position extra differs, "1" here and
            // "0" there.
            ARouter.getInstance().build("/first/machineleveltwo/")
                    .withString("position", "1")
                    .withString("content", "")
                    .withString("mechanicalvehicleType", "").navigation();

        } else if (id == R.id.nv_car) {
            ARouter.getInstance().build("/first/machineleveltwo/")
                    .withString("position", "0")
                    .withString("content", "")
                    .withString("mechanicalvehicleType", "").navigation();

        } else if (id == R.id.nv_car_team) { //车队
            // Opens the fleet list with position "3" and an empty search content.
            ARouter.getInstance().build("/first/carteamactivity/")
                    .withString("position", "3")
                    .withString("content", "")
                    .navigation();

        } else if (id == R.id.im_company) { //项目优选
            ARouter.getInstance().build("/first/companyprojectactivity")
                    .withString("position", "2")
                    .withString("content", "").navigation();
        } else if (id == R.id.iv_integral_shop) {
            // The points shop opens by explicit Intent instead of a route.
            startActivity(new Intent(mContext, IntegralShopActivity.class));
        }
    }

    //第一次进入显示引导页面
    private void showGuide() {
            // true 表示已经展示
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);

        // alwaysShow(true) leaves the once-only decision to the preference flag above, not to the
        // library's own label record.
        NewbieGuide.with(this)
                .setLabel("guide1")//设置引导层标示区分不同引导层，必传！否则报错
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(ivPublic)//设置按钮高亮
                        .addHighLight(imCompany)//设置按钮高亮
                        .addHighLight(ivSign)//设置按钮高亮
                        .setEverywhereCancelable(false)//是否点击任意区域消失,默认true
                        .setLayoutRes(com.evteren.library_base.R.layout.guide_homepage)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // Jump closes the guide and posts GuidePageReturnEvent, the same
                                // as when the guide was already seen. Next closes it, switches the
                                // bottom tab to position 1 and posts a GuideEvent marked
                                // "homepage".
                                ImageView ivJump = (ImageView) view.findViewById(com.evteren.library_base.R.id.iv_jump);
                                ImageView ivNext = (ImageView) view.findViewById(com.evteren.library_base.R.id.iv_next);
                                ivJump.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        controller.remove();
                                        EventBusHelper.post(new GuidePageReturnEvent());
                                    }
                                });
                                ivNext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        controller.remove();
                                        MainBottomSelectEvent mainBottomSelectEvent = new MainBottomSelectEvent();
                                        // Selects bottom tab 1, and the GuideEvent posted next
                                        // carries "homepage" as its source.
                                        mainBottomSelectEvent.setSelectPosition(1);
                                        EventBusHelper.post(mainBottomSelectEvent);
                                        GuideEvent guideEvent = new GuideEvent();
                                        guideEvent.setFrom("homepage");
                                        EventBusHelper.post(guideEvent);
                                    }
                                });
                            }
                        })
                )
                .show();
    }
}
