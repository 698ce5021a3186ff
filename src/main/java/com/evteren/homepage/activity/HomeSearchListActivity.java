/*
 * Shows paged search results whose kind is set by the injected type: 0 and 1 list rent-seeking
 * items, 2 company projects, 3 car teams. initView picks and wires the matching adapter and builds
 * the area path, then getData sends a HomeSearchBody to the presenter, filtered by coordinates or
 * by area. The presenter answers through the three success callbacks, which fill or extend the
 * adapter. pageIndex is shared by the refresh and load-more listeners, the request and those
 * callbacks, which compare it with the server's last page to stop paging. The injected fields must
 * be set before initView reads type; here that injection happens in getLayoutId.
 */
package com.evteren.homepage.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.CarTeamAdapter;
import com.evteren.homepage.adapter.CompanyProjectSearchAdapter;
import com.evteren.homepage.adapter.RentSeekingSearchAdapter;
import com.evteren.homepage.bean.request.HomeSearchBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.homepage.contract.HomeSearchListContract;
import com.evteren.homepage.presenter.HomeSearchListPresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.constants.Constants;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchListActivity extends BaseMVPActivity<HomeSearchListPresenter> implements HomeSearchListContract.View, View.OnClickListener{

    private RelativeLayout rl_back;
    private TextView tv_title;
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView recycleview;
    private RentSeekingSearchAdapter rentSeekingAdapter;
    private CompanyProjectSearchAdapter companyProjectAdapter;
    private CarTeamAdapter carTeamAdapter;
    private View notDataView;
    /**
     * One-based page number sent with each request: refresh resets it to 1, load-more adds 1, and
     * the callbacks treat 1 as a fresh list rather than an append.
     */
    private int pageIndex = 1;
    /**
     * These lists are handed to the adapters at construction and back what they display.
     */
    private List<RentSeekingBean.DataBean> rentSeekingBeanList = new ArrayList<>();
    private List<FaHuoBean.DataBean> companyBeanList = new ArrayList<>();
    private List<CarTeanBean.DataBean> carTeamList = new ArrayList<>();
    /**
     * Built once at the end of initView and sent as the area filter whenever coordinates are not
     * used.
     */
    private String area;
    /**
     * These location fields copy the Constants values when the activity is constructed, so changes
     * made to Constants later are not seen by this screen.
     */
    private String province = Constants.PROVINCE;
    private String city = Constants.CITY;
    private String district = Constants.DISTRICT;
    private String location_district = Constants.LOCATION_DISTRICT;
    public String lat = Constants.LAT;
    public String lng = Constants.LNG;
    public boolean isChangedCity = Constants.isChangedCity;

    @Override
    protected HomeSearchListPresenter createPresenter() {
        return new HomeSearchListPresenter();
    }

    @Override
    public int getLayoutId() {
        // Filling the autowired fields here puts type, content, companyTwoCityChanged and address
        // in place before the layout and views are set up.
        ARouter.getInstance().inject(this);
        return R.layout.activity_homesearch_list;
    }


    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("搜索");
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        recycleview = findViewById(R.id.recycleview);
        rl_back.setOnClickListener(this);
        // Inflating against the list's parent without attaching gives the empty view correct
        // layout params while leaving it free for an adapter to show.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        // A pull restarts at page 1, so the success callback replaces the list instead of
        // appending to it.
        swiperefreshlayout.setOnRefreshListener(() ->{
            pageIndex = 1;
            getData();
        });
        // Types 0 and 1 share one adapter and layout and differ only in the position string sent
        // to the detail page; a type outside 0 to 3 sets no adapter, and getData then sends no
        // request.
        if(type == 0){
            rentSeekingAdapter = new RentSeekingSearchAdapter(R.layout.item_recycleview_persion,rentSeekingBeanList);
            rentSeekingAdapter.openLoadAnimation(1);
            recycleview.setAdapter(rentSeekingAdapter);
            //进入详情页面
            rentSeekingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RentSeekingBean.DataBean dataBean = (RentSeekingBean.DataBean) adapter.getData().get(position);
                    // The detail page receives the item id and the result kind as the position
                    // string, here "0".
                    ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", dataBean.getId()).withString("position", "0").navigation();
                }
            });
            //加载更多
            rentSeekingAdapter.setOnLoadMoreListener(() ->{
                // The page number is advanced before the request, so the callback sees the page it
                // is receiving.
                pageIndex += 1;
                getData();
            },recycleview);

        }else if(1 == type){
            rentSeekingAdapter = new RentSeekingSearchAdapter(R.layout.item_recycleview_persion,rentSeekingBeanList);
            rentSeekingAdapter.openLoadAnimation(1);
            recycleview.setAdapter(rentSeekingAdapter);
            //进入详情页面
            rentSeekingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RentSeekingBean.DataBean dataBean = (RentSeekingBean.DataBean) adapter.getData().get(position);
                    ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", dataBean.getId()).withString("position","1").navigation();
                }
            });
            //加载更多
            rentSeekingAdapter.setOnLoadMoreListener(() ->{
                pageIndex += 1;
                getData();
            },recycleview);

        }else if(2 == type){
            companyProjectAdapter = new CompanyProjectSearchAdapter(R.layout.item_recycleview_project, companyBeanList);
            companyProjectAdapter.openLoadAnimation(1);
            recycleview.setAdapter(companyProjectAdapter);
            //进入详情页面
            companyProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FaHuoBean.DataBean dataBean = (FaHuoBean.DataBean) adapter.getData().get(position);
                    ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", dataBean.getId()).withString("position","2").navigation();
                }
            });
            //加载更多
            companyProjectAdapter.setOnLoadMoreListener(() ->{
                pageIndex += 1;
                getData();
            },recycleview);

        }else if(3 == type){
            carTeamAdapter = new CarTeamAdapter(R.layout.item_recycleview_catteam, carTeamList);
            carTeamAdapter.openLoadAnimation(1);
            recycleview.setAdapter(carTeamAdapter);
            //进入详情页面
            carTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CarTeanBean.DataBean dataBean = (CarTeanBean.DataBean) adapter.getData().get(position);
                    ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", dataBean.getId()).withString("position","3").navigation();
                }
            });
            //加载更多
            carTeamAdapter.setOnLoadMoreListener(() ->{
                pageIndex += 1;
                getData();
            },recycleview);
        }
        // The area path stops at the first level left at 全国 or 全部, as on the home page: a
        // picked district gives "P-C-D", a city with 全部 districts "P-C", otherwise just "P".
        if(Constants.NATIONWIDE.equals(province)){
            area = province;
        }else if(Constants.ALL.equals(city)){
            area = province;
        }else if(Constants.ALL.equals(district)){
            area = province + "-"+ city;
        }else{
            area = province + "-"+ city + "-" + district;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();

    }

     /**
      * Builds one search request for the current pageIndex and routes it to the presenter call for
      * the current type.
      */
     private void getData() {
         HomeSearchBody homeSearchBody = new HomeSearchBody();
         homeSearchBody.setContent(content);
         homeSearchBody.setPageNo(pageIndex);
         // With 10 rows per page, page 3 asks for rows 21 to 30.
         homeSearchBody.setPageSize(10);
         homeSearchBody.setType(type);
         // Only types 0, 1 and 2 get a location filter; type 3 sends just content, page and type.
         if((type == 0) || (1 == type) || (2 == type)){
             // For types 0 and 1, coordinates are sent when a location exists and either no city
             // was picked or the picked district equals the located one; otherwise the area path
             // is sent. For example, with isChangedCity true, a non-empty lat, location_district
             // "A" and district "B", the request carries area instead of lat and lng.
             if(type != 2){
                 //首页选择城市之前
                 if(!isChangedCity){
                     if(!TextUtils.isEmpty(lat)){
                         homeSearchBody.setLat(lat);
                         homeSearchBody.setLng(lng);
                     }else{
                         homeSearchBody.setArea(area);
                     }
                 }else{
                     //首页选择城市之后
                     if(!TextUtils.isEmpty(lat)){
                         if(location_district.equals(district)){
                             homeSearchBody.setLat(lat);
                             homeSearchBody.setLng(lng);
                         }else{
                             homeSearchBody.setArea(area);
                         }

                     }else{
                         homeSearchBody.setArea(area);
                     }
                 }
             }else{
                 //类型为2的公司项目
                 // 首页选择城市之前
                 if(!isChangedCity){
                     if(!TextUtils.isEmpty(lat)){
                         // Type 2 follows the same rules, except that where coordinates would be
                         // sent, a true companyTwoCityChanged sends the injected address as the
                         // area instead.
                         if(companyTwoCityChanged){
                             homeSearchBody.setArea(address);
                         }else{
                             homeSearchBody.setLat(lat);
                             homeSearchBody.setLng(lng);
                         }
                     }else{
                         homeSearchBody.setArea(area);
                     }
                 }else{
                     //首页选择城市之后
                     if(!TextUtils.isEmpty(lat)){
                         if(location_district.equals(district)){
                             if(companyTwoCityChanged){
                                 homeSearchBody.setArea(address);
                             }else{
                                 homeSearchBody.setLat(lat);
                                 homeSearchBody.setLng(lng);
                             }
                         }else{
                             homeSearchBody.setArea(area);
                         }

                     }else{
                         homeSearchBody.setArea(area);
                     }

                 }
             }

             // Type 2 results come back through getDataCompanySuccess; types 0 and 1 come back
             // through getDataJiXieSuccess.
             if(type == 2){
                 presenter.getCompany(homeSearchBody);

             }else{
                 presenter.getDataJiXie(homeSearchBody);
             }

         }else if(3 == type){
             presenter.getDataCarTeam(homeSearchBody);
         }
     }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes any wait dialog and stops the pull-to-refresh spinner, so both end whichever way
        // a request finishes.
        WaitDialog.dismiss();
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void getDataJiXieSuccess(RentSeekingBean rentSeekingBean) {
        List<RentSeekingBean.DataBean> dataBeans = rentSeekingBean.getData();
        int lastPage = rentSeekingBean.getLastPage();
        if(pageIndex == 1){
            // Load-more is switched back on for a fresh first page, because loadMoreEnd on an
            // earlier last page would otherwise keep it finished after a refresh.
            rentSeekingAdapter.setEnableLoadMore(true);
            swiperefreshlayout.setRefreshing(false);
            if (dataBeans.size()>0){
                rentSeekingAdapter.setNewData(dataBeans);
            }else{
                // Clearing the rows before setting the empty view stops a refresh that finds
                // nothing from leaving the previous results on screen.
                rentSeekingAdapter.replaceData(new ArrayList<>());
                rentSeekingAdapter.setEmptyView(notDataView);
            }
        }else{
            // Later pages are appended, and an empty later page adds nothing.
            if (dataBeans.size()>0) rentSeekingAdapter.addData(dataBeans);
        }
        //判断是否加载的是最后一页，是则调用 loadMoreEnd(false)，参数表示是否隐藏加载更多布局
        if(pageIndex == lastPage ){
            rentSeekingAdapter.loadMoreComplete();
            rentSeekingAdapter.loadMoreEnd(false);
        }else {
            rentSeekingAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getDataCompanySuccess(FaHuoBean faHuoBean) {
        List<FaHuoBean.DataBean> dataBeans = faHuoBean.getData();
        int lastPage = faHuoBean.getLastPage();
        if(pageIndex == 1){
            companyProjectAdapter.setEnableLoadMore(true);
            swiperefreshlayout.setRefreshing(false);
            if (dataBeans.size()>0){
                companyProjectAdapter.setNewData(dataBeans);
            }else{
                companyProjectAdapter.replaceData(new ArrayList<>());
                companyProjectAdapter.setEmptyView(notDataView);
            }
        }else{
            if (dataBeans.size()>0) companyProjectAdapter.addData(dataBeans);
        }
        //判断是否加载的是最后一页，是则调用 loadMoreEnd(false)，参数表示是否隐藏加载更多布局
        if(pageIndex == lastPage ){
            companyProjectAdapter.loadMoreComplete();
            companyProjectAdapter.loadMoreEnd(false);
        }else {
            companyProjectAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getCarTeamSuccess(CarTeanBean carTeanBean) {
        List<CarTeanBean.DataBean> dataBeans = carTeanBean.getData();
        int lastPage = carTeanBean.getLastPage();
        if(pageIndex == 1){
            carTeamAdapter.setEnableLoadMore(true);
            swiperefreshlayout.setRefreshing(false);
            if (dataBeans.size()>0){
                carTeamAdapter.setNewData(dataBeans);
            }else{
                carTeamAdapter.replaceData(new ArrayList<>());
                carTeamAdapter.setEmptyView(notDataView);
            }
        }else{
            if (dataBeans.size()>0) carTeamAdapter.addData(dataBeans);
        }
        //判断是否加载的是最后一页，是则调用 loadMoreEnd(false)，参数表示是否隐藏加载更多布局
        if(pageIndex == lastPage ){
            carTeamAdapter.loadMoreComplete();
            carTeamAdapter.loadMoreEnd(false);
        }else {
            carTeamAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // Only rl_back is given this listener, so any click here closes the screen through
        // AppManager.
        AppManager.getAppManager().finishActivity(HomeSearchListActivity.this);
    }
    /**
     * Selects the result kind; with no type extra it stays 0 and the rent-seeking list is shown.
     */
    @Autowired()
    int type;
    @Autowired()
    String content;
    /**
     * Used only for type 2, to send address as the area in place of coordinates.
     */
    @Autowired
    boolean companyTwoCityChanged;
    /**
     * Area text sent for type 2 when companyTwoCityChanged is true; with no extra it is null.
     */
    @Autowired
    String address;
}
