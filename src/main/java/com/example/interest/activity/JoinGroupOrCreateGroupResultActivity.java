/*
 * Shows the outcome of joining or creating a group, and below it lists groups the user has not
 * joined so that more joins can be started. The injected type picks which of three header panels
 * initData shows. initData then asks the presenter for a page of five groups, and
 * getNoJoinGroupListData puts the records into allList, which backs the adapter. Tapping a group's
 * join button builds an ApplyJoinGroupRequest that the password dialog also uses, sets type from
 * the group's join way and sends the request. A successful applyJoin clears the list, resets to
 * page one and reruns initData, so the header switches to the new outcome and the list reloads.
 */
package com.example.interest.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.interest.R;
import com.example.interest.adapter.JoinGroupOrCreateGroupResultAdapter;
import com.example.interest.bean.request.GroupNoJoinListDataRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.contract.JoinGroupOrCreateGroupResultContract;
import com.example.interest.presenter.JoinGroupOrCreateGroupResultPresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

//加入结果查询
public class JoinGroupOrCreateGroupResultActivity extends BaseMVPActivity<JoinGroupOrCreateGroupResultPresenter> implements JoinGroupOrCreateGroupResultContract.View {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private JoinGroupOrCreateGroupResultAdapter mAdapter;
    private LinearLayout ll_join_group_success_result; //加入圈子成功
    private LinearLayout ll_join_group_check_result; //申请查询成功
    private LinearLayout ll_create_group_result; //创建圈子查询成功
    private View headerView;

    private long groupId;
    /**
     * Built by the item click listener and finished by the password dialog, which adds the typed
     * password before sending, so the dialog must only open after this is set.
     */
    private ApplyJoinGroupRequest joinGroupRequest;
    private View empty_view;
    /**
     * Page sent to the presenter; getNoJoinGroupListData appends records when it is above 1, and
     * applyJoin resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Backs the adapter and is indexed by click position, so it must hold the same items in the
     * same order as the adapter.
     */
    private List<GroupAlreadyJoinListDataResponse.RecordsBean> allList = new ArrayList<>();

    int type;   //0加入圈子成功  1加入圈子申请查询成功  2创建圈子查询成功

    @Override
    protected JoinGroupOrCreateGroupResultPresenter createPresenter() {
        return new JoinGroupOrCreateGroupResultPresenter();
    }

    @Override
    public int getLayoutId() {
        // Injection fills type from the Intent extra as a side effect of supplying the layout.
        ARouter.getInstance().inject(this);
        return R.layout.activity_join_group_or_create_group_result;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Both views are inflated against the recycler's parent only for layout params; false
        // keeps them unattached so the adapter can own them.
        empty_view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        headerView = getLayoutInflater().inflate(R.layout.head_join_or_create_group_result, (ViewGroup) recyclerView.getParent(), false);
        ll_create_group_result = headerView.findViewById(R.id.ll_create_group_result);
        ll_join_group_check_result = headerView.findViewById(R.id.ll_join_group_check_result);
        ll_join_group_success_result = headerView.findViewById(R.id.ll_join_group_success_result);
        mAdapter = new JoinGroupOrCreateGroupResultAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The header holds the three result panels, so initData's visibility changes only appear
        // once it is added.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);

        rlBack.setOnClickListener(v -> AppManager.getAppManager().finishActivity(JoinGroupOrCreateGroupResultActivity.this));

        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GroupAlreadyJoinListDataResponse.RecordsBean bean = allList.get(position);
            // Only the tv_join child reacts; clicks on other children are ignored.
            if (view.getId() == R.id.tv_join) {
                groupId = bean.getId();
                joinGroupRequest = new ApplyJoinGroupRequest();
                joinGroupRequest.setGroupId(groupId);
                // Password groups open the dialog before anything is sent. type is set now so the
                // header after a successful join shows the matching panel; for example, a check
                // group gives type 1 and the review panel.
                if (JoinWay.paswd.equals(bean.getJoinWay())) {
                    joinGroupRequest.setJoinWay("paswd");
                    type = 0;
                    showJoinGroupPwdDialog();
                } else if (JoinWay.check.equals(bean.getJoinWay())) {
                    joinGroupRequest.setJoinWay("check");
                    type = 1;
                    presenter.applyJoin(joinGroupRequest);
                } else {
                    type = 0;
                    joinGroupRequest.setJoinWay("anybody"); //一键加入
                    presenter.applyJoin(joinGroupRequest);
                }

            }
        });
    }

    private void showJoinGroupPwdDialog() {
        CustomDialog.build(this, R.layout.dialog_group_pass_way, (dialog, view) -> {
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
            MNPasswordEditText text = (MNPasswordEditText) view.findViewById(R.id.et_input);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exactly four characters are needed; an empty field and a wrong length show
                    // the same prompt and keep the dialog open.
                    if (TextUtils.isEmpty(text.getText().toString())) {
                        ToastUitl.showShort("请输入口令");
                    } else if (text.getText().toString().length() != 4) {
                        ToastUitl.showShort("请输入口令");
                    } else {
                        joinGroupRequest.setPasswd(text.getText().toString());
                        presenter.applyJoin(joinGroupRequest);
                        // The dialog closes only once a request is sent; it is not cancelable, so
                        // the cancel button is the other way out.
                        dialog.doDismiss();
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.doDismiss();
                }
            });

        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false).show();
    }

    @Override
    protected void initData() {
        super.initData();
        // All three panels are hidden first, so exactly one shows for types 0 to 2; any other
        // value shows none and leaves the title unchanged.
        ll_join_group_success_result.setVisibility(View.GONE);
        ll_join_group_check_result.setVisibility(View.GONE);
        ll_create_group_result.setVisibility(View.GONE);

        if (type == 0) {
            tvTitle.setText("加入成功");
            ll_join_group_success_result.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            tvTitle.setText("提交审核");
            ll_join_group_check_result.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvTitle.setText("提交审核");
            ll_create_group_result.setVisibility(View.VISIBLE);
        }

        // Requests five groups from page pageIndex, which is page 1 right after a successful join.
        GroupNoJoinListDataRequest request = new GroupNoJoinListDataRequest();
        request.setPageSize(5);
        request.setPageIndex(pageIndex);
        presenter.getNoJoinGroupListData(request);
        // Scrolls back to the header so the result panel is in view.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void getNoJoinGroupListData(GroupAlreadyJoinListDataResponse response) {
        List<GroupAlreadyJoinListDataResponse.RecordsBean> records = response.getRecords();
        // A null records list is ignored, leaving the current list and any empty view as they
        // were.
        if (records == null) {
            return;
        }
        // Later pages append to allList and rebind it even when they bring no records.
        if (this.pageIndex > 1) {
            if (records.size() > 0) {
                allList.addAll(records);
            }
            mAdapter.setNewData(allList);

        } else {
            // On page one an empty result shows the empty view while keeping the header, so the
            // result panel still shows; otherwise records are appended to allList, which applyJoin
            // has already cleared.
            if (records.size() == 0) {
                mAdapter.setHeaderAndEmpty(true);
                mAdapter.setEmptyView(empty_view);
            } else {
                allList.addAll(records);
                mAdapter.setNewData(allList);
            }
        }
    }

    @Override
    public void applyJoin(Boolean s) {
        // A null or false result changes nothing, so the current panel and list stay.
        if (s == null || !s) {
            return;
        }
        //刷新未加入圈子数据
        allList.clear();
        pageIndex = 1;
        initData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
