/*
 * Shows the current user's published enterprise projects in a paged, pull-to-refresh list, where
 * each row can be taken down, reopened in its publish form, deleted or opened in a detail screen.
 * The presenter makes the requests and answers through the View callbacks. getSuccess uses
 * pageIndex to decide whether a page replaces the list or is appended to it. currentPosition
 * carries the clicked row from the click handler to the take-down and delete callbacks. A
 * MyPublishRefreshEvent with position "2" marks the list stale, and the next visible onResume
 * reloads page one.
 */
package com.evteren.mine.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.event.MyPublishRefreshEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.adapter.EnterpriseProjectAdapter;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.ConpanyJieHuoDetailBean;
import com.evteren.mine.bean.response.EnterpriseProjectBean;
import com.evteren.mine.bean.response.HomeProjectDetailBean;
import com.evteren.mine.contract.EnterpriseProjectContract;
import com.evteren.mine.presenter.EnterpriseProjectPresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseProjectFragment extends BaseLazyLoadFragment<EnterpriseProjectPresenter> implements EnterpriseProjectContract.View {
    private SwipeRefreshLayout swiprefreshlayout;
    private RecyclerView mRecyclerView;
    /**
     * Handed to the adapter when it is built; setNewData later swaps in the server's list for page
     * one.
     */
    private List<EnterpriseProjectBean.DataBean> enterpriseProjectBeanList = new ArrayList<>();
    EnterpriseProjectAdapter enterpriseProjectAdapter;
    /**
     * Page number starting at 1; refresh and resume reset it to 1, and load-more increments it
     * before each request.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefreshEvent and cleared by every successful page load in getSuccess.
     */
    private boolean isNeedRefresh;
    /**
     * Index of the last clicked row. setLower and deleatePublish act on whatever it holds when
     * their response arrives, so a click on another row in the meantime changes which row they
     * update.
     */
    private int currentPosition;
    /**
     * Read once when the instance is created, with an empty-string default, and sent with every
     * list and detail request.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");

    @Override
    protected EnterpriseProjectPresenter createPresenter() {
        return new EnterpriseProjectPresenter();
    }

    @Override
    protected int getLayoutResId() {
        // Registers with the event bus as a side effect of supplying the layout; onRefreshEvent
        // can only receive events after this call.
        EventBusHelper.register(this);
        return R.layout.fragment_mechanica_equipment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is shown, visible to the user and flagged stale;
        // otherwise resuming keeps the current list.
        if (isVisible() && userVisibleHint && isNeedRefresh) {
            pageIndex=1;
            getData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyPublishRefreshEvent refreshEvent) {
        // Only events whose position is "2" concern this list; any other value leaves the flag
        // unchanged.
        if ("2".equals(refreshEvent.getPosition())) {
            isNeedRefresh = true;

        }
    }

    @Override
    protected void initView(View view) {
        swiprefreshlayout = view.findViewById(R.id.swiprefreshlayout);
        mRecyclerView = view.findViewById(R.id.recyclerView_publish);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        enterpriseProjectAdapter = new EnterpriseProjectAdapter(R.layout.item_recycleview_enterpriseproject, enterpriseProjectBeanList);
        enterpriseProjectAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(enterpriseProjectAdapter);
        swiprefreshlayout.setOnRefreshListener(() -> {
            pageIndex=1;
            getData();
        });
        // pageIndex is incremented before the request, so getSuccess compares the page it actually
        // asked for against the last page.
        enterpriseProjectAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, mRecyclerView);
        enterpriseProjectAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            currentPosition = position;
            EnterpriseProjectBean.DataBean platformPriceBean = (EnterpriseProjectBean.DataBean) adapter.getData().get(position);
            // A row with enabled 1 gets a confirmation and is taken down. Any other value fetches
            // the full detail so the publish form can be reopened; setLower sets 0 after a
            // successful take-down.
            int state = platformPriceBean.getEnabled();
            if (view1.getId() == R.id.btn_re) {
                if (state == 1) {
                    MessageDialog.build(activity)
                            .setTitle("提示")
                            .setMessage("确认下架?")
                            .setOkButton("确定", (baseDialog, v) -> {
                                presenter.setLower(new UpdateShowStateBody(platformPriceBean.getId(), "2"));
                                return false;
                            })
                            .setCancelButton("取消", (baseDialog, v) -> false)
                            .show();
                } else {
                    // Type 0 fetches the project detail and any other type fetches the JieHuo
                    // detail; each result arrives at its own callback below, which navigates.
                    if (platformPriceBean.getType() == 0) {
                        presenter.getProjectDetail(new AllDetailBody(platformPriceBean.getId(), uuid));
                    } else {
                        presenter.getJieHuoDetail(new AllDetailBody(platformPriceBean.getId(), uuid));
                    }
                }
            } else if (view1.getId() == R.id.btn_delete) {
                MessageDialog.build(activity)
                        .setTitle("提示")
                        .setMessage("确认删除?")
                        .setOkButton("确定", (baseDialog, v) -> {
                            // The row is removed only later, in deleatePublish, and only after a
                            // success code.
                            presenter.deleatePublish(new UpdateShowStateBody(platformPriceBean.getId(), "2"));
                            return false;
                        })
                        .setCancelButton("取消", (baseDialog, v) -> false)
                        .show();
            } else if (view1.getId() == R.id.cv_item) {
                // Opens the shared detail screen with the row id and the same position value "2"
                // this list uses.
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", platformPriceBean.getId()).withString("position", "2").navigation();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // The page size is fixed at 10; the uuid and the current pageIndex come from the fields.
        presenter.getData(new MyPublishBody(uuid, "2", pageIndex, 10));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
        // Stops the pull-to-refresh indicator along with the wait dialog.
        swiprefreshlayout.setRefreshing(false);
    }

    @Override
    public void getSuccess(EnterpriseProjectBean enterpriseProjectBean) {
        isNeedRefresh = false;
        List<EnterpriseProjectBean.DataBean> dataBeans = enterpriseProjectBean.getData();
        int totalPage = enterpriseProjectBean.getLastPage();
        // Page one scrolls to the top and re-enables load-more, which loadMoreEnd may have
        // switched off on an earlier last page.
        if (pageIndex == 1) {
            mRecyclerView.scrollToPosition(0);
            enterpriseProjectAdapter.setEnableLoadMore(true);
            swiprefreshlayout.setRefreshing(false);
            if (dataBeans.size() > 0) {
                enterpriseProjectAdapter.setNewData(dataBeans);
            } else {
                // Clears the old rows before setting the empty view, so a refresh that returns
                // nothing does not keep stale items.
                enterpriseProjectAdapter.replaceData(new ArrayList<>());
                //创建并添加空视图
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                enterpriseProjectAdapter.setEmptyView(emptyView);
            }
        } else {
            if (dataBeans.size() > 0) {
                enterpriseProjectAdapter.addData(dataBeans);
            }
        }
        // Example: with lastPage 3, pages 1 and 2 only complete the current load, while page 3
        // also calls loadMoreEnd so scrolling stops requesting pages.
        if (pageIndex == totalPage) {
            enterpriseProjectAdapter.loadMoreComplete();
            enterpriseProjectAdapter.loadMoreEnd(false);
        } else {
            enterpriseProjectAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setLower(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 0) {
            ToastUitl.showShort("下架成功");
            // Updates the row locally instead of reloading, so its next button click takes the
            // detail-fetch path.
            enterpriseProjectAdapter.getData().get(currentPosition).setEnabled(0);
            enterpriseProjectAdapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void deleatePublish(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 0) {
            ToastUitl.showShort("删除成功");
            enterpriseProjectAdapter.remove(currentPosition);
            // When the last row is removed, the empty view replaces the blank list.
            if (enterpriseProjectAdapter.getData().size() == 0) {
                //创建并添加空视图
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                enterpriseProjectAdapter.setEmptyView(emptyView);
                enterpriseProjectAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getProjectDetail(HomeProjectDetailBean homeProjectDetailBean) {
        // An empty id counts as a failed fetch: a retry toast is shown instead of opening the
        // form.
        if (homeProjectDetailBean.getId().length() > 0) {
            ARouter.getInstance().build("/home/FaHuoPublishActivity/").withObject("HomeProjectDetailBean", homeProjectDetailBean).withString("position", "2").navigation();
        } else {
            ToastUitl.showLong("当前网络忙，请稍后重试。");
        }

    }

    @Override
    public void getJieHuoDetail(ConpanyJieHuoDetailBean conpanyJieHuoDetailBean) {
        // Uses the same empty-id check as getProjectDetail, but an empty id here just does
        // nothing, with no toast.
        if (conpanyJieHuoDetailBean.getId().length() > 0) {
            Log.e("ConpanyJieHuoDetailBean", conpanyJieHuoDetailBean.toString());
            ARouter.getInstance().build("/home/JieHuoPublishActivity/").withObject("ConpanyJieHuoDetailBean", conpanyJieHuoDetailBean).withString("position", "2").navigation();
        }
    }
}
