/*
 * Shows paged search results for the vehicle or machinery category picked on the search screen.
 * getLayoutId injects the intent extras, initView wires the list, pull-to-refresh and load-more,
 * and initData makes the first request. Every request goes through getData, which builds a body
 * from the extras, the shared pageNo and a location choice, then hands it to the presenter.
 * getDataJiXieSuccess then replaces or appends rows depending on pageNo, and it ends paging when
 * the last page arrives.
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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.RentSeekingSearchAdapter;
import com.evteren.homepage.bean.request.JixieCheLiangSearchListBody;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.homepage.contract.JixieCheLiangSearchListContract;
import com.evteren.homepage.presenter.JixieCheLiangSearchListPresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.constants.Constants;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by MechanicalSearchActivity with the address, type, searchContent, position and
 * clJxTwoChangedCity extras.
 */
@Route(path = "/first/JixieCheLiangSearchListActivity/")
public class JixieCheLiangSearchListActivity extends BaseMVPActivity<JixieCheLiangSearchListPresenter> implements View.OnClickListener, JixieCheLiangSearchListContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private SwipeRefreshLayout smartRefresh;
    private RecyclerView recycleview;
    private RentSeekingSearchAdapter rentSeekingAdapter;
    private List<RentSeekingBean.DataBean> rentSeekingBeanList = new ArrayList<>();
    /**
     * Page to request next. Refresh sets it to 1 and load-more increments it before getData runs,
     * and the success handler compares it with lastPage.
     */
    private int pageNo = 1;
    @Autowired
    String address;
    @Autowired
    String searchContent;
    @Autowired
    String type;
    @Autowired
    boolean clJxTwoChangedCity;
    /**
     * These location values are read from Constants once, when the activity is constructed, so
     * later changes to Constants do not affect requests from this instance.
     */
    private String district = Constants.DISTRICT;
    private String location_district = Constants.LOCATION_DISTRICT;
    @Autowired
    String position;
    private View notDataView;
    public String lat = Constants.LAT;
    public String lng = Constants.LNG;
    public boolean isChangedCity = Constants.isChangedCity;
    @Override
    protected JixieCheLiangSearchListPresenter createPresenter() {
        return new JixieCheLiangSearchListPresenter();
    }

    @Override
    public int getLayoutId() {
        // Injection is tied to the layout lookup, so the autowired fields stay unset until this
        // runs, and getData reads them afterwards.
        ARouter.getInstance().inject(this);
        return R.layout.activity_jixei_cheliang_searchlist;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("搜索");
        smartRefresh = findViewById(R.id.swiperefreshlayout);

        recycleview = findViewById(R.id.recycleview);
        // Inflated against the list's parent without attaching it, so it can later be handed to
        // the adapter as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recycleview.setLayoutManager(manager);
        //1.实例化适配器     2.绑定数据
        rentSeekingAdapter = new RentSeekingSearchAdapter(R.layout.item_recycleview_persion, rentSeekingBeanList);

        rentSeekingAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //3.绑定适配器
        recycleview.setAdapter(rentSeekingAdapter);

        rentSeekingAdapter.setOnItemClickListener(( adapter,  view, itemPosition) -> {
            // Opens the detail page with the tapped row's id and the position extra received from
            // the search screen.
            ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", rentSeekingAdapter.getData().get(itemPosition).getId()).withString("position", position).navigation();

        });
        smartRefresh.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the success handler replace the list rather than append to
            // it.
            pageNo = 1;
            getData();
        });
        // Load-more asks for the following page, and getDataJiXieSuccess appends those rows
        // because pageNo is no longer 1.
        rentSeekingAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            getData();
        }, recycleview);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        JixieCheLiangSearchListBody jixieCheLiangSearchListBody = new JixieCheLiangSearchListBody();
        jixieCheLiangSearchListBody.setContent(searchContent);
        // The position extra is sent as type, and the category type extra is sent as
        // mechanicalvehicleType.
        jixieCheLiangSearchListBody.setType(position);
        jixieCheLiangSearchListBody.setMechanicalvehicleType(type);
        jixieCheLiangSearchListBody.setPageNo(pageNo);
        jixieCheLiangSearchListBody.setPageSize(10);
        // Chooses between coordinates and the area string. Coordinates are sent only when lat is
        // non-empty, clJxTwoChangedCity is false and, if the city was changed, the selected
        // district equals the located one; every other case sends address as the area. For
        // example, isChangedCity true with both districts equal, flag false and lat set sends
        // lat/lng, while the same case with the flag true sends address.
        if (!isChangedCity) {
            if (!TextUtils.isEmpty(lat)) {
                if (clJxTwoChangedCity) {
                    jixieCheLiangSearchListBody.setArea(address);
                } else {
                    jixieCheLiangSearchListBody.setLat(lat);
                    jixieCheLiangSearchListBody.setLng(lng);
                }
            } else {
                jixieCheLiangSearchListBody.setArea(address);
            }
        } else {
            if (!TextUtils.isEmpty(lat)) {
                if (location_district.equals(district)) {
                    if (clJxTwoChangedCity) {
                        jixieCheLiangSearchListBody.setArea(address);
                    } else {
                        jixieCheLiangSearchListBody.setLat(lat);
                        jixieCheLiangSearchListBody.setLng(lng);
                    }
                } else {
                    jixieCheLiangSearchListBody.setArea(address);
                }
            } else {
                jixieCheLiangSearchListBody.setArea(address);
            }
        }
        presenter.getDataJiXie(jixieCheLiangSearchListBody);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
        // Stops the pull-to-refresh spinner once a request finishes.
        smartRefresh.setRefreshing(false);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void getDataJiXieSuccess(RentSeekingBean rentSeekingBean) {
        // On page 1 the rows replace the list, or the list is cleared and the empty view shown
        // when no rows came back; on later pages non-empty results are appended. When pageNo
        // equals lastPage, for example on the third load with lastPage 3, loadMoreEnd stops
        // further load-more; otherwise only the loading footer is completed.
        List<RentSeekingBean.DataBean> data = rentSeekingBean.getData();
        int lastPage = rentSeekingBean.getLastPage();
        if (pageNo == 1) {
            // Re-enabled on every first page, so a refresh restores paging after an earlier
            // loadMoreEnd.
            rentSeekingAdapter.setEnableLoadMore(true);
            smartRefresh.setRefreshing(false);
            if (data.size() > 0) {
                rentSeekingAdapter.setNewData(data);
            } else {
                // Clearing first removes rows from an earlier load before the empty view appears.
                rentSeekingAdapter.replaceData(new ArrayList<>());
                rentSeekingAdapter.setEmptyView(notDataView);
            }
        } else {
            if (data.size() > 0) {
                rentSeekingAdapter.addData(data);
            }
        }
        if (pageNo == lastPage) {
            rentSeekingAdapter.loadMoreComplete();
            rentSeekingAdapter.loadMoreEnd(false);
        } else {
            rentSeekingAdapter.loadMoreComplete();
        }
    }
}
