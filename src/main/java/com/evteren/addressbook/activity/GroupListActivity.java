/*
 * Lists the groups the signed-in user belongs to, shows their count, and opens a group chat when a
 * row is tapped. The list is fetched through the presenter in initData and again in onRestart.
 * Each result replaces the adapter data and saves every group's name and photo to preferences
 * keyed by group id.
 */
package com.evteren.addressbook.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.adapter.GroupListAdapter;
import com.evteren.addressbook.bean.request.SelGroupAllBody;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.addressbook.contract.GroupListContract;
import com.evteren.addressbook.present.GroupListPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseMVPActivity<GroupListPresent> implements GroupListContract.View, View.OnClickListener {


    protected RelativeLayout rlBack;
    protected TextView tvTitle;

    protected ImageView ivRight;

    protected RelativeLayout rlIvRight;
    protected TextView tvNum;
    protected RecyclerView recyclerview;
    private GroupListAdapter mAdapter;

    private String uuid;
    /**
     * Empty-state view, inflated against the RecyclerView's parent with attachToRoot false, so
     * that the adapter can host it.
     */
    private View notDataView;

    @Override
    protected GroupListPresent createPresenter() {
        return new GroupListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("群聊列表");
        ivRight = (ImageView) findViewById(R.id.iv_right);
        rlIvRight = (RelativeLayout) findViewById(R.id.rl_iv_right);
        rlIvRight.setOnClickListener(this);
        rlIvRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.search);
        tvNum = (TextView) findViewById(R.id.tv_num);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        notDataView = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) recyclerview.getParent(), false);

        initAdapter();
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap starts the group chat with the row's id and name.
                String gid = mAdapter.getData().get(position).getGid();
                String gname = mAdapter.getData().get(position).getGname();
                //跳转到会话页面
                RongIM.getInstance().startGroupChat(mContext, gid, gname);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new GroupListAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        // The list arrives in getGroupAll.
        presenter.getGroupAll(new SelGroupAllBody(uuid));

    }

    /**
     * Fetches the list again whenever the user comes back to this screen, so joins, leaves and
     * renames made elsewhere show up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getGroupAll(new SelGroupAllBody(uuid));
    }

    @Override
    public void getGroupAll(GroupListBean groupListBean) {
        // A null list is treated as empty, so the count and empty view below still work.
        List<GroupListBean.DataBean> data = groupListBean.getData();
        if (data == null) {
            data = new ArrayList<>();
        }

        // Stores each group's name and photo so they can later be looked up by group id.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            //存储的gid, 名称， 头像
            saveGroupInfo(data);
        }

        int size = data.size();
        // The count label follows the list; an empty response shows "0个群聊".
        tvNum.setText(size + "个群聊");
        mAdapter.setNewData(data);

        // The empty view is set only when there are no groups.
        if (data.size() == 0) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Writes two preference entries per group, "name" and "photo", in a store named by the group's
     * gid; a later write to the same gid overwrites them.
     */
    private void saveGroupInfo(List<GroupListBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            String gid = list.get(i).getGid();
            String gname = list.get(i).getGname();
            String photo = list.get(i).getPhoto();
            SPUtil.write(gid, "name", gname);
            SPUtil.write(gid, "photo", photo);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_iv_right) {
            //跳转到查找群聊页面
            startActivity(new Intent(mContext, SearchGroupActivity.class));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
