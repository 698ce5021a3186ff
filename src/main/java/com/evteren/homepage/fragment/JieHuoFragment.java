/*
 * Shows a paged, pull-to-refresh list fetched through JieHuoPersenter, and lets the user open an
 * item or start publishing. Every load calls presenter.getData with a JirHuoBody built from
 * content, currentCity and pageIndex, and, depending on isChangedCity, lat and district, with or
 * without lng and lat. Results come back in getDataSuccess, which replaces or appends rows
 * according to pageIndex. EventBus delivers MessageEvent, which switches the city and reloads from
 * page 1, and HomeRefreshEvent, which only marks a reload for when the fragment is next resumed or
 * shown. The publish button checks verification states kept in shared preferences before
 * navigating.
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
import com.evteren.homepage.adapter.JieHuoAdapter;
import com.evteren.homepage.bean.request.JirHuoBody;
import com.evteren.homepage.bean.response.JieHuoBean;
import com.evteren.homepage.bean.response.MessageEvent;
import com.evteren.homepage.contract.JieHuoContarct;
import com.evteren.homepage.presenter.JieHuoPersenter;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.event.HomeRefreshEvent;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 接活的fragment
 * */
public class JieHuoFragment extends BaseLazyLoadFragment<JieHuoPersenter> implements JieHuoContarct.View, View.OnClickListener {

