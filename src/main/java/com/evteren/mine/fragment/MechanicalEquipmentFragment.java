/*
 * Shows the current user's published entries of type "1" in a paged list, 10 per page, fetched
 * through the presenter and answered in getSuccess. Page 1 replaces the list on first load,
 * pull-to-refresh or a pending reload on resume, later pages are appended, and load-more ends once
 * pageIndex reaches the reported last page. Row buttons take an entry down, delete it, or fetch
 * its details to reopen it for editing. currentPosition remembers the tapped row, so setLower and
 * deleatePublish can update that row when the server answers code 0. A MyPublishRefreshEvent with
 * position "0" marks the list stale, so the next visible resume reloads it.
 */
package com.evteren.mine.fragment;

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
import com.evteren.mine.adapter.MechanicalEquipmentAdapter;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.JiXieDetailBean;
import com.evteren.mine.bean.response.MechanicalEquipmentBean;
import com.evteren.mine.contract.MechanicalEquipmentContarct;
import com.evteren.mine.presenter.MechanicalEquipmentPresengter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MechanicalEquipmentFragment extends BaseLazyLoadFragment<MechanicalEquipmentPresengter> implements MechanicalEquipmentContarct.View {
    private RecyclerView mRecyclerView;
    MechanicalEquipmentAdapter mechanicalEquipmentAdapter;
    private SwipeRefreshLayout swiprefreshlayout;
    /**
     * The adapter is built around this list, but setNewData later hands it other list instances.
     */
    private List<MechanicalEquipmentBean.DataBean> mechanicalEquipmentBeanList = new ArrayList<>();
    /**
     * Pages are 1-based, and load-more increments this before sending the request.
     */
    private int pageIndex = 1;

    /**
     * The uuid is read once when the fragment object is created, so every request and detail
     * lookup uses that value.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");
    /**
     * This is the row of the most recent button tap, which the response handlers later change or
     * remove.
     */
    private int currentPosition;
    private boolean isNeedRefresh;

    @Override
    protected MechanicalEquipmentPresengter createPresenter() {
        return new MechanicalEquipmentPresengter();
    }

    @Override
    protected int getLayoutResId() {
        // The fragment subscribes to EventBus here, while its layout is requested, so
        // onRefreshEvent can receive events.
        EventBusHelper.register(this);
        return R.layout.fragment_mechanica_equipment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload happens only while the fragment is shown, is user-visible and has been flagged
        // stale. The reload starts again from page 1.
        if (isVisible() && userVisibleHint && isNeedRefresh) {
            pageIndex = 1;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyPublishRefreshEvent event) {
        // Only position "0" marks this list stale, and getSuccess clears the flag on the next
        // successful load.
        if ("0".equals(event.getPosition())) {
            isNeedRefresh = true;
        }
    }

    @Override
    protected void initView(View inflate) {
        swiprefreshlayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swiprefreshlayout);
        mRecyclerView = inflate.findViewById(R.id.recyclerView_publish);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mechanicalEquipmentAdapter = new MechanicalEquipmentAdapter(R.layout.item_recycle_mechanicalequ, mechanicalEquipmentBeanList);
        mechanicalEquipmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mechanicalEquipmentAdapter);
        // Pull-to-refresh always goes back to the first page.
        swiprefreshlayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
        mechanicalEquipmentAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, mRecyclerView);
        mechanicalEquipmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            currentPosition = position;
            MechanicalEquipmentBean.DataBean dataBean = (MechanicalEquipmentBean.DataBean) adapter.getData().get(position);
            // An enabled value of 1 offers take-down, and any other value requests the details so
            // the entry can be republished or edited.
            int enabled = dataBean.getEnabled();

            if (view.getId() == R.id.btn_re) {
                if (enabled == 1) {
                    MessageDialog.build(activity)
                            .setTitle("提示")
                            .setMessage("确认下架?")
                            .setOkButton("确定", (baseDialog, v) -> {
                                presenter.setLower(new UpdateShowStateBody(dataBean.getId(), "1"));
                                return false;
                            })
                            .setCancelButton("取消", (baseDialog, v) -> false)
                            .show();
                } else {
                    //重新发布或编辑 ,请求详情接口，传递给发布页
                    presenter.getDatadetail(new AllDetailBody(dataBean.getId(),uuid));
                }
            } else if (view.getId() == R.id.btn_delete) {
                MessageDialog.build(activity)
                        .setTitle("提示")
                        .setMessage("确认删除?")
                        .setOkButton("确定", (baseDialog, v) -> {
                            presenter.deleatePublish(new UpdateShowStateBody(dataBean.getId(), "1"));
                            return false;
                        })
                        .setCancelButton("取消", (baseDialog, v) -> false)
                        .show();
            } else if (view.getId() == R.id.cv_item) {
                // Tapping the card opens the shared goods details page with position "1".
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/")
                        .withString("id", dataBean.getId())
                        .withString("position", "1")
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * The null check skips the request if the presenter has not been created yet.
     */
    private void getData() {
        if (presenter != null) {
            presenter.getData(new MyPublishBody(uuid, "1", pageIndex, 10));
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // This closes both the wait dialog and the pull-to-refresh spinner.
        WaitDialog.dismiss();
        swiprefreshlayout.setRefreshing(false);
    }

    @Override
    public void getSuccess(MechanicalEquipmentBean mechanicalEquipmentBean) {
        List<MechanicalEquipmentBean.DataBean> data = mechanicalEquipmentBean.getData();
        isNeedRefresh = false;
        int lastPage = mechanicalEquipmentBean.getLastPage();
        // A first page scrolls back to the top and re-enables load-more, which an earlier last
        // page may have ended.
        if (pageIndex == 1) {
            mRecyclerView.scrollToPosition(0);
            mechanicalEquipmentAdapter.setEnableLoadMore(true);
            swiprefreshlayout.setRefreshing(false);
            if (data.size() > 0) {
                mechanicalEquipmentAdapter.setNewData(data);
            } else {
                // An empty first page first clears the old rows and then installs the empty
                // layout.
                mechanicalEquipmentAdapter.replaceData(new ArrayList<>());
                mechanicalEquipmentAdapter
                        .setEmptyView(LayoutInflater
                                .from(activity)
                                .inflate(R.layout.empty_view, (ViewGroup) (mRecyclerView.getParent()), false));
            }
        } else {
            if (data.size() > 0) {
                mechanicalEquipmentAdapter.addData(data);
            }
        }
        // With lastPage 3, pages 1 and 2 only complete the load, while page 3 also ends load-more
        // with the end footer shown.
        if (pageIndex == lastPage) {
            mechanicalEquipmentAdapter.loadMoreComplete();
            mechanicalEquipmentAdapter.loadMoreEnd(false);
        } else {
            mechanicalEquipmentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setLower(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 0) {
            ToastUitl.showShort("下架成功");
            // The row is marked as taken down locally instead of reloading, so its button switches
            // to the republish path.
            mechanicalEquipmentAdapter.getData().get(currentPosition).setEnabled(0);
            mechanicalEquipmentAdapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void deleatePublish(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 0) {
            ToastUitl.showShort("删除成功");
            // This removes the remembered row. If that was the last row, the empty layout is
            // installed.
            mechanicalEquipmentAdapter.remove(currentPosition);
            if (mechanicalEquipmentAdapter.getData().size() == 0) {
                mechanicalEquipmentAdapter
                        .setEmptyView(LayoutInflater
                                .from(activity)
                                .inflate(R.layout.empty_view, (ViewGroup) (mRecyclerView.getParent()), false));
                mechanicalEquipmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getDatadetail(JiXieDetailBean jiXieDetailBean) {
        // A non-empty id opens the publish page with the detail bean and pos "0". Otherwise a
        // busy-network toast is shown.
        if (jiXieDetailBean.getId().length()>0){
            ARouter.getInstance().build("/first/publicdetailactivity/")
                    .withObject("JiXieDetailBean",jiXieDetailBean)
                    .withString("pos","0")
                    .navigation();
        }else {
            ToastUitl.showLong("当前网络忙，请稍后重试。");
        }
    }
}
