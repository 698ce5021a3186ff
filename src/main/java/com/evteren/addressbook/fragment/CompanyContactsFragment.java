/*
 * Shows a company's contacts as a paged list, with pageIndex and isRefresh shared between the
 * request side and the response side. refreshData or the load-more listener sets isRefresh and
 * calls request, which works out the page to fetch. The presenter answers through getContacts,
 * which advances pageIndex, replaces or extends the adapter data and decides whether more pages
 * may load. hideLoading stops both loading indicators.
 */
package com.evteren.addressbook.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.adapter.CompanyContactsAdapter;
import com.evteren.addressbook.bean.request.CompanyCommentBody;
import com.evteren.addressbook.bean.response.CompanyContactsBean;
import com.evteren.addressbook.contract.CompanyContactsContract;
import com.evteren.addressbook.present.CompanyContactsPresent;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.twomodule.R;

import java.util.List;

/**
 * 联系人 tab of the company home page: the company's contacts (avatar, name, job). The company id comes in the arguments under "companyId" (CompanyActivity
 * opens this page through ARouter with withInt("companyId", id)). Pull to refresh reloads page 1;
 * scrolling to the end loads the next page until the last page the server reported.
 */
public class CompanyContactsFragment extends BaseLazyLoadFragment<CompanyContactsPresent> implements CompanyContactsContract.View {

    protected SwipeRefreshLayout refresh;
    protected RecyclerView recyclerview;

    private CompanyContactsAdapter mAdapter;
    private View notDataView;
    /**
     * Stays 0 when the arguments or the key are missing, and the request is still sent with it.
     */
    private int companyId;
    /**
     * The last page the adapter holds; it moves only when a load-more answer arrives, so a
     * load-more that brings no answer asks for the same page again.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean isRefresh = true;

    @Override
    protected CompanyContactsPresent createPresenter() {
        return new CompanyContactsPresent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_page;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        companyId = arguments != null ? arguments.getInt("companyId", 0) : 0;
        refresh = view.findViewById(R.id.refresh);
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CompanyContactsAdapter();
        recyclerview.setAdapter(mAdapter);
        // Inflated against the list's parent without attaching, so it gets proper layout params;
        // it is shown only when a refresh brings no records.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                request();
            }
        }, recyclerview);
    }

    @Override
    protected void initData() {
        refreshData();
    }

    /**
     * Starts again from page 1; load-more stays off until that page has arrived.
     */
    private void refreshData() {
        isRefresh = true;
        pageIndex = 1;
        // Turned off so a load-more cannot fire while page 1 is still loading and mix in its
        // results; the refresh branch of getContacts turns it back on.
        mAdapter.setEnableLoadMore(false);
        request();
    }

    private void request() {
        // Asks for page 1 on a reload and for the page after the last one shown on load more; the
        // contacts request is built with CompanyCommentBody from the company id, page and size.
        presenter.getContacts(new CompanyCommentBody(companyId, isRefresh ? pageIndex : pageIndex + 1, pageSize));
    }

    @Override
    public void getContacts(CompanyContactsBean bean) {
        List<CompanyContactsBean.RecordsBean> list = bean == null ? null : bean.getRecords();
        // A null bean counts as zero pages and no data, so a refresh shows the empty view and
        // loading more ends.
        int totalPage = bean == null ? 0 : bean.getPages();
        boolean hasData = list != null && list.size() > 0;
        // Advances for each load-more answer, empty or not, matching the pageIndex + 1 that
        // request sent.
        if (!isRefresh) {
            pageIndex++;
        }
        if (isRefresh) {
            refresh.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            if (hasData) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
            }
        } else if (hasData) {
            mAdapter.addData(list);
        }
        // The last page (or an empty one) ends loading more.
        if (pageIndex >= totalPage || !hasData) {
            mAdapter.loadMoreComplete();
            // Passing isRefresh hides the end footer when page 1 is already the last, and shows it
            // after a load-more page. With 3 pages, pages 1 and 2 only complete; the answer for
            // page 3 makes pageIndex 3 and ends.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh spinner when the request failed.
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        if (mAdapter != null && !isRefresh) {
            mAdapter.loadMoreComplete();
        }
    }
}