    private RecyclerView recyclerView;
    private JieHuoAdapter jieHuoAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so it backs the rows until
     * setNewData or replaceData swaps in another list.
     */
    List<JieHuoBean.DataBean> jieHuoBeanList = new ArrayList<>();
    /**
     * Page to request next: swipe refresh, city change and pending refresh reset it to 1,
     * load-more increments it, and getDataSuccess compares it with 1 and with the last page.
     */
    private int pageIndex = 1;
    String content;
    //传递过来的位置参数
    String position;
    String currentCity;
    /**
     * Starts from Constants.isChangedCity in initView and becomes true on any accepted
     * MessageEvent; when true, coordinates may be left out of the request.
     */
    private boolean isChangedCity;
    private String district;
    /**
     * These three are read from Constants once, when the fragment object is constructed; later
     * changes to those constants are not picked up here.
     */
    private String location_district = Constants.LOCATION_DISTRICT;
    private String lat = Constants.LAT;
    private String lng = Constants.LNG;
    private Button iv_public;
    /**
     * Set by HomeRefreshEvent and cleared by each successful load, so a pending refresh runs at
     * most once.
     */
    private boolean isNeedRefresh;
    private View noDataView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only a message longer than one character counts as a new city; an empty or one-character
        // message leaves every field unchanged.
        if (event.getMessage().length() > 1) {
            currentCity = event.getMessage();
            pageIndex = 1;
            isChangedCity = true;
            district = event.getDistrict();
            // Coordinates are sent only when lat is non-empty and the chosen district equals
            // location_district; for example, a known lat with a different district sends "" for
            // both lng and lat.
            if (TextUtils.isEmpty(lat)) {
                presenter.getData(new JirHuoBody(1, "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
            } else {
                if (!location_district.equals(district)) {
                    presenter.getData(new JirHuoBody(1, "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                } else {
                    presenter.getData(new JirHuoBody(1, lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                }
            }
        }
    }

    @Subscribe
    public void onRefreshEvent(HomeRefreshEvent event) {
        // The reload is deferred to setUserVisibleHint or onResume so it only happens once the
        // fragment is actually shown.
        isNeedRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both the pending flag and actual visibility are required, so a hidden tab does not fetch
        // on every hint change.
        if (isNeedRefresh && isVisibleToUser && isVisible()) {
            pageIndex = 1;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to an already-visible fragment, where no visibility-hint change occurs.
        if (isNeedRefresh && isVisible() && getUserVisibleHint()) {
            pageIndex = 1;
            initData();
        }
    }

    @Override
    protected JieHuoPersenter createPresenter() {
        return new JieHuoPersenter();
    }

    @Override
    protected int getLayoutResId() {
        // Besides returning the layout, this registers for EventBus events, undone in onDestroy,
        // and fills content, position and currentCity from the route arguments.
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
    protected void initView(View view) {
        isChangedCity = Constants.isChangedCity;
        district = Constants.DISTRICT;
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        recyclerView = view.findViewById(R.id.recycleview);
        // Inflated against the list's parent for layout parameters but not attached; it is shown
        // only when page 1 comes back empty.
        noDataView = LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        iv_public = view.findViewById(R.id.iv_public);
        iv_public.setOnClickListener(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager2);
        jieHuoAdapter = new JieHuoAdapter(R.layout.item_recycleview_project, jieHuoBeanList);
        jieHuoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(jieHuoAdapter);
        // Pull-to-refresh restarts from page 1, which makes getDataSuccess replace the rows rather
        // than append them.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            initData();
        });
        // 设置加载更多监听事件
        jieHuoAdapter.setOnLoadMoreListener(() -> {
            // The page number is advanced before the request, so getDataSuccess sees the page it
            // just received.
            pageIndex++;
            initData();
        }, recyclerView);
        jieHuoAdapter.setOnItemClickListener((adapter, view1, i) -> {
            // The item is taken from the adapter's current data at the clicked index, and its id
            // is passed on with a fixed position of "2".
            JieHuoBean.DataBean dataBean = (JieHuoBean.DataBean) adapter.getData().get(i);
            ARouter.getInstance()
                    .build("/common/goodsDetails/common_project_goods_details/")
                    .withString("id", dataBean.getId())
                    .withString("position", "2")
                    .navigation();
        });
    }

    @Override
    protected void initData() {
        // When the city has changed, this uses the same coordinate rule as onEvent; otherwise lng
        // and lat are always sent, even when empty.
        if (isChangedCity) {
            if (TextUtils.isEmpty(lat)) {
                presenter.getData(new JirHuoBody(1, "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
            } else {
                if (!location_district.equals(district)) {
                    presenter.getData(new JirHuoBody(1, "", "", TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                } else {
                    presenter.getData(new JirHuoBody(1, lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
                }
            }
        } else {
            presenter.getData(new JirHuoBody(1, lng, lat, TextUtils.isEmpty(content) ? "" : content, pageIndex, 10, currentCity));
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner too, so a failed refresh does not leave it spinning.
        swipeRefreshLayout.setRefreshing(false);
        WaitDialog.dismiss();
    }

    @Override
    public void getDataSuccess(JieHuoBean jieHuoBean) {
        isNeedRefresh = false;
        List<JieHuoBean.DataBean> data = jieHuoBean.getData();
        // Page 1 replaces the whole list and turns load-more back on; later pages are appended,
        // and an empty later page adds nothing.
        if (pageIndex == 1) {
            jieHuoAdapter.setEnableLoadMore(true);
            swipeRefreshLayout.setRefreshing(false);
            if (data.size() > 0) {
                jieHuoAdapter.setNewData(data);
            } else {
                // An empty first page still clears the old rows, so the empty view is what
                // remains.
                jieHuoAdapter.replaceData(data);
                jieHuoAdapter.setEmptyView(noDataView);
            }
        } else {
            if (data.size() > 0) {
                jieHuoAdapter.addData(data);
            }
        }
        // For example, with lastPage 3, receiving page 3 shows the end-of-list footer, while page
        // 2 only finishes the load so another scroll asks for page 3.
        if (pageIndex == jieHuoBean.getLastPage()) {
            jieHuoAdapter.loadMoreComplete();
            // 显示加载到底的提示
            jieHuoAdapter.loadMoreEnd(false);
        } else {
            jieHuoAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_public) {//点击发布按钮
            // Both states default to "" when absent, and an empty or unrecognised value matches no
            // branch, so the tap does nothing.
            String personalState = SPUtil.read("userInfo", "personstate", "");
            String companyState = SPUtil.read("userInfo", "companystate", "");
            if ("0".equals(personalState)) {
                ToastUitl.showShort("您的个人认证未通过审核，请重新填写后再进行发布");
            } else if ("1".equals(personalState)) {
                if ("0".equals(companyState)) {
                    ToastUitl.showShort("您的企业认证未通过审核，请重新填写后再进行发布");
                } else if ("1".equals(companyState)) {
                    // Publishing opens only when both states are "1", and the position received
                    // from the arguments is passed on.
                    ARouter.getInstance()
                            .build("/first/publicchoseactivity/")
                            .withString("position", position)
                            .navigation();
                } else if ("2".equals(companyState)) {
                    ToastUitl.showShort("您的企业认证已被拒绝，请重新填写后再进行发布");
                } else if ("3".equals(companyState)) {
                    ToastUitl.showShort("您的企业认证正在审核中，请重新填写后再进行发布");
                } else if ("4".equals(companyState)) {//未进行认证，跳转
                    // A company state of "4" offers a dialog whose confirm button opens company
                    // verification with currentPoi "1".
                    MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行企业认证，请前往认证。", "立即认证", "取消")
                            .setOnCancelButtonClickListener((baseDialog, v1) -> false)
                            .setOnOkButtonClickListener((baseDialog, v1) -> {
                                ARouter.getInstance()
                                        .build("/mine/companyauth/")
                                        .withString("currentPoi", "1")
                                        .navigation();
                                return false;
                            })
                            .show();
                }
            } else if ("2".equals(personalState)) {
                ToastUitl.showShort("您的个人认证已被拒接，请重新填写后再进行发布");
            } else if ("3".equals(personalState)) {
                ToastUitl.showShort("您的个人认证正在审核中，请重新填写后再进行发布");
            } else if ("4".equals(personalState)) {//未进行认证，跳转
                // A personal state of "4" offers a dialog whose confirm button opens personal
                // verification.
                MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行个人认证，请前往认证。", "立即认证", "取消")
                        .setOnCancelButtonClickListener((baseDialog, v1) -> false)
                        .setOnOkButtonClickListener((baseDialog, v1) -> {
                            ARouter.getInstance()
                                    .build("/mine/personauth/")
                                    .navigation();
                            return false;
                        })
                        .show();
            }
        }
    }
}
