/*
 * Lets the user set quantities for two lists of project requirement items and returns the chosen
 * counts to the caller. Any lists the caller passed in via the Intent are shown first. The
 * presenter's getData result fills only lists that are still empty, so counts chosen earlier are
 * kept. Plus and minus buttons in each row change that item's count in place. The confirm button
 * puts both lists into the result Intent. Each adapter holds the same list objects as this
 * activity, so the row data, the edited counts and the returned extras are one set of objects.
 */
package com.evteren.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.CLProjectRequestAdapter;
import com.evteren.homepage.adapter.JXProjectRequestAdapter;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.ProjectRequestContract;
import com.evteren.homepage.presenter.ProjectRequestPresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.onemodule.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectRequestActivity extends BaseMVPActivity<ProjectRequestPresenter> implements View.OnClickListener, ProjectRequestContract.View {

    private RelativeLayout rl_back, rl_jixie, ll_jixie, rl_gongcheng, ll_gongcheng, rl_tv_right;
    private TextView tv_right, tv_title;
    /**
     * Replaced in initView by the lists passed in the Intent.
     */
    private ArrayList<ProjectRequestBean.ListBean> jxlistBeanList = new ArrayList<>();
    private ArrayList<ProjectRequestBean.ListBean> cllistBeanList = new ArrayList<>();
    private ImageView iv_jixie, iv_gongcheng;
    private RecyclerView rv_gongcheng, rv_jixie;
    JXProjectRequestAdapter jxProjectRequestAdapter;
    CLProjectRequestAdapter clProjectRequestAdapter;

    @Override
    protected ProjectRequestPresenter createPresenter() {
        return new ProjectRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_project_request;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("项目需求");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.re_text));
        tv_right.setOnClickListener(this);
        iv_jixie = findViewById(R.id.iv_jixie);
        iv_gongcheng = findViewById(R.id.iv_gongcheng);
        rl_jixie = findViewById(R.id.rl_jixie);
        rl_gongcheng = findViewById(R.id.rl_gongcheng);
        ll_jixie = findViewById(R.id.ll_jixie);
        ll_gongcheng = findViewById(R.id.ll_gongcheng);
        rv_gongcheng = findViewById(R.id.rv_gongcheng);
        rv_jixie = findViewById(R.id.rv_jixie);


        // These replace the empty lists before initListener builds the adapters.
        // getParcelableArrayListExtra returns null when the extra is absent.
        jxlistBeanList = getIntent().getParcelableArrayListExtra("jxlistBeanList");
        cllistBeanList = getIntent().getParcelableArrayListExtra("cllistBeanList");

        // Must run after the lists are read, because the adapters are built from these exact list
        // references.
        initListener();


    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }


    /**
     * Results arrive in getDataSuccess.
     */
    private void getData() {
        presenter.getData();
    }

    private void initListener() {
        rl_back.setOnClickListener(this);
        rl_jixie.setOnClickListener(this);
        rl_gongcheng.setOnClickListener(this);

        // Each RecyclerView gets its own layout manager, since one manager cannot be attached to
        // two views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_jixie.setLayoutManager(layoutManager);
        jxProjectRequestAdapter = new JXProjectRequestAdapter(R.layout.item_project_request, jxlistBeanList);
        rv_jixie.setAdapter(jxProjectRequestAdapter);

        jxProjectRequestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The count is read from the shared list, changed and written back, then only that
                // row is redrawn.
                int num = jxlistBeanList.get(position).getNum();
                if (view.getId() == R.id.btn_sub) {
                    // Counts never go below zero: minus at 0 is ignored, while plus at 2 gives 3.
                    // Plus has no upper limit.
                    if (num == 0) {
                        return;
                    }
                    num = num - 1;
                    jxlistBeanList.get(position).setNum(num);
                    jxProjectRequestAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.btn_add) {
                    num = num + 1;
                    jxlistBeanList.get(position).setNum(num);
                    jxProjectRequestAdapter.notifyItemChanged(position);
                }

            }
        });


        LinearLayoutManager cllayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_gongcheng.setLayoutManager(cllayoutManager);
        clProjectRequestAdapter = new CLProjectRequestAdapter(R.layout.item_project_request, cllistBeanList);
        rv_gongcheng.setAdapter(clProjectRequestAdapter);
        clProjectRequestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Same counting rules as the first list, applied to cllistBeanList.
                int num = cllistBeanList.get(position).getNum();
                if (view.getId() == R.id.btn_sub) {
                    if (num == 0) {
                        return;
                    }
                    num = num - 1;
                    cllistBeanList.get(position).setNum(num);
                    clProjectRequestAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.btn_add) {
                    num = num + 1;
                    cllistBeanList.get(position).setNum(num);
                    clProjectRequestAdapter.notifyItemChanged(position);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            finish();
        } else if (i == R.id.tv_right) {
            Intent intent = new Intent();
            // Both lists go back under the keys jxList and clList, with the counts as edited on
            // this screen.
            intent.putExtra("jxList", jxlistBeanList);
            intent.putExtra("clList", cllistBeanList);
            setResult(RESULT_OK, intent);
            // The activity is finished through AppManager rather than finish().
            AppManager.getAppManager().finishActivity(this);
        } else if (i == R.id.rl_jixie) {
            // Tapping a section header toggles its content. The arrow shows next_open when
            // expanded and up_close when collapsed.
            if (ll_jixie.getVisibility() == View.GONE) {
                ll_jixie.setVisibility(View.VISIBLE);
                iv_jixie.setImageResource(R.mipmap.next_open);
            } else {
                ll_jixie.setVisibility(View.GONE);
                iv_jixie.setImageResource(R.mipmap.up_close);
            }
        } else if (i == R.id.rl_gongcheng) {
            if (ll_gongcheng.getVisibility() == View.GONE) {
                ll_gongcheng.setVisibility(View.VISIBLE);
                iv_gongcheng.setImageResource(R.mipmap.next_open);
            } else {
                ll_gongcheng.setVisibility(View.GONE);
                iv_gongcheng.setImageResource(R.mipmap.up_close);
            }
        }
    }

    @Override
    public void getDataSuccess(List<ProjectRequestBean> projectRequestBean) {
        // Response element 0 fills cllistBeanList (shown in rv_gongcheng) and element 1 fills
        // jxlistBeanList (shown in rv_jixie).
        if (projectRequestBean.size() > 0) {
            // A list is filled only when it is empty, so lists passed in by the caller, with their
            // counts, are not overwritten by fresh server data.
            if (cllistBeanList.size() == 0) {
                cllistBeanList.addAll(projectRequestBean.get(0).getList());
            }
            if (jxlistBeanList.size() == 0) {
                jxlistBeanList.addAll(projectRequestBean.get(1).getList());
            }
            // Both adapters are handed the same list objects the click listeners edit and onClick
            // returns.
            jxProjectRequestAdapter.setNewData(jxlistBeanList);
            clProjectRequestAdapter.setNewData(cllistBeanList);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
