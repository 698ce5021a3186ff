/*
 * Shows a paged list of companies that the presenter fetches, with pull-to-refresh,
 * scroll-to-load-more and a tap that opens a company by its id through ARouter. Paging state lives
 * in pageIndex and isRefresh. refresh() or loadMore() sets these just before asking the presenter,
 * and the getCompany callback reads them to decide whether to replace or append rows and whether
 * paging has ended. The right-hand title button reads the person and company states stored under
 * "userInfo". It either asks the presenter for a status check, whose checkStatus callback opens an
 * upload screen, or shows a dialog that routes to a certification page.
 */
package com.evteren.addressbook.activity;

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
import com.evteren.addressbook.adapter.CompanyListAdapter;
import com.evteren.addressbook.bean.request.CompanyListBody;
import com.evteren.addressbook.bean.response.CheckStatusBean;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.addressbook.contract.CompanyListContract;
import com.evteren.addressbook.present.CompanyListPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.List;

/**
 * The presenter answers requests through the two View callbacks, getCompany and checkStatus, while
 * onClick handles the back, right-button and search taps.
 */
public class CompanyListActivity extends BaseMVPActivity<CompanyListPresent> implements CompanyListContract.View, View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected RelativeLayout rlSearch;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    /**
     * Sent as the page size with every list request.
     */
    private int pageSize = 10;
    /**
     * A 1-based page number: refresh() resets it to 1, and the load-more listener increments it
     * before calling loadMore().
     */
    private int pageIndex = 1;
    /**
     * Set by refresh() or loadMore() just before a request, so that getCompany knows whether the
     * response replaces the list or is appended to it.
     */
    private boolean isRefresh = true;

    /**
     * Holds only the records of the most recent response; the adapter keeps the accumulated rows.
     */
    private List<CompanyListBean.RecordsBean> list;
    private CompanyListAdapter mAdapter;
    private View notDataView;
    private String uuid;
    /**
     * The page count from the last response, compared with pageIndex to detect the final page.
     */
    private int totalPage;

    /**
     * Read from SPUtil in initData with a default of "", which matches none of the branches in
     * initData or isPersonAuth.
     */
    private String personstate;
    private String companystate;

    /**
     * Kept from the last checkStatus response and forwarded as the "reason" extra only for a
     * refused status.
     */
    private String reason;

    @Override
    protected CompanyListPresent createPresenter() {
        return new CompanyListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("企业黄页");
        tvRight = (TextView) findViewById(R.id.tv_right);
        rlTvRight = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rlTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("我要入驻");
        tvRight.setTextColor(getResources().getColor(R.color.text_0083ff));
        rlTvRight.setOnClickListener(this);

        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(this);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);

        // Inflated against the list's parent for layout params but not attached; it appears only
        // once set as the adapter's empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        // initAdapter must run first, because setListener registers listeners on mAdapter.
        initAdapter();
        setListener();

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(manager);
        mAdapter = new CompanyListAdapter();
        recyclerview.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        personstate = SPUtil.read("userInfo", "personstate", "");
        companystate = SPUtil.read("userInfo", "companystate", "");
        // The upload-case label is shown only when both states are "1"; every other combination
        // keeps the settle-in label.
        if ("1".equals(personstate)) {
            if ("1".equals(companystate)) {
                tvRight.setText("上传公司案例");
            } else {
                tvRight.setText("我要入驻");
            }
        } else {
            tvRight.setText("我要入驻");
        }
        // Loads the first page as soon as the stored states are known.
        refresh();
    }

    private void setListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                refresh();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment happens before loadMore() reads pageIndex, so after page 1 has
                // loaded the next request asks for page 2.
                pageIndex++;
                loadMore();
            }
        }, recyclerview);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which after appends spans every loaded
                // page, not just the latest one.
                int id = ((CompanyListBean.RecordsBean) mAdapter.getData().get(position)).getId();
                ARouter.getInstance().build("/address/CompanyActivity/").withInt("id", id).navigation();
            }
        });
    }

    private void refresh() {
        isRefresh = true;
        // Stops load-more from firing while the page-1 request is in flight; getCompany turns it
        // back on.
        mAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        CompanyListBody body = new CompanyListBody();
        body.setPageIndex(pageIndex);
        body.setPageSize(pageSize);
        presenter.getCompany(body);
    }

    private void loadMore() {
        isRefresh = false;
        CompanyListBody body = new CompanyListBody();
        body.setPageIndex(pageIndex);
        body.setPageSize(pageSize);
        presenter.getCompany(body);
    }

    @Override
    public void getCompany(CompanyListBean bean) {
        list = bean.getRecords();
        totalPage = bean.getPages();

        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            // A refresh with records replaces the adapter data, and an empty refresh shows
            // notDataView instead.
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.setEmptyView(notDataView);
            }

        } else {
            // An empty follow-up page adds nothing but still completes the load-more cycle below.
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }

        // With pages = 3, loading page 3 makes pageIndex equal 3, so loadMoreEnd(false) stops
        // further requests and keeps the end-of-list footer visible.
        if (pageIndex == totalPage) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void checkStatus(CheckStatusBean bean) {
        // unapply and pass both open UploadCaseActivity, while apply and refuse open
        // UploadStatusActivity with a "status" extra; any other status opens nothing.
        CheckStatus status = bean.getStatus();
        reason = bean.getReason();
        if (CheckStatus.unapply.equals(status)) {
            startActivity(new Intent(this, UploadCaseActivity.class));
        } else if (CheckStatus.apply.equals(status)) {
            Intent intent = new Intent(this, UploadStatusActivity.class);
            intent.putExtra("status", "apply");
            startActivity(intent);
        } else if (CheckStatus.pass.equals(status)) {
            startActivity(new Intent(this, UploadCaseActivity.class));
        } else if (CheckStatus.refuse.equals(status)) {
            Intent intent = new Intent(this, UploadStatusActivity.class);
            intent.putExtra("status", "refuse");
            intent.putExtra("reason", reason);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        // The three clickable views are told apart by id.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_tv_right) {
            //是否需要个人认证
            isPersonAuth();
        } else if (v.getId() == R.id.rl_search) {
            startActivity(new Intent(mContext, SearchCompanyActivity.class));
        }
    }

    private void isPersonAuth() {
        // The presenter status check runs only when both states are "1". The values "2", "3" and
        // "4" each show a dialog whose button routes to the company or personal certification
        // page, and any other value does nothing.
        if ("1".equals(personstate)) {
            if ("1".equals(companystate)) {
                presenter.checkStatus();
            } else if ("2".equals(companystate)) {
                showDialog("您的企业认证消息已被拒绝", "查看", "/mine/companyauth/");
            } else if ("4".equals(companystate)) {
                showDialog("您当前还未进行企业认证，请前往认证。", "立即认证", "/mine/companyauth/");
            } else if ("3".equals(companystate)) {
                showDialog("您的企业认证消息正在审核中", "查看", "/mine/companyauth/");
            }

        } else if ("2".equals(personstate)) {
            showDialog("您的实名认证消息已被拒绝", "查看", "/mine/personauth/");
        } else if ("4".equals(personstate)) {
            showDialog("您当前还未进行实名认证，请前往认证。", "立即实名", "/mine/personauth/");
        } else if ("3".equals(personstate)) {
            showDialog("您的实名认证消息正在审核中", "查看", "/mine/personauth/");
        }

    }

    /**
     * Both button listeners return false, which lets the dialog close after the click.
     */
    private void showDialog(String message, String button, String path) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage(message)
                .setCancelButton("取消", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                })
                .setOkButton(button, new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // path is one of the certification routes passed in by isPersonAuth.
                        ARouter.getInstance().build(path).navigation();
                        return false;
                    }
                })
                .show();
    }


    /**
     * Requests show no separate indicator; during a refresh the only feedback is the swipe
     * spinner, which getCompany stops.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
