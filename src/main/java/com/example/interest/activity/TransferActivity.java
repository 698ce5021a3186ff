/*
 * Hands a group's owner role to one of its admins. initData requests the member list for the
 * groupId extra. getGroupUser keeps only admins who are not the owner, shows their count and
 * clears every selection. Tapping an unselected admin selects only that admin and asks for
 * confirmation. Confirming sends a TransferBody with the numeric group id and the admin's uuid. A
 * true reply shows a toast, posts a "refresh_group_user" GroupHomeRefreshEvent and closes the
 * screen.
 */
package com.example.interest.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.TransferAdapter;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.contract.TransferContract;
import com.example.interest.presenter.TransferPersenter;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.TransferBody;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.event.GroupHomeRefreshEvent;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.ToastUitl;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class TransferActivity extends BaseMVPActivity<TransferPersenter> implements TransferContract.View, View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle, tvTotal;
    protected RecyclerView recyclerview;
    private String groupId;
    private String toName;
    private String toUuid;
    private TransferAdapter mAdapter;
    /**
     * Filtered admin list backing the adapter; it is null until getGroupUser receives a non-empty
     * list.
     */
    private List<GroupUserBean> list;
    /**
     * Number of transferable admins, shown in tvTotal.
     */
    private int num;

    @Override
    public void getGroupUser(List<GroupUserBean> list) {
        // A null or empty reply leaves the previous list and count untouched.
        if (CollectionUtils.isNullOrEmpty(list)) return;
        this.list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // For example, isAdmin "Y" with any identity other than "owner" is kept, while "Y"
            // with "owner" and every member with "N" are skipped.
            if (list.get(i).getIsAdmin().equals("Y") && !list.get(i).getUserIdentity().equals("owner")) {//群主和普通用户不能转让
                this.list.add(list.get(i));
            }

        }
        num = this.list.size();
        tvTotal.setText("管理员(" + num + ")人");
        // Selections start cleared, so no admin appears chosen after a reload.
        for (int i = 0; i < this.list.size(); i++) {
            this.list.get(i).setSelect(false);
        }
        mAdapter.setNewData(this.list);
    }

    @Override
    public void transfer(Boolean aBoolean) {
        // Only a true reply shows the toast and closes the screen; a false one leaves the current
        // selection in place.
        if (aBoolean) {
            ToastUitl.showShort(toName + "已成为圈主");
            GroupHomeRefreshEvent event = new GroupHomeRefreshEvent();
            // The message tags this refresh as a member-list change for subscribers that check it.
            event.setMessage("refresh_group_user");
            EventBusHelper.post(event);
            finish();
        }
    }

    @Override
    protected TransferPersenter createPresenter() {
        return new TransferPersenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_transfer;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("圈主转让");
        tvTotal = (TextView) findViewById(R.id.tv_total);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        initAdapter();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupUserBean bean = (GroupUserBean) mAdapter.getData().get(position);
                // Tapping the selected admin clears it and the target. Tapping another admin
                // selects it and opens the confirm dialog at once.
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    toUuid = "";
                    toName = "";
                } else {
                    bean.setSelect(true);
                    toName = bean.getUser().getNickName();
                    toUuid = bean.getUser().getUuid();
                    showHintDialog();
                }
                // Every other row is cleared, so at most one admin is selected at a time. list
                // holds the same objects the adapter shows, because getGroupUser passes it to
                // setNewData.
                for (int i = 0; i < list.size(); i++) {
                    if (position != i) {
                        list.get(i).setSelect(false);
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new TransferAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // groupId stays a string here and is parsed to an Integer only when the transfer is
        // confirmed.
        groupId = getIntent().getStringExtra("groupId");
        GroupUserBody body = new GroupUserBody(groupId);
        presenter.getGroupUser(body);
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
        }
    }

    private void showHintDialog() {
        MessageDialog.build(this)
                .setTitle("转让")
                .setMessage("转让给" + toName + "后，你将失去群主身份，变为普通成员")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        // Uses toUuid from the row selected last. The screen closes only when the
                        // presenter later reports true through transfer.
                        TransferBody body = new TransferBody(Integer.valueOf(groupId), toUuid);
                        presenter.transfer(body);
                        return false;
                    }
                }).setCancelButton("取消", new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Cancelling clears every selection, but toUuid and toName keep the last chosen
                // values.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                return false;
            }
        }).show();
    }

}
