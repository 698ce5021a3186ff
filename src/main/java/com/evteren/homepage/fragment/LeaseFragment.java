/*
 * Shows a paged, pull-to-refresh list of lease entries and lets the user start publishing a new
 * entry if their personal verification state allows it. Each request goes through
 * RentAndLeasePersenter for 10 items with the listing kind "0". initData builds each request from
 * the page counter, the filter fields and either the located coordinates or empty ones.
 * getDataSuccess replaces the adapter's rows for page 1 and appends them for later pages. A city
 * picked elsewhere arrives as a MessageEvent and reloads from page 1, while a HomeRefreshEvent
 * only sets a flag that reloads the list the next time the fragment is resumed or made visible.
 */
package com.evteren.homepage.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.RentSeekingAdapter;
import com.evteren.homepage.bean.request.CheLiangJiXieBody;
import com.evteren.homepage.bean.response.MessageEvent;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.homepage.contract.RentAndLeaseContract;
import com.evteren.homepage.presenter.RentAndLeasePersenter;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.event.HomeRefreshEvent;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:个人写租页面
 */
public class LeaseFragment extends BaseLazyLoadFragment<RentAndLeasePersenter> implements View.OnClickListener, RentAndLeaseContract.View {
    private RecyclerView recycleview;
    private SwipeRefreshLayout swiperefreshlayout;
    private RentSeekingAdapter rentSeekingAdapter;
    private List<RentSeekingBean.DataBean> rentSeekingBeanList = new ArrayList<>();
    /**
     * Page to request, starting at 1. Refresh, city change and visibility reload reset it to 1,
     * and load-more raises it by one before asking. getDataSuccess reads it to tell a first page
     * from a later one.
     */
    private int pageIndex = 1;
    private String district;//区域
    private Button iv_public;
    private View notDataView;
    /**
     * Every request runs Integer.parseInt on this, so it must hold a decimal integer string first,
     * or NumberFormatException is thrown. It is also passed unchanged to the detail and publish
     * screens.
     */
    String position;  //Integer.parseInt()
    String content;
    String mechanicalvehicleType;
    String currentCity;
    /**
     * While true, coordinates are sent only if the chosen district matches the located one. While
     * false, initData always sends lng and lat.
     */
    private boolean isChanged;//标记是否修改了位置

