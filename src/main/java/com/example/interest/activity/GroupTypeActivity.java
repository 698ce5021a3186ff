/*
 * Shows group categories on the left and a paged list of matching groups on the right, and lets
 * the user open or join a group. initData asks the presenter for second-level categories under
 * key. The getCategoryData callback selects the first category and calls requestRightList, whose
 * result arrives in getSearch. pageIndex and leftCurrentPosition are shared state: refresh,
 * category clicks and GroupHomeRefreshEvent reset the page to 1, and load-more advances it.
 * Joining goes through isPersonAuth, which fills joinGroupRequest before the password dialog or
 * applyJoin uses it, and applyJoinSuccess then posts the refresh event.
 */
package com.example.interest.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.interest.R;
import com.example.interest.adapter.GroupTypeAdapter;
import com.example.interest.adapter.SearchGroupAdapter;
import com.example.interest.bean.request.GroupCategoryRequest;
import com.example.interest.bean.request.GroupCategorySearchRequest;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.example.interest.contract.GroupTypeContract;
import com.example.interest.presenter.GroupTypePresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.event.GroupHomeRefreshEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.library_base.widget.MyLinearLayoutManager;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupTypeActivity extends BaseMVPActivity<GroupTypePresent> implements GroupTypeContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RelativeLayout rlIvRight;
    protected ImageView ivRight;
    protected RecyclerView rvTitle;
    protected RecyclerView rvContent;
    protected SwipeRefreshLayout smartRefresh;
    /**
     * Filled from intent extras by the ARouter injection in initView. key is the parent category
     * id sent by initData, and area is sent with every search and passed on to the search screen.
     */
    String title;
    String key;
    String area;
    private GroupTypeAdapter typeAdapter;
    private SearchGroupAdapter groupAdapter;
    /**
     * 1-based page of the right list; it is reset to 1 whenever the list must start over.
     */
    private int pageIndex = 1;
    private List<GroupSearchListResponse.Records> groupList = new ArrayList<>();
    private List<GroupCategoryListDataResponse> typeList;
    private View notDataView;
    /**
     * Index into typeList of the selected category; requestRightList sends that category's id.
     */
    private int leftCurrentPosition;
    private String uuid;
    private int groupId;
    /**
     * Passed as "type" to the join result screen: 1 for review-based joining, 0 for password or
     * open joining.
     */
    private int type;
    /**
     * Built by isPersonAuth for the group in dataBean. The password dialog adds the code to this
     * same object, so isPersonAuth must run first.
     */
    private ApplyJoinGroupRequest joinGroupRequest;
    private GroupSearchListResponse.Records dataBean;

    @Override
    protected GroupTypePresent createPresenter() {
        return new GroupTypePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_type;
    }

    @Override
    public void initView() {
        // Injection must run before tvTitle.setText below, otherwise title would still be null
        // when shown.
        ARouter.getInstance().inject(this);
        // Registration lets this activity receive the GroupHomeRefreshEvent it posts itself after
        // a successful join.
        EventBusHelper.register(this);
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ivRight = findViewById(R.id.iv_right);
        ivRight.setImageResource(R.mipmap.search);
        rlIvRight = findViewById(R.id.rl_iv_right);
        rlIvRight.setVisibility(View.VISIBLE);
        rlIvRight.setOnClickListener(this);
        rvTitle = findViewById(R.id.rv_title);
        rvContent = findViewById(R.id.rv_content);
        smartRefresh = findViewById(R.id.smartRefresh);
        // Inflated once and reused by getSearch as the empty view of the right list.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
        setListener();
    }

    private void initAdapter() {
        rvTitle.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new GroupTypeAdapter();
        rvTitle.setAdapter(typeAdapter);

        rvContent.setLayoutManager(new MyLinearLayoutManager(this));
        groupAdapter = new SearchGroupAdapter();
        rvContent.setAdapter(groupAdapter);
    }

    private void setListener() {
        smartRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            requestRightList();
        });
        groupAdapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            requestRightList();
        }, rvContent);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selecting a category highlights it in the left adapter and reloads the right list
            // from page 1 for that category.
            leftCurrentPosition = position;
            typeAdapter.setPosition(position);
            typeAdapter.notifyDataSetChanged();
            pageIndex = 1;
            requestRightList();
        });
        groupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row tapped in the right list. tv_joined opens the group home unless the group's
            // status is disabled, and tv_join starts the join flow.
            dataBean = ((GroupSearchListResponse.Records) adapter.getData().get(position));
            groupId = dataBean.getId();
            if (view.getId() == R.id.tv_joined) {
                if (CheckStatus.disable.equals(dataBean.getStatus())) {
                    ToastUitl.showShort("当前圈组已被禁用");
                } else {
                    ARouter.getInstance().build("/interest/groupactivity/")
                            .withLong("groupId", groupId).navigation();
                }
            } else if (view.getId() == R.id.tv_join) {
                isPersonAuth();
            }
        });
    }

    private void isPersonAuth() {//是否实名认证过  1已认证 2 被拒绝 3 审核中 4 未认证
        // Any state other than the four handled below, including the empty default, does nothing.
        String personState = SPUtil.read("userInfo", "personstate", "");
        if ("1".equals(personState)) {
            //认证通过，可加入圈组
            //判断加圈方式
            groupId = dataBean.getId();
            joinGroupRequest = new ApplyJoinGroupRequest();
            joinGroupRequest.setGroupId(groupId);
            // JoinWay values other than paswd and check fall through to the open branch and send
            // "anybody".
            if (JoinWay.paswd.equals(dataBean.getJoinWay())) {
                //密码加圈
                type = 0;
                joinGroupRequest.setJoinWay("paswd");
                showJoinGroupPwdDialog();
            } else if (JoinWay.check.equals(dataBean.getJoinWay())) {
                //审核加圈
                type = 1;
                joinGroupRequest.setJoinWay("check");
                presenter.applyJoin(joinGroupRequest);
            } else {
                //任何人加圈
                type = 0;
                joinGroupRequest.setJoinWay("anybody");
                presenter.applyJoin(joinGroupRequest);
            }

        } else if ("2".equals(personState)) {//2 被拒绝
            //跳转实名认证页面
            showDialog("您的实名认证消息已被拒绝", "查看", "/mine/personauth/");
        } else if ("4".equals(personState)) {//4 未认证
            //跳转实名认证页面
            showDialog("您当前还未进行实名认证，请前往认证。", "立即实名", "/mine/personauth/");
        } else if ("3".equals(personState)) {//3 审核中
            //跳转实名认证页面
            showDialog("您的实名认证消息正在审核中", "查看", "/mine/personauth/");
        }
    }

    /**
     * Only the confirm button navigates to url; the cancel button doesn't route anywhere.
     */
    private void showDialog(String content, String btnStr, String url) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage(content)
                .setCancelButton("取消", (dialog, v) -> false)
                .setOkButton(btnStr, (dialog, v) -> {
                    ARouter.getInstance().build(url).navigation();
                    return false;
                })
                .show();
    }

    private void showJoinGroupPwdDialog() {
        // Not cancelable, so only the two buttons close it. On confirm the code must be exactly 4
        // characters: for example, "" and "12345" both show the same prompt and leave the dialog
        // open.
        CustomDialog.build(this, R.layout.dialog_group_pass_way, (dialog, v) -> {
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvSure = v.findViewById(R.id.tv_sure);
            MNPasswordEditText etInput = v.findViewById(R.id.et_input);

            tvSure.setOnClickListener(v1 -> {
                if (TextUtils.isEmpty(Objects.requireNonNull(etInput.getText()).toString())) {
                    ToastUitl.showShort("请输入口令");
                    return;
                }
                if (!(etInput.getText().toString().length() == 4)) {
                    ToastUitl.showShort("请输入口令");
                    return;
                }
                joinGroupRequest.setPasswd(etInput.getText().toString());
                presenter.applyJoin(joinGroupRequest);
                dialog.doDismiss();//点击后关闭dialog
            });
            tvCancel.setOnClickListener(v1 -> {
                dialog.doDismiss();//点击后关闭dialog
            });
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        GroupCategoryRequest request = new GroupCategoryRequest();
        // Asks for second-level categories whose parent is the key extra; the answer comes back in
        // getCategoryData.
        request.setClassLevel("two");
        request.setParentId(key);
        presenter.getCategoryData(request);
    }

    @Override
    public void getCategoryData(List<GroupCategoryListDataResponse> data) {
        // A null list leaves the adapter unchanged and triggers no search. An empty list shows a
        // toast instead of searching.
        typeList = data;
        if (typeList != null) {
            typeAdapter.setNewData(data);
            if (typeList.size() > 0) {
                leftCurrentPosition = 0;
                requestRightList();
            } else {
                ToastUitl.showShort("暂无数据");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupHomeRefreshEvent event) {
        // Posted after a successful join, here or elsewhere, and restarts the right list at page
        // 1. The presenter check skips the request when no presenter exists yet.
        pageIndex = 1;
        groupList.clear();
        if (presenter != null) {
            requestRightList();
        }
    }

    private void requestRightList() {
        // no category loaded yet, nothing to request
        if (typeList == null || typeList.isEmpty()) {
            smartRefresh.setRefreshing(false);
            return;
        }
        GroupCategorySearchRequest request = new GroupCategorySearchRequest();
        // Pages of 10 groups, filtered by the selected category's id and the area extra.
        request.setPageSize(10);
        request.setPageIndex(pageIndex);
        request.setClassId(typeList.get(leftCurrentPosition).getId());
        request.setArea(area);//所属地区
        presenter.getSearch(request);
    }

    @Override
    public void getSearch(GroupSearchListResponse data) {
        // Page 1 replaces the list, or shows notDataView when empty, and re-enables load-more;
        // later pages append. Load-more ends once pageIndex reaches pages: with pages = 3, the
        // second scroll to the bottom requests page 3 and then stops further loading.
        List<GroupSearchListResponse.Records> list = data.getRecords();
        int pages = data.getPages();
        if (pageIndex == 1) {
            groupAdapter.setEnableLoadMore(true);
            smartRefresh.setRefreshing(false);
            if (list.size() > 0) {
                groupAdapter.setNewData(list);
            } else {
                groupAdapter.replaceData(new ArrayList<>());
                groupAdapter.setEmptyView(notDataView);
            }
        } else {
            if (list.size() > 0) {
                groupAdapter.addData(list);
            }
        }
        if (pageIndex == pages) {
            groupAdapter.loadMoreComplete();
            groupAdapter.loadMoreEnd(false);
        } else {
            groupAdapter.loadMoreComplete();
        }
    }

    @Override
    public void applyJoinSuccess(Boolean data) {
        // Only a true result counts as success; false or null does nothing here. Resetting
        // pageIndex and posting the event reload the right list through onEvent, and then the
        // result screen opens with type.
        if (data != null) {
            if (data) {
                pageIndex = 1;
                EventBusHelper.post(new GroupHomeRefreshEvent());
                ARouter.getInstance().build("/interest/JOIN_GROUP_OR_CREATE_GROUP_RESULT/")
                        .withInt("type", type).navigation();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner when the presenter finishes a request.
        smartRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_iv_right) {
            // Opens the search screen limited to the same area.
            ARouter.getInstance().build("/interest/searchgroupactivity/").withString("area", area).navigation();
        }
    }
}
