/*
 * Lists project cases page by page in a RecyclerView, with pull-to-refresh and load-more,
 * requesting each page through CasePresent.getCaseList and receiving it in
 * getCaseList(CaseListBean). The isRefresh flag tells the callback whether to replace or append
 * rows. Comparing pageNo with the server's lastPage decides when load-more stops. Tapping a case
 * opens the "/mine/webview/" route with the case title and a detail URL built from the case id.
 */
package com.evteren.sever.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.sever.adapter.CaseListAdapter;
import com.evteren.sever.bean.CaseListBean;
import com.evteren.sever.constract.CaseContract;
import com.evteren.sever.present.CasePresent;
import com.evteren.sever.requestbody.CaseListBody;
import com.evteren.threemodule.R;

import java.util.List;

public class CaseActivity extends BaseMVPActivity<CasePresent> implements CaseContract.View, View.OnClickListener {


    @Override
    protected CasePresent createPresenter() {
        return new CasePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("项目案例");
        recyclerView = findViewById(R.id.recyclerView);
        refresh = findViewById(R.id.refresh);

        // The empty view is inflated against the RecyclerView's parent without attaching it; it is
        // shown only when a refresh returns no rows.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        setListener();
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CaseListAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load requests page 1 with the default page size of 10.
        CaseListBody caseListBody = new CaseListBody(String.valueOf(pageNo), pageSize);
        presenter.getCaseList(caseListBody);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is advanced before the request, so the callback compares lastPage with
                // the page just requested.
                pageNo++;
                loadMore();
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CaseListBean.DataBean dataBean = mAdapter.getData().get(position);
                int id = dataBean.getId();
                String title = dataBean.getTitle();
                // The detail page URL carries the case id as a query parameter.
                ARouter.getInstance().build("/mine/webview/")
                        .withString("title",title)
                        .withString("url","http://apitest.example:81/ProjectCaseDetails/web.html?id=" + id)
                        .navigation();

            }
        });
    }


    /**
     * A 1-based page index, sent as a string in CaseListBody.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    private int lastPage;
    private CaseListAdapter mAdapter;
    private List<CaseListBean.DataBean> list;
    /**
     * True for the first load and for refreshes, false while loading more; getCaseList reads it to
     * choose between replacing and appending.
     */
    private boolean isRefresh = true;
    private View notDataView;
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refresh;


    private void refresh() {
        isRefresh = true;
        pageNo = 1;
        // Load-more is turned off while refreshing so that a page request does not overlap the
        // refresh; getCaseList turns it back on.
        mAdapter.setEnableLoadMore(false);
        CaseListBody caseListBody = new CaseListBody(String.valueOf(pageNo), pageSize);
        presenter.getCaseList(caseListBody);
    }

    private void loadMore() {
        isRefresh = false;
        CaseListBody caseListBody = new CaseListBody(String.valueOf(pageNo), pageSize);
        presenter.getCaseList(caseListBody);
    }


    @Override
    public void getCaseList(CaseListBean bean) {
        // A null data list would throw at size().
        list = bean.getData();
        lastPage = bean.getLastPage();
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(list);
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        // With lastPage 3, the reply for pageNo 3 ends load-more through loadMoreEnd(false); an
        // earlier page only completes, so the next scroll requests another page.
        if (pageNo == lastPage) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
