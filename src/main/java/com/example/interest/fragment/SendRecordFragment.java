/*
 * Shows the user's sent red-packet records as a paged list with pull-to-refresh and
 * scroll-to-load-more. initView builds the empty view and the adapter and then wires the
 * listeners. initData creates the shared PageBody and asks the presenter for page 1. refresh() and
 * loadMore() reuse that same body with a new page index, and the presenter answers through
 * sendRecord. The fields pageIndex, isRefresh and totalPages carry state between the request side
 * and that callback, so each request sets isRefresh before it calls the presenter. refresh() and
 * loadMore() depend on initData having already created body.
 */
package com.example.interest.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.SendRecordAdapter;
import com.example.interest.bean.RedPacketGetBean;
import com.example.interest.bean.RedPacketSendBean;
import com.example.interest.contract.RedPacketRecordContract;
import com.example.interest.presenter.RedPacketRecordPersenter;
import com.example.interest.requestbody.PageBody;
import com.evteren.library_base.base.BaseLazyLoadFragment;

import java.util.List;

public class SendRecordFragment extends BaseLazyLoadFragment<RedPacketRecordPersenter> implements RedPacketRecordContract.View {
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    protected View rootView;
    /**
     * Fixed page size, passed into PageBody only once in initData.
     */
    private int pageSize = 10;
    /**
     * 1-based page number: reset to 1 on refresh and advanced before each load-more request.
     */
    private int pageIndex = 1;
    private int totalPages;
    /**
     * Starts true so the first response from initData replaces the adapter contents instead of
     * appending to them.
     */
    private boolean isRefresh = true;
    private SendRecordAdapter mAdapter;
    private List<RedPacketSendBean.RecordsBean> list;
    private PageBody body;
    private View notDataView;

    /**
     * Presenter callback for one page. A refresh result replaces the data, showing notDataView
     * when the page is empty, and turns load-more back on because refresh() disabled it. A
     * load-more result is appended only when it has records.
     */
    @Override
    public void sendRecord(RedPacketSendBean data) {
        list = data.getRecords();
        totalPages = data.getPages();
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
        // Compares the page just requested with the server's page count. For example, 23 records
        // at pageSize 10 give 3 pages, so after page 3 the footer switches to its no-more state,
        // and loadMoreEnd(false) keeps that footer visible. If the server reports 0 pages, page 1
        // never matches, so only loadMoreComplete runs.
        if (pageIndex == totalPages) {
            mAdapter.loadMoreComplete();
            //显示没有更多
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getRecord(RedPacketGetBean data) {

    }


    @Override
    protected RedPacketRecordPersenter createPresenter() {
        return new RedPacketRecordPersenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        refresh = view.findViewById(R.id.refresh);
        // Passes the RecyclerView's parent for layout params but does not attach the view, because
        // the adapter adds it itself through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        //空布局控件
        ImageView iv_image = notDataView.findViewById(R.id.iv_image);
        TextView tv_hint = notDataView.findViewById(R.id.tv_hint);
        iv_image.setImageResource(R.mipmap.image_no_send);
        tv_hint.setText("快去发红包结交朋友~");
        tv_hint.setTextColor(Color.parseColor("#797979"));

        // initAdapter must run first, because setListener registers its listeners on mAdapter.
        initAdapter();
        setListener();
    }

    @Override
    protected void initData() {
        // The only place body is created; refresh() and loadMore() change only its page index.
        body = new PageBody(pageSize);
        body.setPageIndex(pageIndex);
        presenter.sendRecord(body);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new SendRecordAdapter();
        recyclerview.setAdapter(mAdapter);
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
                // The page advances before the request, so sendRecord sees the new index when it
                // compares against totalPages.
                pageIndex++;
                loadMore();
            }
        }, recyclerview);
        //添加item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which includes every appended
                // page.
                RedPacketSendBean.RecordsBean recordsBean = mAdapter.getData().get(position);
                int redPackageId = recordsBean.getId();
                // Opens the details route, with the int id widened to long and a fixed status of
                // 1.
                ARouter.getInstance().build("/interest/ROB_RED_PACKAGE_DETAILS/").withLong("id", redPackageId).withInt("redPackageStatus", 1).navigation();
            }
        });
    }

    //刷新
    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        // Load-more stays off while the refresh is in flight so a scroll cannot fire an
        // overlapping page request; sendRecord turns it back on.
        mAdapter.setEnableLoadMore(false);
        body.setPageIndex(pageIndex);
        presenter.sendRecord(body);
    }

    //加载更多
    private void loadMore() {
        // Tells sendRecord to append rather than replace.
        isRefresh = false;
        body.setPageIndex(pageIndex);
        presenter.sendRecord(body);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
