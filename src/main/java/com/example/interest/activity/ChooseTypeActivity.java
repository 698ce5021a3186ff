/*
 * Lets the user pick a category from a two-level list and hands the pick back to the caller.
 * initData asks the presenter for the full flat list. getType splits it into first-level entries
 * (classLevel "one") for the left list and the children of the chosen parent, matched by parentId,
 * for a two-column grid. Taps on either side update classId and className, and btn_ok returns that
 * pair with RESULT_OK.
 */
package com.example.interest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.GroupCreateChooseTypeAdapter;
import com.example.interest.adapter.TwoTypeAdapter;
import com.example.interest.bean.GroupTypeBean;
import com.example.interest.contract.ChooseTypeContract;
import com.example.interest.presenter.ChooseTypePresennter;
import com.example.interest.requestbody.GroupTypeBody;
import com.evteren.library_base.base.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypeActivity extends BaseMVPActivity<ChooseTypePresennter> implements ChooseTypeContract.View, View.OnClickListener {
    /**
     * Full flat list from the presenter; both levels are filtered from it, and the left-item
     * listener scans it again on each tap.
     */
    private List<GroupTypeBean> list;
    private List<GroupTypeBean> oneList;
    private List<GroupTypeBean> twoList;
    private GroupCreateChooseTypeAdapter oneAdapter;
    private TwoTypeAdapter twoAdapter;
    /**
     * Stays 0, with className null, until some non-empty child list or a child tap sets them.
     */
    private int classId;
    private String className;

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RecyclerView rvOne;
    protected TextView tvName;
    protected RecyclerView rvTwo;
    protected Button btnOk;

    @Override
    protected ChooseTypePresennter createPresenter() {
        return new ChooseTypePresennter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_type;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择分类");
        rvOne = findViewById(R.id.rv_one);
        tvName = findViewById(R.id.tv_name);
        rvTwo = findViewById(R.id.rv_two);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);

        // Adapters must exist before setListener registers on them and before getType fills them.
        initAdapter();

        setListener();

    }

    private void setListener() {
        oneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped index in the adapter, then redraws all rows so the stored
                // position takes effect.
                oneAdapter.setPosition(position);

                oneAdapter.notifyDataSetChanged();

                String className = oneAdapter.getData().get(position).getClassName();
                tvName.setText(className + "类型");

                // Widened to long for the parentId compare; for example, tapping an item with id 3
                // collects every entry whose parentId is 3.
                long parentId = oneAdapter.getData().get(position).getId();
                twoList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    GroupTypeBean twoTypeBean = list.get(i);
                    if (twoTypeBean.getParentId() == parentId) {
                        twoList.add(twoTypeBean);
                    }
                }

                twoAdapter.setNewData(twoList);
                // Selecting a first-level item resets the child selection to index 0. If that item
                // has no children, the previous result is kept.
                twoAdapter.setPosition(0);
                twoAdapter.notifyDataSetChanged();
                if (!twoList.isEmpty()) {
                    classId = twoList.get(0).getId();
                    // Qualified with ChooseTypeActivity.this because the local className above
                    // shadows the field.
                    ChooseTypeActivity.this.className = twoList.get(0).getClassName();
                }

            }
        });

        twoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                twoAdapter.setPosition(position);
                twoAdapter.notifyDataSetChanged();
                // A child tap overwrites the pair that btn_ok will return.
                classId = twoAdapter.getData().get(position).getId();
                className = twoAdapter.getData().get(position).getClassName();

            }
        });
    }

    private void initAdapter() {
        rvOne.setLayoutManager(new LinearLayoutManager(this));
        oneAdapter = new GroupCreateChooseTypeAdapter();
        rvOne.setAdapter(oneAdapter);
        // Index 0 matches the first parent that getType picks as the default.
        oneAdapter.setPosition(0);

        // Two columns for the child grid; mContext comes from the base activity.
        rvTwo.setLayoutManager(new GridLayoutManager(mContext, 2));
        twoAdapter = new TwoTypeAdapter();
        rvTwo.setAdapter(twoAdapter);
        twoAdapter.setPosition(0);
    }

    @Override
    protected void initData() {
        super.initData();
        GroupTypeBody body = new GroupTypeBody();
        // Sends an empty request body; the presenter answers through getType.
        presenter.getType(body);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }

        if (v.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            // Sends whatever values the last getType call or tap left in these fields, including
            // the defaults 0 and null.
            intent.putExtra("classId", classId);
            intent.putExtra("className", className);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
    }

    @Override
    public void getType(List<GroupTypeBean> list) {
        this.list = list;

        oneList = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            GroupTypeBean groupTypeBean = this.list.get(i);

            String classLevel = groupTypeBean.getClassLevel();
            // An entry whose classLevel is null throws here.
            if (classLevel.equals("one")) {
                oneList.add(groupTypeBean);
            }
        }
        oneAdapter.setNewData(oneList);

        twoList = new ArrayList<>();
        // Takes the first first-level item as the default parent, matching the highlighted left
        // item. An empty list throws.
        int oneTypeId = oneList.get(0).getId();
        // Uses the same parentId match as the left-item listener, applied to the first parent.
        for (int i = 0; i < this.list.size(); i++) {
            GroupTypeBean twoTypeBean = this.list.get(i);
            if (twoTypeBean.getParentId() == oneTypeId) {
                twoList.add(twoTypeBean);
            }
        }

        twoAdapter.setNewData(twoList);
        // If the first parent has no children, classId and className keep their earlier values.
        if (!twoList.isEmpty()) {
            classId = twoList.get(0).getId();
            className = twoList.get(0).getClassName();
        }
    }
}
