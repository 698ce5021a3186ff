/*
 * Shows a paged, pull-to-refresh list of rent-seeking entries and lets a verified user start
 * publishing one. Each request goes through RentAndLeasePersenter for 10 items with the listing
 * kind "1". The same choice runs in both onEvent and initData: send empty coordinates when there
 * is no location fix or the chosen district differs from the located one, otherwise send lng and
 * lat. getDataSuccess resets the adapter on page 1, appends on later pages and ends load-more at
 * the server's last page. A picked city reloads at once, while a HomeRefreshEvent waits until the
 * fragment is visible.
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
 * description:找租页面
 */
public class RentSeekingFragment extends BaseLazyLoadFragment<RentAndLeasePersenter> implements View.OnClickListener, RentAndLeaseContract.View {
    private RecyclerView recycleview;
    private SwipeRefreshLayout swiperefreshlayout;
    private RentSeekingAdapter rentSeekingAdapter;
    private List<RentSeekingBean.DataBean> rentSeekingBeanList = new ArrayList<>();
    /**
     * Starts at 1. Load-more increments it before the request, and a refresh, a city pick or a
     * pending reload resets it to 1. getDataSuccess reads it to decide between replacing and
     * appending.
     */
    private int pageIndex = 1;
    private String district;//区域
    private Button iv_public;
    private View notDataView;
    /**
     * Controls whether the district comparison applies. When false, initData sends the stored lng
     * and lat unconditionally.
     */
    private boolean isChangedCity;//标记是否修改了位置
    /**
     * Every request runs Integer.parseInt on this, so it must be a decimal integer string, or
     * NumberFormatException is thrown. It is also forwarded to the detail and publish screens.
     */
    String position;  //Integer.parseInt()
    String content;
    String mechanicalvehicleType;
    String currentCity;
    /**
     * These three are read from Constants when the fragment object is created, so this instance
     * never sees later changes to them.
     */
    private String location_district = Constants.LOCATION_DISTRICT;//定位获取的区域
    private String lat = Constants.LAT;
    private String lng = Constants.LNG;
    /**
     * Raised by HomeRefreshEvent and lowered only in getDataSuccess, so a failed reload stays
     * pending.
     */
    private boolean isNeedRefresh;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only a message longer than one character counts as a city selection; shorter ones are
        // ignored.
        if (messageEvent.getMessage().length() > 1) {
            pageIndex = 1;
            isChangedCity = true;
            currentCity = messageEvent.getMessage();
            district = messageEvent.getDistrict();
            // An empty latitude means there is no fix, so both coordinates are sent empty.
            if (TextUtils.isEmpty(lat)) {
                presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "1", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
            } else {//首次进入定位获取区域和手动选择区域不一致
                // If the picked district differs from the located one, the coordinates would point
                // at the wrong place, so they are sent empty. If they match, lng and lat are sent.
                if (!location_district.equals(district)) {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "1", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                } else {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "1", lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                }
            }
        }

    }

    /**
     * Runs on the posting thread and only marks a reload as pending; the reload waits until the
     * fragment is visible.
     */
    @Subscribe
    public void onRefreshEvent(HomeRefreshEvent event) {
        isNeedRefresh = true;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a pending refresh, a true visibility hint and a shown fragment, so a page sitting
        // hidden sends no request.
        if (isNeedRefresh && isVisibleToUser && isVisible()) {
            pageIndex = 1;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches a return to the screen when the visibility hint did not change, using the same
        // three conditions.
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
        // Registration and routed-argument injection happen whenever the layout is requested; the
        // only unregister is in onDestroy.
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
        // Seeds the flag and district from app-wide state, so the first load matches any city
        // chosen earlier.
        isChangedCity = Constants.isChangedCity;
        district = Constants.DISTRICT;
        recycleview = (RecyclerView) root.findViewById(R.id.recycleview);
        swiperefreshlayout = (SwipeRefreshLayout) root.findViewById(R.id.swiperefreshlayout);
        // Inflated once against the list's parent without being attached, then reused as the empty
        // view whenever page 1 is empty.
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
            // The page number is raised before asking, so a response for page 2 is appended rather
            // than replacing the rows.
            pageIndex++;
            initData();
        }, recycleview);

    }

    @Override
    protected void initData() {
        // Only after a manual change does the district comparison decide whether coordinates are
        // sent.
        if (isChangedCity) {
            if (TextUtils.isEmpty(lat)) {
                presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "1", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
            } else {//首次进入定位获取区域和手动选择区域不一致
                if (!location_district.equals(district)) {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "1", "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                } else {
                    presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "1", lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                }
            }
        } else {
            // With no manual change, lng and lat always go out, even when they are empty strings.
            presenter.getData(new CheLiangJiXieBody(Integer.parseInt(position), mechanicalvehicleType, "1", lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation and closes any wait dialog.
        swiperefreshlayout.setRefreshing(false);
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_public) {
            // Reads the verification state from preferences under userInfo. The empty default and
            // any value outside "0" to "4" do nothing on tap.
            String personstate = SPUtil.read("userInfo", "personstate", "");
            if ("0".equals(personstate)) {
                ToastUitl.showShort("您的个人认证未通过审核，请重新填写后再进行发布");
            } else if ("1".equals(personstate)) {
                // State "1" is the only case that reaches the publish screen, and it passes
                // position along.
                ARouter.getInstance().build("/first/publicchoseactivity/").withString("position", position).navigation();
            } else if ("2".equals(personstate)) {
                ToastUitl.showShort("您的个人认证已被拒接，请重新填写后再进行发布");
            } else if ("3".equals(personstate)) {
                ToastUitl.showShort("您的个人认证正在审核中，请重新填写后再进行发布");
            } else if ("4".equals(personstate)) {
                // State "4" offers a route to the verification screen; the cancel handler does
                // nothing extra.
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
        // Any successful response satisfies a pending HomeRefreshEvent.
        isNeedRefresh = false;
        // Once pageIndex reaches getLastPage, load-more ends. For example, with lastPage 2, page 1
        // calls loadMoreComplete, and page 2 also calls loadMoreEnd, so no request for page 3
        // follows.
        List<RentSeekingBean.DataBean> list = rentSeekingBean.getData();
        if (pageIndex == 1) {
            // Re-enables load-more on page 1, since a previous last page may have ended it.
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
            // An empty later page changes nothing in the list.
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
