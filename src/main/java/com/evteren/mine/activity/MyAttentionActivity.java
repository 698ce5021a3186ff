/*
 * Shows the companies the user follows as a paged list from MyFollowPresenter, with
 * pull-to-refresh and load-more sharing one PageBody. isRefresh records which kind of request was
 * last sent, so getData knows whether to replace or append rows. pageIndex is compared with the
 * total page count to stop load-more. Tapping a row's image opens the company page through
 * ARouter. Tapping its watch button zeroes that company's info count and opens
 * AttentionDynamicActivity with its details.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.mine.adapter.MyFollowAdapter;
import com.evteren.mine.bean.request.PageBody;
import com.evteren.mine.bean.response.MyFollowBean;
import com.evteren.mine.contract.MyFollowContract;
import com.evteren.mine.presenter.MyFollowPresenter;

import java.util.List;

/**
 * 我的关注
 */
public class MyAttentionActivity extends BaseMVPActivity<MyFollowPresenter> implements View.OnClickListener, MyFollowContract.View {

    private RelativeLayout rl_back;
    private TextView tv_title;
    //刷新
    protected SwipeRefreshLayout refresh;
    private RecyclerView recyclerView;
    private MyFollowAdapter mAdapter;
    private int pageSize = 10;
    /**
     * Built once in initData with the fixed page size. refresh and loadMore only change its page
     * index, so both rely on initData having run first.
     */
    private PageBody body;
    /**
     * Records of the latest page received, not the accumulated list; the adapter holds every row
     * shown.
     */
    private List<MyFollowBean.RecordsBean> list;
    private int pageIndex = 1;
    /**
     * Tells getData whether a response answers a refresh, which replaces rows, or a load-more,
     * which appends them. It starts true so the first page from initData replaces.
     */
    private boolean isRefresh = true;
    /**
     * Total page count from the latest response, compared with pageIndex to end load-more.
     */
    private int totalPages;
    //空布局
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的关注");
        rl_back.setOnClickListener(this);
        refresh = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        //空布局
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);

        initAdapter();
        setListener();
    }

    private void initAdapter() {
        //设置线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        mAdapter = new MyFollowAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        body = new PageBody(pageSize);
        body.setPageIndex(pageIndex);
        presenter.getData(body);
    }

    private void setListener() {
        //数据列表刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number moves forward before the request, and loadMore copies it into
                // the body.
                pageIndex++;
                loadMore();
            }
        }, recyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter's data, which holds all loaded pages, rather than from
                // list.
                MyFollowBean.RecordsBean recordsBean = mAdapter.getData().get(position);
                int companyId = recordsBean.getCompanyId();
                if (view.getId() == R.id.iv_image) {
                    ARouter.getInstance().build("/address/CompanyActivity/").withInt("id", companyId).navigation();
                } else if (view.getId() == R.id.tv_watch) {
                    MyFollowBean.RecordsBean.CompanyBean companyBean = recordsBean.getCompany();
                    // Sets the company's info count to zero and redraws that row before opening
                    // its dynamics, so the row reflects the zero count.
                    companyBean.setInfoCount(0L);
                    mAdapter.notifyItemChanged(position);
                    String name = companyBean.getCompanyName();
                    String logoUrl = companyBean.getLogo();
                    String companyAddress = companyBean.getCompanyAddress();
                    Intent intent = new Intent(mContext, AttentionDynamicActivity.class);
                    intent.putExtra("primaryId", companyId + "");
                    intent.putExtra("logo", logoUrl);
                    intent.putExtra("companyName", name);
                    intent.putExtra("companyAddress", companyAddress);
                    startActivity(intent);

                }
            }
        });
    }

    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        // Load-more is turned off while the refresh request is out and turned back on in getData,
        // so a load-more is not triggered alongside it.
        mAdapter.setEnableLoadMore(false);
        body.setPageIndex(pageIndex);
        presenter.getData(body);
    }

    private void loadMore() {
        isRefresh = false;
        body.setPageIndex(pageIndex);
        presenter.getData(body);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected MyFollowPresenter createPresenter() {
        return new MyFollowPresenter();
    }

    @Override
    public void getData(final MyFollowBean data) {
        list = data.getRecords();
        totalPages = data.getPages();
        // A refresh with records replaces the rows, while an empty refresh only sets the empty
        // view.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        // With 4 total pages, receiving page 4 ends load-more, while earlier pages only complete
        // the current load.
        if (pageIndex == totalPages) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
