/*
 * Shows a paged, pull-to-refresh list of FaHuoBean items loaded through FaHuoPersenter, plus a
 * publish button gated by stored personal and company authentication states. Requests are built in
 * initData and onEvent, which decide whether lng and lat go into the FaHuoBody. pageIndex is
 * shared state: refresh, city change and pending-refresh reloads reset it to 1, load-more
 * increments it, and getDataSuccess reads it to choose between replacing and appending.
 * isNeedRefresh is set by HomeRefreshEvent, swipe and load-more, and cleared when data arrives;
 * while it is set, onResume and setUserVisibleHint refetch page 1 once the fragment is visible.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.CompanyProjectAdapter;
import com.evteren.homepage.bean.request.FaHuoBody;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.homepage.bean.response.MessageEvent;
import com.evteren.homepage.contract.FaHuoContract;
import com.evteren.homepage.presenter.FaHuoPersenter;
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

public class FaHuoFragment extends BaseLazyLoadFragment<FaHuoPersenter> implements FaHuoContract.View,View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Item clicks read rows from this adapter by position.
     */
    CompanyProjectAdapter companyProjectAdapter;
    /**
     * 1-based page sent with every request; getDataSuccess compares it with FaHuoBean.getLastPage.
     */
    private int pageIndex = 1;
    /**
     * A null or empty content is sent as an empty string.
     */
    @Autowired(name = "content")
    String content;
    /**
     * Passed unchanged to the publish chooser.
     */
    @Autowired(name = "position")
    String position;
    /**
     * Starts from the arguments and is replaced by the message of each MessageEvent longer than
     * one character.
     */
    @Autowired(name = "currentCity")
    String currentCity;
    /**
     * When district differs from this value after a city change, requests go out without
     * coordinates.
     */
    private String location_district = Constants.LOCATION_DISTRICT;
    /**
     * initView seeds this from Constants.isChangedCity and onEvent sets it to true.
     */
    private boolean isChangedCity = false;
    private String district;
    private boolean isNeedRefresh;
    private View noDataView;
    private Button iv_public;
    /**
     * An empty lat makes city-change requests omit both coordinates.
     */
    public String lat = Constants.LAT;
    public String lng = Constants.LNG;

    @Override
    public void showLoading() {

    }

    @Subscribe
    public void onEvent(com.evteren.homepage.bean.response.MessageEvent messageEvent) {
        // Messages of length 0 or 1 are ignored, so no state changes and no request is sent.
        if(messageEvent.getMessage().length()>1){
            currentCity=messageEvent.getMessage();
            pageIndex = 1;
            isChangedCity = true;
            district=messageEvent.getDistrict();
            //判断距离latlng是否为空，为空则默认去全部城市。
            if (TextUtils.isEmpty(lat)) {
                //如果当前获取不到位置信息，则默认获取一个全部城市信息
                presenter.getData(new FaHuoBody(0, "", "", TextUtils.isEmpty(content)?"":content, pageIndex, 10,currentCity));
            } else {
                // Example: with location_district A, choosing district B sends empty lng and lat;
                // choosing A sends the stored coordinates.
                if (!location_district.equals(district)) {
                    //如果当前定位数据和选择的城市不一样
                    presenter.getData(new FaHuoBody(0, "", "", TextUtils.isEmpty(content)?"":content, pageIndex, 10,currentCity));

                } else {
                    //表示选择的是当前定位所在的城市。
                    presenter.getData(new FaHuoBody(0, lng, lat, TextUtils.isEmpty(content)?"":content, pageIndex, 10,currentCity));
                }
            }
        }
    }

    @Subscribe
    public void onRefreshEvent(HomeRefreshEvent event) {
        // Only flags the refresh; the fetch waits for the next visibility change or resume.
        isNeedRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches page 1 only when a refresh is pending and the fragment is both hinted visible
        // and actually shown.
        if (isNeedRefresh && isVisibleToUser && isVisible()) {
            pageIndex=1;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same condition as in setUserVisibleHint, checked again when the fragment resumes.
        if (isNeedRefresh && isVisible() && getUserVisibleHint()) {
            pageIndex=1;
            initData();
        }
    }

    @Override
    protected FaHuoPersenter createPresenter() {
        return new FaHuoPersenter();
    }

    @Override
    protected int getLayoutResId() {
        // Registers for events and fills the @Autowired fields whenever the layout id is
        // requested; onDestroy unregisters.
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
    protected void initView(View rootView) {
        // Static Constants values let a city chosen earlier elsewhere shape this fragment's first
        // request.
        isChangedCity = Constants.isChangedCity;
        district= Constants.DISTRICT;
        swipeRefreshLayout =rootView.findViewById(R.id.swiperefreshlayout);
        recyclerView = rootView.findViewById(R.id.recycleview);
        // Inflated against the list's parent without attaching, so it can later be handed to the
        // adapter as its empty view.
        noDataView= LayoutInflater.from(activity).inflate(R.layout.empty_view,(ViewGroup) recyclerView.getParent(),false);
        iv_public=rootView.findViewById(R.id.iv_public);
        iv_public.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        companyProjectAdapter = new CompanyProjectAdapter(R.layout.item_recycleview_project, new ArrayList<>());
        companyProjectAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(companyProjectAdapter);
        // Refresh restarts at page 1, so getDataSuccess replaces the list.
        swipeRefreshLayout.setOnRefreshListener(() -> {//刷新监听事件
            isNeedRefresh=true;
            pageIndex = 1;
            initData();
        });
        // Load-more asks for the next page, which getDataSuccess appends; after page 2 it requests
        // page 3.
        companyProjectAdapter.setOnLoadMoreListener(() -> {//加载更多
            pageIndex++;
            isNeedRefresh=true;
            initData();
        }, recyclerView);
        /**
         *  条目点击事件
         */
        companyProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast matches the FaHuoBean.DataBean rows getDataSuccess stores; this
                // position parameter shadows the field.
                FaHuoBean.DataBean dataBean = (FaHuoBean.DataBean) companyProjectAdapter.getData().get(position);
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/")
                        .withString("id", dataBean.getId())
                        .withString("position", "2")
                        .navigation();
            }
        });
    }

    /**
     * Coordinates are omitted only when the city changed and either lat is empty or district
     * differs from location_district; without a city change they are always sent, even if empty.
     */
    @Override
    protected void initData() {
        //判断城市是否切换
        if (isChangedCity) {
            if (TextUtils.isEmpty(lat)) {
                //如果当前获取不到位置信息，则默认获取一个全部城市信息
                presenter.getData(new FaHuoBody(0, "", "", TextUtils.isEmpty(content)?"":content, pageIndex, 10,currentCity));
            } else {
                    if (!location_district.equals(district)) {
                        //如果当前定位数据和选择的城市不一样
                        presenter.getData(new FaHuoBody(0, "", "", TextUtils.isEmpty(content)?"":content, pageIndex, 10,currentCity));

                    } else {
                        //表示选择的是当前定位所在的城市。
                        presenter.getData(new FaHuoBody(0, lng, lat, TextUtils.isEmpty(content)?"":content, pageIndex, 10,currentCity));
                    }
                }
        } else {
            //表示城市没有切换,默认当前选择的城市。
            presenter.getData(new FaHuoBody(0, lng, lat, TextUtils.isEmpty(content)?"":content, pageIndex, 10,currentCity));

        }
    }

    @Override
    public void hideLoading() {
        // Stops both the swipe spinner and any WaitDialog.
        swipeRefreshLayout.setRefreshing(false);
        WaitDialog.dismiss();
    }


    @Override
    public void getDataSuccess(FaHuoBean faHuoBean) {
        List<FaHuoBean.DataBean> dataBeans = faHuoBean.getData();
        // Clearing the flag stops onResume and setUserVisibleHint from refetching after data
        // arrives.
        isNeedRefresh = false;
        // Page 1 re-enables load-more, which loadMoreEnd may have turned off for an earlier
        // result.
        if (pageIndex == 1) {
            companyProjectAdapter.setEnableLoadMore(true);
            swipeRefreshLayout.setRefreshing(false);
            if (dataBeans.size() > 0) {
                companyProjectAdapter.setNewData(dataBeans);
            } else {
                // An empty first page clears old rows and shows noDataView.
                companyProjectAdapter.replaceData(dataBeans);
                companyProjectAdapter.setEmptyView(noDataView);
            }

        } else {
            // An empty later page leaves the list unchanged.
            if (dataBeans.size() > 0) {
                companyProjectAdapter.addData(dataBeans);
            }
        }
        // Only an exact match ends load-more: with getLastPage 3, pageIndex 3 calls loadMoreEnd,
        // while pageIndex 2 only completes, so scrolling asks for page 3.
        if (pageIndex == faHuoBean.getLastPage()) {
            companyProjectAdapter.loadMoreComplete();
            companyProjectAdapter.loadMoreEnd(false);
        } else {
            companyProjectAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        //发布信息按钮
        if (v.getId() == R.id.iv_public) {
                // Both states come from the userInfo store and default to an empty string, which
                // matches no branch, so the click does nothing.
                String personstate= SPUtil.read("userInfo","personstate","");

                String companystate= SPUtil.read("userInfo","companystate","");
                // Per the messages, 0 means failed review, 1 passed, 2 rejected, 3 under review
                // and 4 not started; publishing opens only when both states are 1.
                if("0".equals(personstate))
                {
                    ToastUitl.showShort("您的个人认证未通过审核，请重新填写后再进行发布");
                }else if("1".equals(personstate))
                {
                    // The company state is checked only after personal authentication has passed.
                    if("0".equals(companystate))
                    {
                        ToastUitl.showShort("您的企业认证未通过审核，请重新填写后再进行发布");
                    }else  if("1".equals(companystate))
                    {
                        ARouter.getInstance().build("/first/publicchoseactivity/").withString("position",position).navigation();
                    }else  if("2".equals(companystate))
                    {
                        ToastUitl.showShort("您的企业认证已被拒绝，请重新填写后再进行发布");
                    }else  if("3".equals(companystate))
                    {
                        ToastUitl.showShort("您的企业认证正在审核中，请重新填写后再进行发布");
                    }else if("4".equals(companystate))
                    {
                        // Offers to open company authentication; the cancel listener only returns
                        // false.
                        MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行企业认证，请前往认证。", "立即认证","取消")
                                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        return false;
                                    }
                                }).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                ARouter.getInstance().build("/mine/companyauth/")
                                        .withString("currentPoi","1")
                                        .navigation();

                                return false;
                            }
                        }).show();
                    }
                }else  if("2".equals(personstate))
                {
                    ToastUitl.showShort("您的个人认证已被拒接，请重新填写后再进行发布");
                }else  if("3".equals(personstate))
                {
                    ToastUitl.showShort("您的个人认证正在审核中，请重新填写后再进行发布");
                }else if("4".equals(personstate))
                {
                    // Same dialog for personal authentication, opening the personal route on
                    // confirm.
                    MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行个人认证，请前往认证。", "立即认证","取消")
                            .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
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


}