    /**
     * These three are read from Constants once, when the fragment object is created, so later
     * changes to those constants do not reach this instance.
     */
    private String location_district = Constants.LOCATION_DISTRICT;//定位获取的区域
    private String lat = Constants.LAT;
    private String lng = Constants.LNG;
    /**
     * Set by HomeRefreshEvent and cleared only by a successful load, so a pending reload survives
     * visibility changes until a request succeeds.
     */
    private boolean isNeedRefresh;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Messages of one character or fewer are ignored; a longer one is used as the selected
        // city name.
        if (messageEvent.getMessage().length() > 1) {
            pageIndex = 1;
            isChanged = true;
            currentCity = messageEvent.getMessage();
            district = messageEvent.getDistrict();
            // An empty latitude means no location fix, so lng and lat go out as empty strings.
            if (TextUtils.isEmpty(lat)) {
                presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "0", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
            } else {//首次进入定位获取区域和手动选择区域不一致
                // The coordinates describe the located district only, so they are dropped when the
                // user picked another one; for example, located "A" and picked "B" sends empty lng
                // and lat.
                if (!location_district.equals(district)) {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "0", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                } else {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "0", lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                }
            }
        }

    }

    /**
     * Has no thread mode, so it runs on the posting thread. It only sets the flag, and
     * setUserVisibleHint or onResume does the reload.
     */
    @Subscribe
    public void onRefreshEvent(HomeRefreshEvent event) {
        isNeedRefresh = true;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only if a refresh is pending and the fragment is both hinted visible and
        // actually shown, so a hidden page sends no request.
        if (isNeedRefresh && isVisibleToUser && isVisible()) {
            pageIndex = 1;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same test as in setUserVisibleHint, covering a return to the screen when the visibility
        // hint did not change.
        if (isNeedRefresh && isVisible() && getUserVisibleHint()) {
            pageIndex = 1;
            initData();
        }
    }

    @Override
    protected RentAndLeasePersenter createPresenter() {
        return new RentAndLeasePersenter();
    }

    @Override
    protected int getLayoutResId() {
        // Subscribes to EventBus and injects routed arguments whenever the layout is requested;
        // onDestroy holds the only matching unregister.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        return R.layout.fragment_rent_seeking;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View root) {
        // Starts from the app-wide city-change flag and district, so the first load follows the
        // last selection.
        isChanged = Constants.isChangedCity;
        district = Constants.DISTRICT;
        recycleview = (RecyclerView) root.findViewById(R.id.recycleview);
        swiperefreshlayout = (SwipeRefreshLayout) root.findViewById(R.id.swiperefreshlayout);
        // Inflated once against the list's parent without being attached; getDataSuccess installs
        // it as the empty view when page 1 is empty.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);
        iv_public = (Button) root.findViewById(R.id.iv_public);
        iv_public.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(layoutManager);
        rentSeekingAdapter = new RentSeekingAdapter(R.layout.item_recycleview_persion, rentSeekingBeanList);
        rentSeekingAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycleview.setAdapter(rentSeekingAdapter);
        //设置item点事件
        rentSeekingAdapter.setOnItemClickListener((adapter, view, index) -> {
            //设置点击事件
            RentSeekingBean.DataBean dataBean = (RentSeekingBean.DataBean) adapter.getData().get(index);
            //通信传参
            ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", dataBean.getId()).withString("position", position).navigation();
        });
        //下拉刷新监听事件
        swiperefreshlayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            initData();
        });
        //加载更多
        rentSeekingAdapter.setOnLoadMoreListener(() -> {
            // The page number goes up before the request, so getDataSuccess appends the rows and
            // compares the new number with the last page.
            pageIndex++;
            initData();
        }, recycleview);

    }

    @Override
    protected void initData() {
        // Same three-way choice as onEvent: no fix or a different district sends empty
        // coordinates, otherwise lng and lat are sent.
        if (isChanged) {
            if (TextUtils.isEmpty(lat)) {
                presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "0", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
            } else {//首次进入定位获取区域和手动选择区域不一致
                if (!location_district.equals(district)) {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "0", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                } else {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "0", lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                }
            }
        } else {
            // With no manual change, the located coordinates are always sent, even when they are
            // empty strings.
            presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "0", lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner and closes any wait dialog.
        swiperefreshlayout.setRefreshing(false);
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_public) {
            // The verification state comes from preferences under userInfo. A value outside "0" to
            // "4", including the empty default, makes the tap do nothing.
            String personstate = SPUtil.read("userInfo", "personstate", "");
            if ("0".equals(personstate)) {
                ToastUitl.showShort("您的个人认证未通过审核，请重新填写后再进行发布");
            } else if ("1".equals(personstate)) {
                // Only state "1" opens the publish screen, and it carries the same position value.
                ARouter.getInstance().build("/first/publicchoseactivity/").withString("position", position).navigation();
            } else if ("2".equals(personstate)) {
                ToastUitl.showShort("您的个人认证已被拒接，请重新填写后再进行发布");
            } else if ("3".equals(personstate)) {
                ToastUitl.showShort("您的个人认证正在审核中，请重新填写后再进行发布");
            } else if ("4".equals(personstate)) {
                // State "4" offers to open the verification screen; the cancel handler adds no
                // action of its own.
                MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行个人认证，请前往认证。", "立即认证", "取消").setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ARouter.getInstance().build("/mine/personauth/").navigation();
                        return false;
                    }
                }).show();
            }

        }
    }

    @Override
    public void getDataSuccess(RentSeekingBean rentSeekingBean) {
        // A successful load completes any pending HomeRefreshEvent reload.
        isNeedRefresh = false;
        // If pageIndex equals getLastPage, loading ends after this page. For example, with
        // lastPage 3, pages 1 and 2 only call loadMoreComplete, and page 3 also calls loadMoreEnd,
        // so scrolling stops asking for page 4.
        List<RentSeekingBean.DataBean> list = rentSeekingBean.getData();
        if (pageIndex == 1) {
            // Load-more may have been ended by an earlier last page, so page 1 turns it back on.
            rentSeekingAdapter.setEnableLoadMore(true);
            swiperefreshlayout.setRefreshing(false);
            if (list.size() > 0) {
                //当有数据的时候，重新设置一下数据
                rentSeekingAdapter.setNewData(list);
            } else {
                //没有数据时设置空布局
                rentSeekingAdapter.replaceData(list);
                // An empty first page clears the old rows and shows notDataView.
                rentSeekingAdapter.setEmptyView(notDataView);
            }
        } else {
            // Later pages only append; an empty one leaves the rows as they are.
            if (list.size() > 0) {
                rentSeekingAdapter.addData(list);
            }
        }
        //判断是否加载到最后一页，如果是设置加载完成
        if (pageIndex == rentSeekingBean.getLastPage()) {
            //加载到底了
            rentSeekingAdapter.loadMoreComplete();
            //设置底部不显示
            rentSeekingAdapter.loadMoreEnd(false);
        } else {
            //加载更多
            rentSeekingAdapter.loadMoreComplete();
        }
    }
}
