/*
 * Shows received red packet records in a paged list with pull-to-refresh and load-more. initView
 * builds the empty-state view, the adapter and the listeners, and initData creates the shared
 * PageBody and requests page 1. Refresh and load-more both reuse that body: they set pageIndex and
 * the isRefresh flag, then call the presenter. getRecord reads isRefresh to decide between
 * replacing and appending the page, and compares pageIndex with totalPages to end loading. Tapping
 * a record opens its details route.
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
import com.example.interest.adapter.GetRecordAdapter;
import com.example.interest.bean.RedPacketGetBean;
import com.example.interest.bean.RedPacketSendBean;
import com.example.interest.contract.RedPacketRecordContract;
import com.example.interest.presenter.RedPacketRecordPersenter;
import com.example.interest.requestbody.PageBody;
import com.evteren.library_base.base.BaseLazyLoadFragment;

import java.util.List;

public class GetRecordFragment extends BaseLazyLoadFragment<RedPacketRecordPersenter> implements RedPacketRecordContract.View {


    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    protected View rootView;
    private GetRecordAdapter mAdapter;
    private PageBody body;
    private int pageSize = 10;
    private int pageIndex = 1;
    private List<RedPacketGetBean.RecordsBean> list;
    /**
     * True means the next getRecord result replaces the adapter data, and false means it is
     * appended. It starts true so the first page from initData replaces.
     */
    private boolean isRefresh = true;
    private int totalPages;
    private View notDataView;

    @Override
    public void getRecord(RedPacketGetBean body) {

        // list holds only the latest page, not every loaded row; the adapter keeps the accumulated
        // data.
        list = body.getRecords();
        totalPages = body.getPages();
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);    //下拉刷新结束后重新开启上拉加载
            refresh.setRefreshing(false);
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                // An empty page on refresh still clears the old rows before notDataView is shown.
                mAdapter.setNewData(list);
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            // An empty load-more page adds nothing, but the load state is still settled below.
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        // Example: with 3 pages, the third load leaves pageIndex at 3, so loadMoreEnd(false) stops
        // further load-more requests; after pages 1 and 2 only the current load is marked
        // complete.
        if (pageIndex == totalPages) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);

        } else {
            mAdapter.loadMoreComplete();
        }

    }


    @Override
    public void sendRecord(RedPacketSendBean body) {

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
        // Inflated against the RecyclerView's parent to get layout params but not attached; the
        // adapter shows it only when a refresh returns no rows.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        ImageView ivImage = notDataView.findViewById(R.id.iv_image);
        TextView tvHint = notDataView.findViewById(R.id.tv_hint);
        ivImage.setImageResource(R.mipmap.image_no_get);
        tvHint.setText("您还未领到红包哦~");
        tvHint.setTextColor(Color.parseColor("#797979"));
        initAdapter();
        setListener();
    }


    @Override
    protected void initData() {
        // body is created only here and reused by refresh() and loadMore(), so both rely on
        // initData having run first.
        body = new PageBody(pageSize);
        body.setPageIndex(pageIndex);
        presenter.getRecord(body);
    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new GetRecordAdapter();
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
                // Incremented before the request, so the page asked for is the one after the last
                // page loaded.
                pageIndex++;
                loadMore();
            }
        }, recyclerview);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketGetBean.RecordsBean recordsBean = mAdapter.getData().get(position);
                // The int id is passed as a long extra, and redPackageStatus 0 is sent for every
                // record opened from this list.
                int id = recordsBean.getRedpackId();
                ARouter.getInstance().build("/interest/ROB_RED_PACKAGE_DETAILS/")
                        .withLong("id", id)
                        .withInt("redPackageStatus", 0)
                        .navigation();
            }
        });
    }


    private void refresh() {

        isRefresh = true;
        pageIndex = 1;
        // Load-more stays off while a refresh is pending so no load-more request runs against the
        // reset pageIndex; getRecord turns it back on.
        mAdapter.setEnableLoadMore(false);
        body.setPageIndex(pageIndex);
        presenter.getRecord(body);
    }

    private void loadMore() {
        isRefresh = false;
        body.setPageIndex(pageIndex);
        presenter.getRecord(body);
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
