/*
 * Shows the user's published team-machinery entries as a paged, pull-to-refresh list where each
 * row can be taken down, deleted, opened or sent on. Every list request goes through getData,
 * which reads the shared pageIndex. getSuccess then replaces the list for page 1 or appends to it
 * for later pages. Row buttons store the tapped index in currentPosition before calling the
 * presenter, and the setLower and deleatePublish callbacks later update that same row. A matching
 * MyPublishRefreshEvent marks the list stale, and onResume then reloads page 1.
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
import com.evteren.mine.adapter.TeamMachineryAdapter;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.CarTeamDetailBean;
import com.evteren.mine.bean.response.TeamMachineryBean;
import com.evteren.mine.contract.TeamMachineryContract;
import com.evteren.mine.presenter.TeamMachineryPresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamMachineryFragment extends BaseLazyLoadFragment<TeamMachineryPresenter> implements TeamMachineryContract.View {

    private SwipeRefreshLayout swiprefreshlayout;
    private RecyclerView mRecyclerView;
    private boolean isNeedRefresh;
    /**
     * Read once when the fragment object is created, falling back to an empty string; every
     * request body built here reuses this value.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");
    /**
     * 1-based page of the latest request: refresh and resume reset it to 1, load-more raises it by
     * one, and getSuccess compares it with the server's last page.
     */
    private int pageIndex = 1;

    /**
     * Adapter index of the row whose button was last tapped; setLower and deleatePublish read it
     * when the server replies, so it must still point at that row then.
     */
    private int currentPosition;

    /**
     * 视图与presenter进行绑定
     *
     * @return
     */
    @Override
    protected TeamMachineryPresenter createPresenter() {
        return new TeamMachineryPresenter();
    }

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    protected int getLayoutResId() {
        // Registering here is what lets onRefreshEvent receive events posted on the EventBus.
        EventBusHelper.register(this);
        return R.layout.fragment_mechanica_equipment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is shown to the user and an event has flagged the list as
        // stale; a successful load clears the flag again.
        if (isVisible() && userVisibleHint) {
            if (isNeedRefresh) {
                pageIndex = 1;
                getData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyPublishRefreshEvent event) {
        // Only events whose position is "3" mark this list stale; the same string goes into
        // MyPublishBody in getData and into the navigation extras.
        if ("3".equals(event.getPosition())) {
            isNeedRefresh = true;
        }
    }

    /**
     * 控件初始化
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        swiprefreshlayout = view.findViewById(R.id.swiprefreshlayout);
        mRecyclerView = view.findViewById(R.id.recyclerView_publish);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        teamMachineryAdapter = new TeamMachineryAdapter();
        teamMachineryAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(teamMachineryAdapter);
        swiprefreshlayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
        // Load-more raises the page before requesting, so getSuccess sees the page just fetched;
        // e.g. after page 2 the next scroll to the bottom asks for page 3.
        teamMachineryAdapter.setOnLoadMoreListener(() -> {
            pageIndex = pageIndex + 1;
            getData();
        }, mRecyclerView);

        // The lambda parameter shadows the field, so this.currentPosition is needed to keep the
        // tapped index for the later server callbacks.
        teamMachineryAdapter.setOnItemChildClickListener((adapter, view1, currentPosition) -> {
            this.currentPosition = currentPosition;
            TeamMachineryBean.DataBean bean = (TeamMachineryBean.DataBean) adapter.getData().get(currentPosition);
            int enabled = bean.getEnabled();
            if (view1.getId() == R.id.btn_re) {
                // An enabled value of 1 leads to take-down after confirmation; any other value
                // fetches the full detail first, and getDataDetail then navigates with it.
                if (enabled == 1) {
                    MessageDialog.build(activity)
                            .setTitle("提示")
                            .setMessage("确认下架?")
                            .setOkButton("确定", (baseDialog, v) -> {
                                presenter.setLower(new UpdateShowStateBody(bean.getId(), "3"));
                                return false;
                            })
                            .setCancelButton("取消", (baseDialog, v) -> false)
                            .show();
                } else {
                    presenter.getDataDetail(new AllDetailBody(bean.getId(), uuid));
                }
            } else if (view1.getId() == R.id.btn_delete) {
                MessageDialog.build(activity)
                        .setTitle("提示")
                        .setMessage("确认删除?")
                        .setOkButton("确定", (baseDialog, v) -> {
                            presenter.deleatePublish(new UpdateShowStateBody(bean.getId(), "3"));
                            return false;
                        })
                        .setCancelButton("取消", (baseDialog, v) -> false)
                        .show();
            } else if (view1.getId() == R.id.cv_item) {
                // Tapping the card itself opens the details route with the row id and the same "3"
                // position.
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/")
                        .withString("id", bean.getId())
                        .withString("position", "3")
                        .navigation();
            }
        });

    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        getData();
    }

    /**
     * 进行网络请求
     */
    private void getData() {
        presenter.getData(new MyPublishBody(uuid, "3", pageIndex, 10));
    }

    TeamMachineryAdapter teamMachineryAdapter;

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
        swiprefreshlayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
    }

    /**
     * 请求成功
     */
    @Override
    public void getSuccess(TeamMachineryBean response) {
        isNeedRefresh = false;
        List<TeamMachineryBean.DataBean> data = response.getData();
        int lastPage = response.getLastPage();
        // Page 1 is a fresh load: jump to the top, re-enable load-more and replace the list
        // instead of appending.
        if (pageIndex == 1) {
            mRecyclerView.scrollToPosition(0);
            teamMachineryAdapter.setEnableLoadMore(true);
            swiprefreshlayout.setRefreshing(false);
            if (data.size() > 0) {
                teamMachineryAdapter.setNewData(data);
            } else {
                // With no rows the adapter is cleared and the empty layout is shown, inflated
                // against the RecyclerView's parent for its layout params but not attached to it.
                teamMachineryAdapter.replaceData(new ArrayList());
                teamMachineryAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false));
            }
        } else {
            if (data.size() > 0) {
                teamMachineryAdapter.addData(data);
            }
        }

        // When the page just loaded equals lastPage the footer switches to its end state and no
        // further page is asked for; e.g. with lastPage 3, page 2 only completes the load while
        // page 3 ends it.
        if (pageIndex == lastPage) {
            teamMachineryAdapter.loadMoreComplete();
            teamMachineryAdapter.loadMoreEnd(false);
        } else {
            teamMachineryAdapter.loadMoreComplete();
        }

    }


    @Override
    public void setLower(BaseResponse response) {
        if (response.getCode() == 0) {
            ToastUitl.showShort("下架成功");
            // Marks the same row as no longer enabled (0) and redraws only that row, so the list
            // is not reloaded.
            TeamMachineryBean.DataBean item = (TeamMachineryBean.DataBean) teamMachineryAdapter.getData().get(currentPosition);
            item.setEnabled(0);
            teamMachineryAdapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void deleatePublish(BaseResponse response) {
        if (response.getCode() == 0) {
            ToastUitl.showShort("删除成功");
            // Removes the tapped row; if that empties the list, the empty layout is set and the
            // whole adapter is refreshed so it appears.
            teamMachineryAdapter.remove(currentPosition);
            if (teamMachineryAdapter.getData().size() == 0) {
                teamMachineryAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                teamMachineryAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void getDataDetail(CarTeamDetailBean bean) {
        // Navigation happens only when the detail carries a non-empty id; the whole bean travels
        // as an object extra.
        if (bean.getId().length() > 0) {
            ARouter.getInstance()
                    .build("/first/publicteammachineryactivity/")
                    .withObject("CarTeamDetailBean", bean)
                    .withString("position", "3")
                    .navigation();
        }
    }

}
