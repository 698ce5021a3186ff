/*
 * Shows a paged list of wallet income and expense records, which MyWalletListPresenter delivers
 * through the getWalletListInfo callback. initView sets up the views, the adapter and the
 * listeners. initData then builds the shared page request and fetches page 1. Pull-to-refresh
 * resets pageIndex to 1 and load-more increments it, and both reuse the same request body. The
 * callback uses pageIndex to decide whether to replace or append rows and whether loading more
 * should stop.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.request.CommonEmptyPageRequest;
import com.evteren.mine.adapter.MyWalletListAdapter;
import com.evteren.mine.bean.response.MyWalletListInfoResponse;
import com.evteren.mine.contract.MyWalletListContract;
import com.evteren.mine.presenter.MyWalletListPresenter;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;

/**
 * 描述：收支明细
 */
public class MoneyDetailActivity extends BaseMVPActivity<MyWalletListPresenter> implements MyWalletListContract.View, View.OnClickListener {

    /**
     * 返回
     */
    private RelativeLayout rl_back;
    /**
     * 标题
     */
    private TextView tv_title;
    //刷新
    private SwipeRefreshLayout smartRefresh;
    //空布局
    private View notDataView;
    /**
     * recyclerView
     */
    private RecyclerView recyclerView;
    /**
     * 适配器
     */
    private MyWalletListAdapter adapter;
    /**
     * 默认1
     */
    private int pageIndex = 1;
    /**
     * 默认10
     */
    private int pageSize = 10;
    /**
     * Created in initData with the fixed page size and reused for every fetch. Only its page index
     * changes between requests, so getData must not run before initData has created it.
     */
    private CommonEmptyPageRequest body;

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_money_detail;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收支明细");
        recyclerView = findViewById(R.id.recyclerView);
        smartRefresh = findViewById(R.id.smartRefresh);
        rl_back.setOnClickListener(this);

        // Inflated against the RecyclerView's parent without attaching it, so it can later be
        // handed to the adapter as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        initListener();
    }

    private void initListener() {
        smartRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });

        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);
    }

    /**
     * 初始化recyclerView
     */
    private void initAdapter() {
        adapter = new MyWalletListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        // Copies the current pageIndex into the shared request just before sending, so a refresh
        // asks for page 1 and a load-more asks for the next page.
        body.setPageIndex(pageIndex);
        presenter.getWalletListInfo(body);
    }

    @Override
    protected MyWalletListPresenter createPresenter() {
        return new MyWalletListPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        body = new CommonEmptyPageRequest(pageSize);
        getData();
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showLoading() {

    }

    /**
     * 钱包收支明细
     */
    @Override
    public void getWalletListInfo(MyWalletListInfoResponse result) {
        if (result != null) {
            List<MyWalletListInfoResponse.DataBean> list = result.getData();
            // 最后一页的页码
            int total = result.getLastPage();
            // Page 1 means the first load or a pull-to-refresh. Re-enable load-more, stop the
            // refresh spinner and replace the list, showing the empty view when no records came
            // back.
            if (pageIndex == 1) {
                adapter.setEnableLoadMore(true);
                smartRefresh.setRefreshing(false);
                if (list.size() > 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(notDataView);
                }
            } else if (list.size() > 0) {
                adapter.addData(list);
            }
            // Compared against the last page number from the server. With lastPage 3, receiving
            // page 3 ends load-more, while pages 1 and 2 only finish the current load so another
            // can be triggered.
            if (pageIndex == total) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

}
