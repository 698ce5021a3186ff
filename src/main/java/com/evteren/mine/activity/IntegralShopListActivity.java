/*
 * Shows points-exchange goods in a two-column, paged list, with the user's points balance in the
 * header. refresh() restarts at page 1 with the current sort, and scrolling to the end bumps
 * pageIndex and asks for the next page. Both send one shared request object through the presenter.
 * getShopList uses the current pageIndex to decide whether to replace or append the rows, and
 * stops load-more once the last page arrives. The two sort controls change sortStauts and trigger
 * a refresh. The balance is read from the "integral" preferences on start and again on every
 * restart.
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.mine.adapter.IntegralShopListAdapter;
import com.evteren.mine.bean.request.IntegralShopListRequest;
import com.evteren.mine.bean.response.IntegralShopListBean;
import com.evteren.mine.contract.IntegralShopContract;
import com.evteren.mine.presenter.IntegralShopPresenter;

import java.util.List;

public class IntegralShopListActivity extends BaseMVPActivity<IntegralShopPresenter> implements IntegralShopContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvTotal;
    protected RelativeLayout rlTotal;
    protected TextView tvRecommend;
    protected TextView tvRank;
    protected ImageView ivRank;
    protected LinearLayout llRank;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;

    private IntegralShopListAdapter mAdapter;
    private View notDataView;
    private int integral;

    /**
     * Page numbers start at 1. getShopList compares this value with the response's page count, so
     * it must still match the page that was requested when the response arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds one of "timeSort", "up" or "down". refresh() copies it into the request.
     */
    private String sortStauts = "timeSort";//综合 up，down, timeSort
    /**
     * Created once in initData with the page size. refresh() and loadMore() then change its page
     * index and sort in place before each call.
     */
    private IntegralShopListRequest requestBody;

    @Override
    protected IntegralShopPresenter createPresenter() {
        return new IntegralShopPresenter();
    }

    @Override
    public int getLayoutId() {
        // ARouter injection runs here, each time the base class asks for the layout id.
        ARouter.getInstance().inject(this);
        return R.layout.activity_integral_shop_list;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("积分礼遇");
        tvTotal = (TextView) findViewById(R.id.tv_total);
        rlTotal = (RelativeLayout) findViewById(R.id.rl_total);
        rlTotal.setOnClickListener(this);
        tvRecommend = (TextView) findViewById(R.id.tv_recommend);
        tvRecommend.setOnClickListener(this);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        ivRank = (ImageView) findViewById(R.id.iv_rank);
        llRank = (LinearLayout) findViewById(R.id.ll_rank);
        llRank.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);

        // The parent is passed only so the empty view gets layout params. The false flag keeps it
        // detached until setEmptyView attaches it.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        initAdapter();
        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        integral = SPUtil.read("integral", "integral", 0);
        tvTotal.setText("积分余额：" + integral);
        // Must exist before refresh(), which sets fields on it. The page size is fixed at 10 for
        // every request.
        requestBody = new IntegralShopListRequest(String.valueOf(pageSize));
        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the balance when the user comes back, for example after IntegralOrderActivity
        // stores a new balance following an exchange.
        integral = SPUtil.read("integral", "integral", 0);
        tvTotal.setText("积分余额：" + integral);
    }

    private void initAdapter() {
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new IntegralShopListAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    private void initListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves first, so loadMore() sends the next page. After page 1 it
                // sends "2".
                pageIndex++;
                loadMore();
            }
        }, recyclerview);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position indexes the adapter's current rows, which include every page
                // appended so far. The goods id is passed to the detail screen as the "goodsId"
                // extra.
                IntegralShopListBean.RecordsBean recordsBeans = mAdapter.getData().get(position);
                int goodsId = recordsBeans.getId();
                Intent intent = new Intent(mContext, IntegralGoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
            }
        });
    }

    private void refresh() {
        // The counter is reset as well as the request, so getShopList treats the response as a
        // fresh first page and replaces the rows.
        pageIndex = 1;
        requestBody.setPageIndex(String.valueOf(1));
        requestBody.setSortStauts(sortStauts);
        presenter.getShopList(requestBody);
    }

    private void loadMore() {
        requestBody.setPageIndex(String.valueOf(pageIndex));
        presenter.getShopList(requestBody);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getShopList(IntegralShopListBean bean) {
        int pages = bean.getPages();
        List<IntegralShopListBean.RecordsBean> records = bean.getRecords();
        // A first page replaces all rows and turns load-more back on, since a previous loadMoreEnd
        // may have stopped it.
        if (pageIndex == 1) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            if (records.size() > 0) {
                mAdapter.setNewData(records);
            } else {
                // An empty first page clears the old data and shows the empty view.
                mAdapter.setNewData(records);
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            // Later pages are appended after the rows already shown.
            mAdapter.addData(records);
        }
        // Paging stops when the requested page equals the reported page count. For example, with
        // pages 3, the response to page 3 ends load-more and shows the end footer, because false
        // keeps it visible. If pages is 0, page 1 never equals it, so only loadMoreComplete runs.
        if (pageIndex == pages) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_total) {
            ARouter.getInstance().build("/mine/Myintegralactuivity/").navigation();
        } else if (v.getId() == R.id.tv_recommend) {
            setRecommend();
        } else if (v.getId() == R.id.ll_rank) {
            setRank();
        }
    }

    private void setRecommend() {
        // Choosing recommend always returns to time order, resets the rank icon and highlights
        // this tab.
        sortStauts = "timeSort";
        tvRecommend.setTextColor(Color.parseColor("#2F82FF"));
        tvRank.setTextColor(Color.parseColor("#404040"));
        ivRank.setImageResource(R.mipmap.rank_normal);
        refresh();
    }

    private void setRank() {
        tvRecommend.setTextColor(Color.parseColor("#404040"));
        tvRank.setTextColor(Color.parseColor("#2F82FF"));
        // Each tap cycles the rank sort: from "timeSort" it goes to "up", and after that it
        // alternates between "down" and "up". For example, the first tap after recommend gives
        // "up" and the next gives "down".
        if (sortStauts.equals("timeSort")) {
            sortStauts = "up";
            ivRank.setImageResource(R.mipmap.rank_up);
        } else if (sortStauts.equals("up")) {
            sortStauts = "down";
            ivRank.setImageResource(R.mipmap.rank_down);
        } else if (sortStauts.equals("down")) {
            sortStauts = "up";
            ivRank.setImageResource(R.mipmap.rank_up);
        }
        refresh();
    }
}
