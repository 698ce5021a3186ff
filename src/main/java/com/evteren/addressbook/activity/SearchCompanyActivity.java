/*
 * Searches companies by name as the user types and shows the matches in a paged list with
 * pull-to-refresh. Each non-empty edit, pull or load-more request builds a CompanyListBody from
 * searchText, pageSize and pageIndex and passes it to the presenter, and the contract's search
 * callback receives the result. The isRefresh flag is set just before each request, and it tells
 * that callback whether to replace the rows or append to them. Comparing pageIndex with the
 * reply's page count decides whether loading more stops. Tapping a row routes to the company
 * screen with that row's id.
 */
package com.evteren.addressbook.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.adapter.SearchCompanyAdapter;
import com.evteren.addressbook.bean.request.CompanyListBody;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.addressbook.contract.SearchCompanyContract;
import com.evteren.addressbook.present.SearchCompanyPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;

import java.util.List;

/**
 * 描述:通讯录--搜索公司
 */
public class SearchCompanyActivity extends BaseMVPActivity<SearchCompanyPresent> implements SearchCompanyContract.View, View.OnClickListener {

    protected EditText etSearch;
    protected TextView tvSearch;
    protected RecyclerView recyclerview;

    private String uuid;//自己的uuid

    private int pageSize = 10;//每页显示条数
    /**
     * Page numbers start at 1; refresh() resets this to 1, and a load-more increments it before
     * its request is built.
     */
    private int pageIndex = 1;//当前页
    /**
     * True while a first-page request is out and false for a load-more, so search() knows whether
     * to replace the adapter data or add to it.
     */
    private boolean isRefresh = true;

    private SearchCompanyAdapter mAdapter;
    private View notDataView;
    protected SwipeRefreshLayout refresh;
    /**
     * Holds only the records of the latest reply, not every row shown after load-more has appended
     * pages.
     */
    private List<CompanyListBean.RecordsBean> list;
    /**
     * Taken from the reply's page count and compared with pageIndex to end loading more.
     */
    private int totalPage;
    private String searchText;

    @Override
    protected SearchCompanyPresent createPresenter() {
        return new SearchCompanyPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_company;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);

        // Inflated against the list's parent for layout params but not attached; it becomes the
        // adapter's empty view when a first page comes back with no records.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        refresh = findViewById(R.id.refresh);

        initAdapter();
        initListener();
    }

    private void initAdapter() {
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(verticalLayoutManager);
        mAdapter = new SearchCompanyAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        String searchContent = getIntent().getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            // When the watcher from initListener is already attached, setting the text here starts
            // a search for the passed-in content straight away.
            etSearch.setText(searchContent);
        }
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so input made only of spaces counts as empty and clears the list
                // instead of searching.
                searchText = editable.toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    refresh();
                } else {
                    // The list stays null until the first reply, so it is only cleared when one
                    // has arrived.
                    if (list != null) {
                        list.clear();
                    }
                    mAdapter.setNewData(list);
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull with an empty box sends no request and only stops the spinner.
                if (TextUtils.isEmpty(searchText)) {
                    refresh.setRefreshing(false);
                } else {
                    pageIndex = 1;
                    refresh();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, so after the first page the next
                // request asks for page 2.
                pageIndex++;
                loadMore();
            }
        }, recyclerview);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's full data, including pages appended by
                // load-more.
                CompanyListBean.RecordsBean bean = mAdapter.getData().get(position);
                int companyId = bean.getId();
                ARouter.getInstance().build("/address/CompanyActivity/").withInt("id", companyId).navigation();
            }
        });
    }

    private void refresh() {
        isRefresh = true;
        // Load-more is switched off while the first page is requested, so a scroll cannot ask for
        // a later page before this reply replaces the rows; search() switches it back on.
        mAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        CompanyListBody body = new CompanyListBody();
        body.setPageIndex(pageIndex);
        body.setPageSize(pageSize);
        body.setCompanyName(searchText);
        presenter.search(body);
    }

    private void loadMore() {
        isRefresh = false;
        CompanyListBody body = new CompanyListBody();
        body.setPageIndex(pageIndex);
        body.setPageSize(pageSize);
        body.setCompanyName(searchText);
        presenter.search(body);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void search(CompanyListBean bean) {
        // A reply that comes after the box was cleared is not shown.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        list = bean.getRecords();
        totalPage = bean.getPages();
        // A refresh replaces the rows and stops the spinner, while a load-more only appends
        // non-empty pages.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                list.clear();
                mAdapter.setNewData(list);
                // With no records, the empty view is shown in place of the rows.
                mAdapter.setEmptyView(notDataView);
                mAdapter.notifyDataSetChanged();
            }

        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        // With 3 pages, the third reply leaves pageIndex at 3, which equals totalPage, so loading
        // more ends; on pages 1 and 2, only loadMoreComplete runs, and the next scroll asks for
        // the following page.
        if (pageIndex == totalPage) {
            mAdapter.loadMoreComplete();
            // Passing false keeps the end-of-list footer visible rather than hiding it.
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // This button closes the screen; searching itself is driven by text changes.
        if (v.getId() == R.id.tv_search) {
            finish();
        }
    }
}
