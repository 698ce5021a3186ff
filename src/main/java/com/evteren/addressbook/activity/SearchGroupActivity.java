/*
 * Runs a two-stage group search. Each edit of the search box asks the presenter for joined groups
 * first. The searchJoin callback fills a header list, showing five and keeping the rest behind a
 * "more" button, then calls refresh() to request page 1 of groups not yet joined. searchUnJoin
 * replaces or appends that paged list depending on isRefresh. Tapping join on an unjoined group
 * stores its name and photo and sends a join request, and a successful joinGroup callback opens
 * that group's chat using the remembered gid and gname.
 */
package com.evteren.addressbook.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.adapter.SearchJoinGroupAdapter;
import com.evteren.addressbook.adapter.SearchUnJoinGroupAdapter;
import com.evteren.addressbook.bean.request.JoinGroupBody;
import com.evteren.addressbook.bean.request.SearchGroupBody;
import com.evteren.addressbook.bean.request.SearchUnJoinGroupBody;
import com.evteren.addressbook.bean.response.SearchJoinGroupBean;
import com.evteren.addressbook.bean.response.SearchUnJoinGroupBean;
import com.evteren.addressbook.contract.SearchGroupContract;
import com.evteren.addressbook.present.SearchGroupPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupActivity extends BaseMVPActivity<SearchGroupPresent> implements SearchGroupContract.View, View.OnClickListener {


    protected EditText etSearch;
    protected TextView tvCancel;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    private View headView;
    /**
     * Last trimmed search text. Empty means no search is active, and the refresh listener, both
     * search callbacks and onRestart check it before doing anything.
     */
    private String searchText;
    private int pageSize = 10;
    /**
     * Starts at 1. refresh() resets it and each load-more request increments it before sending,
     * and searchUnJoin compares it with the server's page count.
     */
    private int pageIndex = 1;
    /**
     * Set by refresh() and loadMore() so searchUnJoin knows whether to replace the list or append
     * to it.
     */
    private boolean isRefresh = true;

    private SearchJoinGroupAdapter joinGroupAdapter;
    private SearchUnJoinGroupAdapter mAdapter;
    /**
     * First five joined groups shown in the header. unShowList holds the rest until tvMore is
     * tapped.
     */
    private List<SearchJoinGroupBean.RecordsBean> showList;
    private List<SearchJoinGroupBean.RecordsBean> unShowList;
    protected RecyclerView rvJoin;
    protected LinearLayout llJoin;
    protected TextView tvJoin;
    protected LinearLayout llHead;
    protected TextView tvMore;
    private View notDataView;
    private String uuid;
    /**
     * Remembered from the last tapped join button so the asynchronous joinGroup callback knows
     * which chat to open.
     */
    private String gid;
    private String gname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_group;
    }


    @Override
    public void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        // Inflated against the RecyclerView's parent without attaching, so it can be added as the
        // adapter header in initAdapter.
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_search_group, (ViewGroup) recyclerview.getParent(), false);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        llHead = (LinearLayout) headView.findViewById(R.id.ll_head);
        tvJoin = (TextView) headView.findViewById(R.id.tv_join);

        tvMore = (TextView) headView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
        llJoin = (LinearLayout) headView.findViewById(R.id.ll_join);
        rvJoin = (RecyclerView) headView.findViewById(R.id.rv_join);

        // initAdapter must run first because initListener attaches listeners to both adapters.
        initAdapter();
        initListener();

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
            public void afterTextChanged(Editable s) {
                // Fires on every change, including setText from initData and onRestart, so those
                // calls also start a search.
                searchText = s.toString().trim();
                // Clearing the box hides the joined-groups header and empties the unjoined list
                // instead of querying.
                if (TextUtils.isEmpty(searchText)) {
                    llHead.setVisibility(View.GONE);
                    mAdapter.setNewData(new ArrayList<>());
                    mAdapter.setEmptyView(notDataView);
                } else {
                    SearchGroupBody body = new SearchGroupBody(searchText);
                    // Only joined groups are requested here. The unjoined search is chained from
                    // the searchJoin callback.
                    presenter.searchJoin(body);
                }
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // There is nothing to reload without search text, so the spinner is stopped at
                // once rather than left spinning.
                if (TextUtils.isEmpty(searchText)) {
                    refresh.setRefreshing(false);
                } else {
                    refresh();
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request because loadMore() sends the current
                // pageIndex.
                pageIndex++;
                loadMore();
            }
        }, recyclerview);

        joinGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchJoinGroupBean.RecordsBean recordsBean = joinGroupAdapter.getData().get(position);
                String gid = recordsBean.getGid();
                String gname = recordsBean.getGname();
                RongIM.getInstance().startGroupChat(mContext, gid, gname);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_join) {
                    // The join button lives inside an item, so the child-click listener checks the
                    // view id before acting.
                    SearchUnJoinGroupBean.RecordsBean recordsBean = mAdapter.getData().get(position);
                    gid = recordsBean.getGid();
                    gname = recordsBean.getGname();
                    String photo = recordsBean.getPhoto();
                    // Name and photo are written via SPUtil under the group id before the join
                    // request is sent.
                    SPUtil.write(gid, "name", gname);
                    SPUtil.write(gid, "photo", photo);
                    // uuid comes from initData. Empty if no user id was stored.
                    JoinGroupBody body = new JoinGroupBody(uuid, gid);
                    presenter.joinGroup(body);
                }
            }
        });

    }

    private void refresh() {
        //下拉刷新
        isRefresh = true;
        pageIndex = 1;
        // Load-more stays off while page 1 reloads so a later page cannot be requested at the same
        // time. searchUnJoin turns it back on when the refresh result arrives.
        mAdapter.setEnableLoadMore(false);
        SearchUnJoinGroupBody body = new SearchUnJoinGroupBody(pageSize + "");
        body.setSearchContent(searchText);
        body.setPageIndex(pageIndex + "");
        presenter.searchUnJoin(body);
    }

    private void loadMore() {
        isRefresh = false;
        SearchUnJoinGroupBody body = new SearchUnJoinGroupBody(pageSize + "");
        body.setSearchContent(searchText);
        body.setPageIndex(pageIndex + "");
        presenter.searchUnJoin(body);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvJoin.setLayoutManager(manager);
        joinGroupAdapter = new SearchJoinGroupAdapter();
        rvJoin.setAdapter(joinGroupAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(manager1);
        mAdapter = new SearchUnJoinGroupAdapter();
        // The joined-groups section is a header of the unjoined list, so both scroll together.
        mAdapter.addHeaderView(headView);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        String searchContent = getIntent().getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            // Setting the text triggers the TextWatcher, which starts the search for the passed-in
            // content.
            etSearch.setText(searchContent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(searchText)) {
            // Re-setting the same text re-fires the TextWatcher, so both searches run again when
            // the screen returns.
            etSearch.setText(searchText);
        }
    }

    @Override
    protected SearchGroupPresent createPresenter() {
        return new SearchGroupPresent();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void searchJoin(SearchJoinGroupBean bean) {

        List<SearchJoinGroupBean.RecordsBean> joinList = bean.getRecords();
        // New lists on every result, so groups from an earlier search are never appended by the
        // "more" button.
        showList = new ArrayList<>();
        unShowList = new ArrayList<>();

        int total = joinList.size();
        // The title counts every joined group, not just the five shown.
        tvJoin.setText("已加入群聊（" + total + ")");
        //非空判断
        if (!CollectionUtils.isNullOrEmpty(joinList)) {
            llHead.setVisibility(View.VISIBLE);
            // For example, 8 results put indices 0–4 in showList and 5–7 in unShowList, and make
            // the "more" button visible.
            if (total > 5) {
                llJoin.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);

                for (int i = 0; i < total; i++) {
                    if (i < 5) {
                        showList.add(joinList.get(i));
                    } else {
                        unShowList.add(joinList.get(i));
                    }
                }
                joinGroupAdapter.setNewData(showList);

            } else if (total > 0 && total <= 5) {
                llJoin.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
                showList.addAll(joinList);
                joinGroupAdapter.setNewData(showList);
            }
        } else {
            //都为空时隐藏整个头布局
            llHead.setVisibility(View.GONE);
            showList.clear();
            unShowList.clear();
            llJoin.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            joinGroupAdapter.setNewData(joinList);
        }
        joinGroupAdapter.notifyDataSetChanged();

        //搜索内容不为空时开始搜索未加入的群组
        if (!TextUtils.isEmpty(searchText)) {
            // The unjoined search starts only after this result, so showList is already set when
            // searchUnJoin checks it.
            refresh();
        }

    }

    @Override
    public void searchUnJoin(SearchUnJoinGroupBean bean) {
        // If the text was cleared while the request was in flight, the response is dropped and the
        // empty state is shown.
        if (TextUtils.isEmpty(searchText)) {
            llHead.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.setEmptyView(notDataView);
            return;
        }
        List<SearchUnJoinGroupBean.RecordsBean> unJoinList = bean.getRecords();
        int pages = bean.getPages();
        if (isRefresh) {
            //刷新
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            // An empty page 1 shows the empty view. When joined groups exist,
            // setHeaderAndEmpty(true) keeps the header visible alongside it.
            if (unJoinList.size() > 0) {
                mAdapter.setNewData(unJoinList);
            } else {
                if (CollectionUtils.isNullOrEmpty(showList)) {
                    mAdapter.setNewData(unJoinList);
                    mAdapter.setEmptyView(notDataView);
                } else {
                    mAdapter.setNewData(unJoinList);
                    mAdapter.setEmptyView(notDataView);
                    mAdapter.setHeaderAndEmpty(true);
                }
            }
        } else {
            // A load-more page is appended only if it has records.
            if (unJoinList.size() > 0) {
                mAdapter.addData(unJoinList);
            }
        }

        // For example, with pages = 3, reaching pageIndex 3 calls loadMoreEnd so no further page
        // is requested. Otherwise loadMoreComplete lets the next scroll trigger another load.
        if (pageIndex == pages) {
            //加载完毕
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void joinGroup(BaseResponse bean) {
        ToastUitl.showShort(bean.getMsg());
        // Code 0 means success. The message is shown either way.
        if (bean.getCode() == 0) {
            RongIM.getInstance().startGroupChat(mContext, gid, gname);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_more) {
            // Reveals the joined groups held back by searchJoin. The button is then hidden so they
            // are added only once.
            joinGroupAdapter.addData(unShowList);
            tvMore.setVisibility(View.GONE);
        }
    }
}
