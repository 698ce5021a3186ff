/*
 * Shows a screen with a fixed success title and a list of entries parsed from a JSON string passed
 * in through the intent. initView reads the stored uuid and injects the "result" extra through
 * ARouter. It parses that extra with Gson into ApplyResultBean and only then binds the views. It
 * fills a RecommendAdapter only when the parsed data list has entries. The back button closes the
 * screen, and the loading hooks and presenter callback have empty bodies.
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
import com.example.interest.adapter.RecommendAdapter;
import com.example.interest.bean.ApplyResultBean;
import com.example.interest.contract.ApplyResultContract;
import com.example.interest.presenter.ApplyResultPersenter;
import com.google.gson.Gson;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;

import java.util.List;

public class ApplyResultActivity extends BaseMVPActivity<ApplyResultPersenter> implements ApplyResultContract.View, View.OnClickListener {

    private List<ApplyResultBean.DataBean> list;
    private RecommendAdapter adapter;
    /**
     * Must stay non-private, because the ARouter injector in the same package assigns it directly;
     * it holds the raw JSON text.
     */
    String result;
    private String uuid;

    protected RecyclerView recyclerview;
    protected RelativeLayout rlBack;
    protected RelativeLayout rlTvRight;
    protected TextView tvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_group;
    }

    @Override
    public void initView() {
        uuid = SPUtil.read("userInfo","uuid","");
        // Must run before the Gson parse below, since result is null until injection fills it.
        ARouter.getInstance().inject(this);
        ApplyResultBean applyResultBean = new Gson().fromJson(result, ApplyResultBean.class);
        // A missing extra makes Gson return null, and returning here leaves every view unbound,
        // including the back button's listener.
        if (applyResultBean == null) return;
        list = applyResultBean.getData();

        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("加入成功");
        rlTvRight = findViewById(R.id.rl_tv_right);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // With a null or empty list no layout manager or adapter is attached, so the list stays
        // blank.
        if (!CollectionUtils.isNullOrEmpty(list)) {
            initAdapter();
        }
    }

    private void initAdapter() {
        // The item-child listener reads the same list object that the adapter was given, so
        // positions line up.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_join) {
                    list.get(position).getId();
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Other clicks fall through and do nothing.
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }
    }

    @Override
    protected ApplyResultPersenter createPresenter() {
        return new ApplyResultPersenter();
    }

    @Override
    public void applyJoinSuccess(Boolean applyStatus) {

    }
}
