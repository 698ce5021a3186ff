/*
 * Shows the user's points total and a paged list of point records, with pull-to-refresh and
 * load-more paging. Both gestures change pageIndex and call getData, which copies it into the one
 * CommonEmptyPageRequest created in initData and sends it through the presenter. getSuccess reads
 * the same pageIndex to decide between replacing the list (page 1) and appending. It also compares
 * pageIndex with the server's page count to end load-more. getData dereferences body, so it only
 * works after initData has run.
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
import com.evteren.mine.adapter.MyintegralAdapter;
import com.evteren.mine.bean.response.MyintegralBean;
import com.evteren.mine.contract.MyintegralContract;
import com.evteren.mine.presenter.MyintegralPresenter;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;

public class MyintegralActivity extends BaseMVPActivity<MyintegralPresenter> implements View.OnClickListener,
        MyintegralContract.View {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout smartRefresh;
    private View notDataView;
    private MyintegralAdapter myintegralAdapter;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private TextView tv_all;
    private CommonEmptyPageRequest body;
    /**
     * A 1-based page number shared by the request and getSuccess; refresh resets it to 1 and
     * load-more increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myintegral;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的积分");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("积分规则");
        tv_all= (TextView) findViewById(R.id.tv_all);
        tv_right.setTextColor(getResources().getColor(R.color.sms_yanzhengma_bg_color));
        rl_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        smartRefresh = (SwipeRefreshLayout) findViewById(R.id.smartRefresh);
        // Inflated against the RecyclerView's parent without attaching, so the adapter can later
        // take it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myintegralAdapter = new MyintegralAdapter();
        recyclerView.setAdapter(myintegralAdapter);
    }

    private void initListener() {
        smartRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
        myintegralAdapter.setOnLoadMoreListener(() -> {
            // Incremented before the request is sent; when the response arrives, getSuccess reads
            // it to tell that this was a later page.
            ++pageIndex;
            getData();
        }, recyclerView);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i==R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);

        }else if(i==R.id.tv_right){
            ARouter.getInstance().build("/mine/webview/").withString("title","积分规则").withString("url","https://h5.app.example/#/integral").navigation();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // pageSize 10 is fixed in the request once; only the page index changes afterwards.
        body = new CommonEmptyPageRequest(pageSize);
        getData();
    }

    private void getData() {
        body.setPageIndex(pageIndex);
        presenter.getSuccess(body);

    }


    @Override
    protected MyintegralPresenter createPresenter() {
        return new MyintegralPresenter();
    }

    @Override
    public void hideLoading() {
        // Closes any kongzue wait dialog; showLoading shows nothing.
        WaitDialog.dismiss();
    }

    @Override
    public void getSuccess(MyintegralBean myintegralBean) {
        if(myintegralBean!=null){
            List<MyintegralBean.ScoreRecordPageBean.RecordsBean> records = myintegralBean.getScoreRecordPage().getRecords();
            int pages = myintegralBean.getScoreRecordPage().getPages();
            // The points total is rewritten on every page response, not only the first.
            tv_all.setText(myintegralBean.getIntegral()+"");
            // Page 1 (initial load or pull-to-refresh) re-enables load-more, stops the refresh
            // spinner and replaces all items.
            if(pageIndex==1){
                myintegralAdapter.setEnableLoadMore(true);
                smartRefresh.setRefreshing(false);
                if(records.size()>0){
                    myintegralAdapter.setNewData(records);
                }else {
                    // An empty first page clears earlier items and shows the empty view.
                    myintegralAdapter.setNewData(records);
                    myintegralAdapter.setEmptyView(notDataView);
                }
            }else{
                // Later pages are appended; an empty later page adds nothing.
                if(records.size()>0){
                    myintegralAdapter.addData(records);
                }
            }
            // For example, with pages = 3, the response for page 3 calls loadMoreEnd(false), which
            // shows the end-of-list footer and stops further load-more requests. Pages 1 and 2
            // only call loadMoreComplete, which hides the loading footer and allows the next load.
            if(pageIndex==pages){
                myintegralAdapter.loadMoreComplete();
                myintegralAdapter.loadMoreEnd(false);
            }else {
                myintegralAdapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void showLoading() {

    }
}
