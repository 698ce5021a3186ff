/*
 * Lets the user search interest groups by name within the injected area, page through the results,
 * and open or join a group. Each text edit, pull-to-refresh or load-more sets pageIndex and calls
 * requestData, which builds a ten-per-page request. The presenter answers through getData, which
 * replaces the list on page 1 and appends on later pages. Tapping join checks the stored real-name
 * state, then applies directly or after a four-character passphrase. A true join reply posts
 * GroupHomeRefreshEvent and opens a result screen. pageIndex, dataBean, joinGroupRequest and type
 * are shared between these callbacks and are read when the presenter replies.
 */
package com.example.interest.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.interest.R;
import com.example.interest.adapter.SearchGroupAdapter;
import com.example.interest.bean.request.GroupSearchRequest;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.example.interest.contract.SearchContract;
import com.example.interest.presenter.SearchPresent;
import com.evteren.library_base.base.AppManager;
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
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the SearchContract view for SearchPresent and also handles its own back and search-bar
 * clicks.
 */
public class SearchGroupActivity extends BaseMVPActivity<SearchPresent> implements SearchContract.View,
        View.OnClickListener {

    protected EditText etSearch;
    protected LinearLayout llSearch, llBack;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    private SearchGroupAdapter mAdapter;
    private View notDataView;
    /**
     * One-based page number sent with each request. A new search, pull-to-refresh or
     * GroupHomeRefreshEvent resets it to 1, and load-more increments it. getData compares it with
     * the response's page count.
     */
    private int pageIndex = 1;
    private long groupId;
    private String searchText;
    /**
     * Nothing is ever added to this list, so clearing the search box hands the adapter an empty
     * list and shows the empty view.
     */
    private List<GroupSearchListResponse.Records> list = new ArrayList<>();
    /**
     * Row tapped most recently; isPersonAuth reads its id and join way from it.
     */
    private GroupSearchListResponse.Records dataBean;
    private String uuid;
    private ApplyJoinGroupRequest joinGroupRequest;//申请加群所需参数
    private int currentPosition;
    /**
     * Passed to the result screen as the "type" extra. It is 1 only for the check join way and 0
     * for both the passphrase and the open join.
     */
    private int type;//0:直接申请加群   1：需要群主审核
    // filled from the "area" extra by ARouter injection
    String area;

    @Override
    protected SearchPresent createPresenter() {
        return new SearchPresent();
    }

    @Override
    public int getLayoutId() {
        // Injection fills area from the Intent. Registering subscribes onEvent to
        // GroupHomeRefreshEvent posts.
        ARouter.getInstance().inject(this);
        EventBusHelper.register(this);
        return R.layout.activity_search_interset;
    }

    @Override
    public void initView() {
        ARouter.getInstance().inject(this);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        etSearch = (EditText) findViewById(R.id.et_search);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        llSearch.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);

        // Inflated with the RecyclerView's parent for layout params but not attached (false). The
        // adapter shows it when a search returns nothing or the box is cleared.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        // Reads the signed-in user's uuid from the "userInfo" preference store.
        uuid = SPUtil.read("userInfo", "uuid", "");
        // The adapter must exist before setListener attaches its child-click and load-more
        // listeners to it.
        initAdapter();
        setListener();
    }

    private void initAdapter() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new SearchGroupAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupHomeRefreshEvent event) {
        // Reloads page 1 of the current search when any group home refresh is posted, including
        // the one applyJoinSuccess posts itself. No request is sent while the presenter is still
        // null.
        pageIndex = 1;
        if (presenter != null) {
            requestData();
        }
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts paging. Blank text clears the results instead of querying:
                // for example, "  " trims to "" and shows notDataView.
                pageIndex = 1;
                searchText = s.toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    mAdapter.replaceData(list);
                    mAdapter.setEmptyView(notDataView);
                } else {
                    // requestData sends the untrimmed EditText text, so trimming here only decides
                    // whether to search.
                    requestData();
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            currentPosition = position;
            // dataBean and groupId are kept in fields because isPersonAuth and the passphrase
            // dialog read them later.
            dataBean = (GroupSearchListResponse.Records) adapter.getData().get(position);
            groupId = dataBean.getId();
            if (view.getId() == R.id.tv_joined) {//我加入的
                // A disabled group only shows a toast and is not opened.
                if (CheckStatus.disable.equals(dataBean.getStatus())) {
                    ToastUitl.showShort("当前圈组已被禁用");
                    return;
                }
                ARouter.getInstance().build("/interest/groupactivity/").withLong("groupId", groupId).navigation();
            } else if (view.getId() == R.id.tv_join) {
                //判断是否实名认证
                isPersonAuth();
            }
        });
        refresh.setOnRefreshListener(() -> {
            // Pulling to refresh with an empty box stops the spinner and prompts for input instead
            // of sending a request.
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                refresh.setRefreshing(false);
                ToastUitl.showShort("请输入搜索条件");
            } else {
                pageIndex = 1;
                requestData();
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is bumped before the request is sent, so getData sees pageIndex > 1 and
            // appends the results.
            pageIndex++;
            requestData();
        }, recyclerview);
    }

    private void isPersonAuth() {
        // Real-name state read from preferences. "1" proceeds to join. "2", "3" and "4" each show
        // a prompt whose OK button opens the personal authentication route. Any other value does
        // nothing.
        String personAuthState = SPUtil.read("userInfo", "personstate", "");
        if ("1".equals(personAuthState)) {
            groupId = dataBean.getId();
            joinGroupRequest = new ApplyJoinGroupRequest();
            joinGroupRequest.setGroupId(groupId);
            // The group's join way picks the path. paswd asks for a passphrase first, while check
            // and every other way apply immediately. The request already carries groupId at this
            // point.
            if (JoinWay.paswd.equals(dataBean.getJoinWay())) {
                type = 0;
                joinGroupRequest.setJoinWay("paswd");
                showJoinGroupPwdDialog();
            } else {
                if (JoinWay.check.equals(dataBean.getJoinWay())) {
                    type = 1;
                    joinGroupRequest.setJoinWay("check");
                    presenter.applyJoin(joinGroupRequest);
                } else {
                    type = 0;
                    joinGroupRequest.setJoinWay("anybody");
                    presenter.applyJoin(joinGroupRequest);
                }
            }
        } else if ("2".equals(personAuthState)) {
            showDialog("您的实名认证消息已被拒绝", "查看", "/mine/personauth/");
        } else if ("4".equals(personAuthState)) {
            showDialog("您当前还未进行实名认证，请前往认证。", "立即实名", "/mine/personauth/");
        } else if ("3".equals(personAuthState)) {
            showDialog("您的实名认证消息正在审核中", "查看", "/mine/personauth/");
        }
    }

    private void showDialog(String message, String text1, String url) {
        // Two-button prompt; only the OK button acts, by navigating to url.
        MessageDialog.build(this)
                .setTitle("提示").setMessage(message)
                .setCancelButton("取消", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                })
                .setOkButton(text1, new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        ARouter.getInstance().build(url).navigation();
                        return false;
                    }
                })
                .show();
    }

    private void showJoinGroupPwdDialog() {
        // The dialog is not cancelable, so it closes only through its buttons. The sure button
        // submits only when the passphrase is exactly four characters long. For example, "123" and
        // an empty box both show the same toast and keep the dialog open, while "1234" is sent.
        CustomDialog.build(this, R.layout.dialog_group_pass_way, (dialog, v) -> {
            TextView cancle = v.findViewById(R.id.tv_cancel);
            TextView sure = v.findViewById(R.id.tv_sure);
            MNPasswordEditText etPwd = v.findViewById(R.id.et_input);
            sure.setOnClickListener(view -> {
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUitl.showShort("请输入口令");
                } else {
                    if (etPwd.getText().toString().length() != 4) {
                        ToastUitl.showShort("请输入口令");
                    } else {
                        // Adds the passphrase to the request that isPersonAuth already filled with
                        // groupId and the join way.
                        joinGroupRequest.setPasswd(etPwd.getText().toString());
                        presenter.applyJoin(joinGroupRequest);
                        dialog.doDismiss();
                    }
                }
            });
            cancle.setOnClickListener(view -> dialog.doDismiss());
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner once the presenter finishes a request.
        refresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            // Back closes the screen through AppManager, while tapping the search bar simply
            // finishes it.
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.ll_search) {
            finish();
        }
    }

    private void requestData() {
        GroupSearchRequest groupSearchRequest = new GroupSearchRequest();
        // Fixed page size of 10. The group name is the raw box text, and area is whatever
        // injection left in the field.
        groupSearchRequest.setPageSize(10);
        groupSearchRequest.setPageIndex(pageIndex);
        groupSearchRequest.setGroupName(etSearch.getText().toString());
        groupSearchRequest.setArea(area);
        presenter.getData(groupSearchRequest);
    }

    @Override
    public void getData(GroupSearchListResponse groupSearchListResponse) {
        // A null response is ignored, leaving the list and the load-more state unchanged.
        if (groupSearchListResponse != null) {
            List<GroupSearchListResponse.Records> list = groupSearchListResponse.getRecords();
            int pageCount = groupSearchListResponse.getPages();
            // Page 1 replaces the content and turns load-more back on, because loadMoreEnd may
            // have stopped it on an earlier search. Later pages append, and an empty later page
            // adds nothing.
            if (pageIndex == 1) {
                mAdapter.setEnableLoadMore(true);
                refresh.setRefreshing(false);
                if (list.size() > 0) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.replaceData(new ArrayList<>());
                    mAdapter.setEmptyView(notDataView);
                }
            } else {
                if (list.size() > 0) {
                    mAdapter.addData(list);
                }
            }
            // Reaching the server's last page ends load-more. For example, pages=3 with
            // pageIndex=3 shows the end footer, since false does not hide it. Any other page just
            // completes the current load so the next scroll can request more.
            if (pageIndex == pageCount) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void applyJoinSuccess(Boolean aBoolean) {
        // Only a true reply acts; null or false leaves the screen as it is.
        if (aBoolean != null) {
            if (aBoolean) {
                // This event also reaches this activity's own onEvent, which reloads page 1 of the
                // current search.
                EventBusHelper.post(new GroupHomeRefreshEvent());
                ARouter.getInstance().build("/interest/JOIN_GROUP_OR_CREATE_GROUP_RESULT/").withInt("type", type).navigation();
            }
        }
    }
}
