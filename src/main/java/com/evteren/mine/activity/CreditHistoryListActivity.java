/*
 * Shows the user's credit rating and a paged list of credit history records. initData reads cached
 * auth states and scores from the "userInfo" preferences; only an approved personal state ("1")
 * renders the star rating and requests page 1, and any other state shows the not-authenticated
 * panel. requestData sends the current pageIndex to the presenter, and the response returns
 * through getCreditHistoryListData, which replaces or appends adapter rows depending on that same
 * pageIndex. pageIndex is shared by the refresh listener, the load-more listener and the response
 * handler, and hideLoading re-enables the refresh gesture that load-more switches off.
 */
package com.evteren.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.mine.adapter.CreditHistoryListAdapter;
import com.evteren.mine.bean.request.CreditHistoryListRequest;
import com.evteren.mine.bean.response.CreditHistoryListResponse;
import com.evteren.mine.contract.CreditHistoryContract;
import com.evteren.mine.presenter.CreditHistoryPresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CreditHistoryListActivity extends BaseMVPActivity<CreditHistoryPresenter> implements CreditHistoryContract.View, View.OnClickListener{

    private RelativeLayout rl_back, rl_credit_top;
    private TextView tv_credit_top, tv_title, tv_type_name, tv_type_right, tv_type_bottom;
    private LinearLayout ll_person_auth_success, ll_person_auth_no;
    private ScaleRatingBar ratingbar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout smartRefresh;
    /**
     * One-based page number of the most recent request; the response handler reads it to decide
     * between replacing and appending rows.
     */
    private int pageIndex = 1;

    private CreditHistoryListAdapter creditHistoryListAdapter;

    @Override
    protected CreditHistoryPresenter createPresenter() {
        return new CreditHistoryPresenter();
    }

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_credit_history;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_credit_top = findViewById(R.id.rl_credit_top);
        tv_title = findViewById(R.id.tv_title);
        tv_credit_top = findViewById(R.id.tv_credit_top);
        ll_person_auth_success = findViewById(R.id.ll_person_auth_success);
        tv_type_name = findViewById(R.id.tv_type_name);
        ratingbar = findViewById(R.id.ratingbar);
        tv_type_right = findViewById(R.id.tv_type_right);
        ll_person_auth_no = findViewById(R.id.ll_person_auth_no);

        smartRefresh = findViewById(R.id.smartRefresh);
        tv_type_bottom = findViewById(R.id.tv_type_bottom);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        creditHistoryListAdapter = new CreditHistoryListAdapter(R.layout.item_credit_history);
        recyclerView.setAdapter(creditHistoryListAdapter);

        rl_back.setOnClickListener(this);
        tv_credit_top.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(() -> {
            // A refresh restarts from the first page, so the response replaces the list instead of
            // appending to it.
            pageIndex = 1;
            requestData();
        });
        creditHistoryListAdapter.setOnLoadMoreListener(() -> {
            // The page number is advanced before the request, so the response handler sees the new
            // page and appends. Blocking refresh here keeps a refresh from resetting the shared
            // pageIndex to 1 while this page is still loading.
            pageIndex++;
            // Pull-to-refresh stays off until this page's response has been handled.
            smartRefresh.setEnabled(false);
            requestData();
        }, recyclerView);
        tv_title.setText("信誉等级");
    }

    @Override
    protected void initData() {
        super.initData();

        // Missing keys fall back to "" or 0, so a user with nothing cached lands in the
        // not-authenticated branch.
        String personstate = SPUtil.read("userInfo", "personstate", "");//个人认证状态 1:审核通过
        String companystate = SPUtil.read("userInfo", "companystate", "");//企业认证状态 1:审核通过
        int personcredit = SPUtil.read("userInfo", "personcredit", 0);//个人信誉分
        int companycredit = SPUtil.read("userInfo", "companycredit", 0);//企业信誉分

        if("1".equals(personstate)){
            rl_credit_top.setVisibility(View.VISIBLE);
            ll_person_auth_success.setVisibility(View.VISIBLE);
            // The company state is checked only after personal approval; when both are approved,
            // the company score replaces the personal score for the label and the stars.
            if("1".equals(companystate)){
                tv_type_name.setText("企业信誉等级");
                personcredit = companycredit;
            }else{
                tv_type_name.setText("个人信誉等级");
            }
            tv_type_right.setText("( " + personcredit + " 分)");
            // Each full 10-point band adds half a star: a score of 47 falls in 40–49 and gives
            // 2.0, and any score of 100 or more gives 5.0. A negative score matches no branch and
            // leaves the rating bar unchanged.
            if(personcredit >= 0 && personcredit < 10){
                ratingbar.setRating(0);
            }else if(personcredit >= 10 && personcredit < 20){
                ratingbar.setRating((float) 0.5);
            }else if(personcredit >= 20 && personcredit < 30){
                ratingbar.setRating((float) 1.0);
            }else if(personcredit >= 30 && personcredit < 40){
                ratingbar.setRating((float) 1.5);
            }else if(personcredit >= 40 && personcredit < 50){
                ratingbar.setRating((float)2.0);
            }else if(personcredit >= 50 && personcredit <60){
                ratingbar.setRating((float)2.5);
            }else if(personcredit >= 60 && personcredit < 70){
                ratingbar.setRating((float)3.0);
            }else if(personcredit >= 70 && personcredit < 80){
                ratingbar.setRating((float)3.5);
            }else if(personcredit >= 80 && personcredit < 90){
                ratingbar.setRating((float)4.0);
            }else if(personcredit >= 90 && personcredit < 100){
                ratingbar.setRating((float)4.5);
            }else if(personcredit >= 100){
                ratingbar.setRating((float)5.0);
            }
            requestData();
        }else{
            rl_credit_top.setVisibility(View.VISIBLE);
            ll_person_auth_no.setVisibility(View.VISIBLE);
        }

    }

    private void requestData() {
        // Each request asks for the current page with a fixed size of 10 rows.
        CreditHistoryListRequest creditHistoryListRequest = new CreditHistoryListRequest();
        creditHistoryListRequest.setPageIndex(pageIndex);
        creditHistoryListRequest.setPageSize(10);
        presenter.getCreditHistoryListData(creditHistoryListRequest);
    }

    @Override
    public void getCreditHistoryListData(CreditHistoryListResponse creditHistoryListResponse) {
        // The list container becomes visible only once a response arrives.
        smartRefresh.setVisibility(View.VISIBLE);
        if (creditHistoryListResponse != null) {
            List<CreditHistoryListResponse.Records> records = creditHistoryListResponse.getRecords();
            int pages = creditHistoryListResponse.getPages();
            // Page 1 comes either from the first load or from a refresh, so the refresh spinner is
            // stopped and the rows replace whatever was shown. An empty first page clears the rows
            // and shows the inflated empty view.
            if (pageIndex == 1) {
                creditHistoryListAdapter.setEnableLoadMore(true);
                smartRefresh.setRefreshing(false);
                if (records.size() > 0) {
                    creditHistoryListAdapter.setNewData(records);
                } else {
                    creditHistoryListAdapter.replaceData(new ArrayList<>());
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
                    creditHistoryListAdapter.setEmptyView(emptyView);
                }
            } else {
                // Later pages are appended only when they contain rows; an empty later page leaves
                // the list as it is.
                if (records.size() > 0) {
                    creditHistoryListAdapter.addData(records);
                }
            }
            // Reaching the last reported page ends load-more, so no further page is requested. For
            // example, with pages = 3, the third page's response calls loadMoreEnd, while pages 1
            // and 2 only complete the current load so the next scroll can trigger another one.
            if (pageIndex == pages) {
                creditHistoryListAdapter.loadMoreComplete();
                creditHistoryListAdapter.loadMoreEnd(false);
            } else {
                creditHistoryListAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops the spinner and re-enables the pull-to-refresh that the load-more listener disabled,
     * then closes any wait dialog.
     */
    @Override
    public void hideLoading() {
        smartRefresh.setRefreshing(false);
        smartRefresh.setEnabled(true);
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The back row closes this screen through the shared activity manager. The rating title
        // opens the web view route, passing a page title and the rules page address as extras.
        int id = view.getId();
        if (id == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.tv_credit_top) {
            ARouter.getInstance().build("/mine/webview/")
                    .withString("title", "安信信誉规则")
                    .withString("url", "https://h5.creditapp.example/#/credibility")
                    .navigation();
        }
    }
}
