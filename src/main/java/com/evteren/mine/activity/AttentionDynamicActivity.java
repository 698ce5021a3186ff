/*
 * Shows one followed company's header, read from intent extras, above a paged list of its dynamics
 * fetched through AttentionDynamicPresenter, and lets the user unfollow the company. requestData
 * builds an AttentionDynamicBody from the shared pageIndex, pageSize and primaryId.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it, and getDynamicList uses
 * pageIndex to decide whether to replace or append. Unfollowing goes through a confirmation
 * dialog, and a successful delAttention sets RESULT_OK and closes the screen.
 */
package com.evteren.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.adapter.AttentionDynamicAdapter;
import com.evteren.mine.bean.request.AttentionCompanyBody;
import com.evteren.mine.bean.request.AttentionDynamicBody;
import com.evteren.mine.bean.response.AttentionDynamicBean;
import com.evteren.mine.contract.AttentionDynamicContract;
import com.evteren.mine.presenter.AttentionDynamicPresenter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class AttentionDynamicActivity extends BaseMVPActivity<AttentionDynamicPresenter> implements AttentionDynamicContract.View, View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivLogo;
    protected TextView tvName;
    protected TextView tvAddress;
    protected LinearLayout llAttention;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    private AttentionDynamicAdapter mAdapter;
    /**
     * Inflated once in initView against the RecyclerView's parent without being attached; it is
     * handed to the adapter only when the first page comes back empty.
     */
    private View notDataView;
    private AttentionDynamicBody body;
    /**
     * pageSize stays 10. pageIndex is 1-based and is the one paging cursor that refresh, load-more
     * and getDynamicList all share.
     */
    private int pageSize;
    private int pageIndex;
    /**
     * The company id from the "primaryId" extra. List requests send it as a string, but the
     * unfollow request parses it to an integer.
     */
    private String primaryId;
    protected TextView tvAttention;
    protected ImageView ivAttention;

    public AttentionDynamicActivity() {
        this.pageSize = 10;
        this.pageIndex = 1;
    }

    @Override
    protected AttentionDynamicPresenter createPresenter() {
        return new AttentionDynamicPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_dynamic;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) this.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("企业动态");
        ivLogo = (ImageView) this.findViewById(R.id.iv_logo);
        ivLogo.setOnClickListener(this);
        tvName = (TextView) this.findViewById(R.id.tv_name);
        tvAddress = (TextView) this.findViewById(R.id.tv_address);
        ivAttention = findViewById(R.id.iv_attention);
        tvAttention = findViewById(R.id.tv_attention);
        llAttention = (LinearLayout) this.findViewById(R.id.ll_attention);
        llAttention.setOnClickListener(this);
        recyclerview = (RecyclerView) this.findViewById(R.id.recyclerview);
        this.notDataView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup)this.recyclerview.getParent(), false);
        refresh = (SwipeRefreshLayout) this.findViewById(R.id.refresh);
        this.initAdapter();
        this.setListener();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this.mContext);
        recyclerview.setLayoutManager(manager);
        mAdapter = new AttentionDynamicAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Writes into ivLogo, tvName and tvAddress, which initView assigns, so initView must run
        // first. Glide loads the logo URL into ivLogo, and the first page request is sent at the
        // end.
        super.initData();
        primaryId = getIntent().getStringExtra("primaryId");
        String logo=getIntent().getStringExtra("logo");
        String name=getIntent().getStringExtra("companyName");
        String address=getIntent().getStringExtra("companyAddress");
        Glide.with(mContext).load(logo).into(ivLogo);
        tvName.setText(name);
        tvAddress.setText(address);
        requestData();
    }

    private void setListener() {
        // A tapped item opens the goods detail route with that record's id and a fixed "position"
        // of "2".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id=mAdapter.getData().get(position).getId();
            ARouter.getInstance().
                    build("/common/goodsDetails/common_project_goods_details/").
                    withString("id", id).
                    withString("position", "2").
                    navigation();
        });
        // Refresh restarts from page 1 so that getDynamicList replaces the list instead of
        // appending to it.
        refresh.setOnRefreshListener(() -> {
            pageIndex=1;
            requestData();
        });
        // Load-more advances the page before requesting, and the response handler appends the rows
        // for any page above 1.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            requestData();
        },recyclerview);
    }

    private void requestData() {
        // A new body is built on every call so it captures the current pageIndex; the body field
        // holds only the latest request.
        body=new AttentionDynamicBody(pageIndex,pageSize,primaryId);
        presenter.getDynamicList(body);
    }

    @Override
    public void getDynamicList(AttentionDynamicBean result) {
        // Example with pages = 3: page 1 replaces the data and stops the refresh spinner, and
        // pages 2 and 3 append. When pageIndex reaches 3, load-more is ended so no page 4 is
        // requested. An empty page above 1 adds nothing but still completes the load.
        List<AttentionDynamicBean.RecordsBean> records = result.getRecords();
        int totalPage =result.getPages();
        if (pageIndex == 1) {
            // Load-more is re-enabled on every first page, so paging works again after a refresh.
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            if (records.size() > 0) {
                mAdapter.setNewData(records);
            } else {
                // An empty first page clears any old rows before the empty view is set.
                mAdapter.replaceData(new ArrayList<>());
                mAdapter.setEmptyView(notDataView);
            }
        } else if (records.size() > 0) {
            mAdapter.addData(records);
        }
        if (pageIndex == totalPage) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void delAttention(Boolean isSuccess) {
        // A false result leaves the screen open and shows no message from this method.
        if (isSuccess) {
            ToastUitl.showShort("已取消关注该企业");
            // RESULT_OK tells a caller that started this screen for a result that the follow was
            // removed.
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner as well as dismissing any WaitDialog.
        refresh.setRefreshing(false);
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View it) {
        if (it.getId() == R.id.rl_back) {
            finish();
        } else if (it.getId()==R.id.iv_logo){

        }else if (it.getId()==R.id.ll_attention){
            showDelDialog();
        }
    }

    private void showDelDialog() {
        MessageDialog.build(this).setTitle("提示")
                .setMessage("确定取消关注该企业吗？")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // primaryId is parsed with Integer.valueOf for the unfollow request, and
                        // its result arrives in delAttention. Returning false lets the dialog
                        // close after the tap.
                        AttentionCompanyBody body=new AttentionCompanyBody(Integer.valueOf(primaryId));
                        presenter.delAttention(body);
                        return false;
                    }
                }).show();
    }

    @Override
    public void showLoading() {

    }
}
