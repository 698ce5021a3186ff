/*
 * Lists, 10 per page, the groups the current user has joined, and opens a group's home page on
 * tap. requestData sends the current pageIndex to the presenter, and getAlreadyJoinListData
 * renders the reply. Pull-to-refresh, onRestart and GroupHomeRefreshEvent all restart at page 1,
 * and load-more advances pageIndex by one.
 */
package com.example.interest.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.interest.R;
import com.example.interest.adapter.JoinMoreGroupAdapter;
import com.example.interest.bean.request.GroupAlreadyJoinListRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.contract.JoinGroupMoreContract;
import com.example.interest.presenter.JoinMoreGroupPersenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.event.GroupHomeRefreshEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinGroupMoreActivity extends BaseMVPActivity<JoinMoreGroupPersenter> implements View.OnClickListener, JoinGroupMoreContract.View {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    private JoinMoreGroupAdapter adapter;
    /**
     * 1-based page. requestData sends it, and getAlreadyJoinListData uses it to decide between
     * replacing and appending.
     */
    private int pageIndex = 1;
    private String uuid;

    @Override
    protected JoinMoreGroupPersenter createPresenter() {
        return new JoinMoreGroupPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_group;
    }

    @Override
    public void initView() {
        ARouter.getInstance().inject(this);
        // Registering here lets a successful join, such as the one in GroupTypeActivity, reload
        // this list through its GroupHomeRefreshEvent.
        EventBusHelper.register(this);
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("更多圈组");
        recyclerview = findViewById(R.id.recyclerview);
        refresh = findViewById(R.id.refresh);
        initAdapter();
        setlistener();
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        requestData();
    }

    @Override
    protected void onRestart() {
        // Runs when the user returns to this screen from another activity, so the list is reloaded
        // from page 1 to reflect changes made there.
        super.onRestart();
        pageIndex = 1;
        requestData();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new JoinMoreGroupAdapter();
        recyclerview.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupHomeRefreshEvent event) {
        pageIndex = 1;
        requestData();
    }

    public void setlistener() {
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            requestData();
        });
        adapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            requestData();
        }, recyclerview);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Disabled groups only show a toast; other groups open the group home with their id
            // passed as a long.
            GroupAlreadyJoinListDataResponse.RecordsBean item = (GroupAlreadyJoinListDataResponse.RecordsBean) adapter.getData().get(position);
            long id = item.getId();
            if (CheckStatus.disable.equals(item.getStatus())) {
                ToastUitl.showShort("当前圈组已被禁用");
            } else {
                //群主页
                ARouter.getInstance().build("/interest/groupactivity/").withLong("groupId", id).navigation();
            }
        });
    }

    private void requestData() {
        // The request carries only the page index and a page size of 10.
        GroupAlreadyJoinListRequest request = new GroupAlreadyJoinListRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(10);
        presenter.getAlreadyJoinListData(request);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        refresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void getAlreadyJoinListData(GroupAlreadyJoinListDataResponse data) {
        // A null reply leaves the list as it is. Page 1 replaces the data, or shows a freshly
        // inflated empty view, and re-enables load-more; later pages append.
        if (data != null) {
            List<GroupAlreadyJoinListDataResponse.RecordsBean> list = data.getRecords();
            int pages = data.getPages();
            if (pageIndex == 1) {
                adapter.setEnableLoadMore(true);
                refresh.setRefreshing(false);
                if (list.size() > 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.replaceData(new ArrayList<>());
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false));
                }
            } else {
                if (list.size() > 0) {
                    adapter.addData(list);
                }
            }
            // Load-more ends once pageIndex equals pages: pages = 2 stops after the first
            // load-more. Otherwise each load just completes so the next one can fire.
            if (pageIndex == pages) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }
}
