/*
 * Searches the members of one group on the device. initData asks the presenter for the member list
 * of the groupId extra, and getGroupUser stores it. Each text change then filters that list by a
 * case-sensitive substring of the nickname, using the trimmed text. Tapping a result does one of
 * two things. With the isManage extra it returns the user's uuid to the caller as "selectUuid"
 * with RESULT_OK. Otherwise it opens that user's profile page.
 */
package com.example.interest.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.SearchGroupUserAdapter;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.contract.SearchGroupUserContract;
import com.example.interest.presenter.SearchGroupUserPersenter;
import com.example.interest.requestbody.GroupUserBody;
import com.evteren.library_base.base.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索群用户页面
 */
public class SearchGroupUserActivity extends BaseMVPActivity<SearchGroupUserPersenter> implements SearchGroupUserContract.View, View.OnClickListener {

    protected EditText etSearch;
    protected TextView tvCancle;
    protected RecyclerView recyclerview;

    /**
     * Full member list from the presenter; it is null until getGroupUser runs.
     */
    private List<GroupUserBean> mList;
    /**
     * Rebuilt on every text change, so the adapter receives a new list each time.
     */
    private List<GroupUserBean> resultList;
    private SearchGroupUserAdapter mAdapter;
    private View notDataView;
    private String groupId;
    /**
     * Read from the isManage extra, which defaults to false. It switches both the adapter and the
     * click behaviour between picking a member and viewing a profile.
     */
    private boolean isManage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_group_user;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        tvCancle = findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);

        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        initAdapter();
        setListener();
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                resultList = new ArrayList<>();
                // Blank text shows the empty view with no results, instead of listing everyone.
                if (TextUtils.isEmpty(str)) {
                    mAdapter.setNewData(resultList);
                    mAdapter.setEmptyView(notDataView);
                } else {
                    // the member list may not have arrived yet
                    for (int i = 0; mList != null && i < mList.size(); i++) {
                        // String.contains is case-sensitive. For example, "ann" matches "Joanne"
                        // but not "Anna".
                        if (mList.get(i).getUser().getNickName().contains(str)) {
                            resultList.add(mList.get(i));
                        }
                    }
                    // Both branches set the new list; only an empty result also sets notDataView.
                    if (resultList.size() > 0) {
                        mAdapter.setNewData(resultList);
                    } else {
                        mAdapter.setNewData(resultList);
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current filtered data, so the position matches the row
                // that was tapped.
                GroupUserBean bean = (GroupUserBean) mAdapter.getData().get(position);
                String uuid = bean.getUser().getUuid();
                if (isManage) {
                    // The row is marked selected just before the uuid is returned and the screen
                    // finishes.
                    bean.setSelect(true);
                    mAdapter.notifyDataSetChanged();
                    //选择管理员的点击事件
                    Intent intent = new Intent();
                    intent.putExtra("selectUuid", uuid);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Outside manage mode, the tapped user's uuid goes to the profile page as the
                    // adverseUuid extra.
                    ARouter.getInstance()
                            .build("/mine/PersonCenter/")
                            .withString("adverseUuid", uuid)
                            .navigation();
                }
            }
        });
    }

    private void initAdapter() {
        // Read before the adapter is built, because the adapter takes the flag in its constructor.
        isManage = getIntent().getBooleanExtra("isManage", false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new SearchGroupUserAdapter(isManage);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        // The member request is sent once, on start; results appear only after typing.
        GroupUserBody body = new GroupUserBody(groupId);
        presenter.getGroupUser(body);
    }

    @Override
    protected SearchGroupUserPersenter createPresenter() {
        return new SearchGroupUserPersenter();
    }

    @Override
    public void getGroupUser(List<GroupUserBean> list) {
        // Stored without refreshing the view, so text typed earlier is filtered only on the next
        // change.
        mList = list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            finish();
        }
    }
}
