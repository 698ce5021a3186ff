/*
 * Lists the exchange records for one goods item in pages of 10, with pull-to-refresh and
 * load-more; tapping a record's avatar opens that user's profile screen. The goods id travels in
 * the fragment arguments. initData builds one reusable request from it, and each fetch only
 * rewrites that request's page index. Results arrive in getData, which replaces the list for page
 * one and appends later pages; pageIndex is shared with refresh and loadMore.
 */
package com.evteren.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPFragment;
import com.evteren.mine.adapter.ExchangeRecordAdapter;
import com.evteren.mine.bean.request.IntegralExchangeRecordRequest;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;
import com.evteren.mine.contract.IntegralExchangeContract;
import com.evteren.mine.presenter.IntegralExchangePresenter;

import java.util.List;

public class ExchangeRecordFragment extends BaseMVPFragment<IntegralExchangePresenter> implements IntegralExchangeContract.View {
    /**
     * Filled in initData from the arguments; the constructor does not set it.
     */
    private long goodsId;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ExchangeRecordFragment() {
    }

    /**
     * The goods id is kept in the arguments, so a fragment the system recreates still has it.
     */
    public ExchangeRecordFragment(long goodsId) {
        Bundle arguments = new Bundle();
        arguments.putLong("goodsId", goodsId);
        setArguments(arguments);
    }
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;

    private ExchangeRecordAdapter mAdapter;
    private int pageSize = 10;
    /**
     * Page number starting at 1; refresh resets it to 1, and load-more increments it before
     * loadMore.
     */
    private int pageIndex = 1;

    /**
     * Created once in initData; refresh and loadMore only set its page index, so initData has to
     * run before either of them.
     */
    private IntegralExchangeRecordRequest requestBody;
    private View notDataView;

    @Override
    protected IntegralExchangePresenter createPresenter() {
        return new IntegralExchangePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_exchange_record;
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        refresh = view.findViewById(R.id.refresh);
        // Inflated once against the list's parent but not attached there; it is reused as the
        // empty view whenever page one is empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        ImageView nodata_iv = notDataView.findViewById(R.id.iv_image);
        TextView nodata_tv = notDataView.findViewById(R.id.tv_hint);
        nodata_iv.setImageResource(R.mipmap.no_record);
        nodata_tv.setText("暂无兑换记录");
        nodata_tv.setTextColor(Color.parseColor("#797979"));

        initAdapter();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("","");
    }

    @Override
    protected void initData() {
        // The value must be read here, since the constructor only stores it in the arguments
        // bundle.
        goodsId = getArguments().getLong("goodsId");
        requestBody = new IntegralExchangeRecordRequest(goodsId, pageSize);
        refresh();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExchangeRecordAdapter();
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
                pageIndex++;
                loadMore();
            }
        }, recyclerview);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralExchangeRecordBean.RecordsBean item = (IntegralExchangeRecordBean.RecordsBean) mAdapter.getData().get(position);
                String uuid = item.getUuid();
                // Only the avatar view acts; the record's uuid is passed to the profile screen as
                // adverseUuid.
                if (view.getId() == R.id.iv_head) {
                    ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", uuid).navigation();
                }
            }
        });
    }

    private void refresh() {
        pageIndex = 1;
        // Load-more is off during a page-one fetch, so a scroll cannot request page 2 mid-refresh;
        // getData turns it back on.
        mAdapter.setEnableLoadMore(false);
        requestBody.setPageIndex(pageIndex);
        presenter.getData(requestBody);
    }


    private void loadMore() {
        requestBody.setPageIndex(pageIndex);
        presenter.getData(requestBody);
    }

    @Override
    public void getData(IntegralExchangeRecordBean bean) {
        List<IntegralExchangeRecordBean.RecordsBean> list = bean.getRecords();
        int totalPage = bean.getPages();
        // Page one replaces the rows or shows notDataView, and later pages append.
        if (pageIndex == 1) {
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
        // Example: with 4 pages, pages 1 to 3 only complete the load, while page 4 also calls
        // loadMoreEnd so no further pages are requested.
        if (pageIndex == totalPage) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
