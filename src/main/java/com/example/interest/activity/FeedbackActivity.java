/*
 * Lists the entries of a CreatGroupBean that ARouter injects from the "data" intent extra, using a
 * vertical RecyclerView backed by FeedBackAdapter. initView must inject first, then bind the views
 * and read the user's uuid from shared preferences, and only then build the adapter. The adapter
 * is filled from data.getData(), so the injected bean has to be present by then. The back button
 * closes the screen.
 */
package com.example.interest.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.FeedBackAdapter;
import com.example.interest.bean.CreatGroupBean;
import com.example.interest.contract.FeedbackContract;
import com.example.interest.presenter.FeedbackPersenter;
import com.google.gson.Gson;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;

import java.util.List;

public class FeedbackActivity extends BaseMVPActivity<FeedbackPersenter> implements FeedbackContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RecyclerView rvRecommend;
    private FeedBackAdapter adapter;

    // injected from the "data" intent extra
    CreatGroupBean data;

    private String uuid;

    @Override
    protected FeedbackPersenter createPresenter() {
        return new FeedbackPersenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_feedback;
    }

    @Override
    public void initView() {
        // This has to run before initAdapter, which reads this.data; if no serialization service
        // was found the field stays unset.
        ARouter.getInstance().inject(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("提交反馈");
        rvRecommend = (RecyclerView) findViewById(R.id.rv_recommend);
        uuid = SPUtil.read("userInfo", "uuid", "");
        initAdapter();
    }

    private void initAdapter() {
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackAdapter();
        rvRecommend.setAdapter(adapter);
        // This local list shadows the field's name; the click listener captures it, so a clicked
        // position indexes the same list the adapter shows.
        List<CreatGroupBean.DataBean> data = this.data.getData();
        adapter.setNewData(data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                data.get(position).getId();

            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void applyJoinSuccess(Boolean success) {
        Gson gson = new Gson();
        gson.toJson(success);

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
