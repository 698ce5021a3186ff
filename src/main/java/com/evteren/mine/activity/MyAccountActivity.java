/*
 * Lists the user's bound cash-out accounts of one type, chosen by the "type" intent extra, and
 * lets the user unbind one after a verification step. initData picks the account type and title
 * and asks MyAccountPresent for the list, which arrives in getData. The right-hand button toggles
 * an edit mode in which tapping a row selects it. Confirming starts CheckCodeActivity for a
 * result, and onActivityResult then sends the delete request for the first selected account.
 * delAccount removes the row at delPosition, so selectList and delPosition must refer to the same
 * account from selection until the result arrives.
 */
package com.evteren.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.adapter.MyAccountAdapter;
import com.evteren.mine.bean.request.DeleteAccountRequest;
import com.evteren.mine.bean.request.MyAccountListRequest;
import com.evteren.mine.bean.request.UserCashOutAccountType;
import com.evteren.mine.bean.response.MyAccountListBean;
import com.evteren.mine.contract.MyAccountContract;
import com.evteren.mine.presenter.MyAccountPresent;
import com.evteren.mine.utils.MaxRecyclerView;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付宝/微信账号管理
 */
public class MyAccountActivity extends BaseMVPActivity<MyAccountPresent> implements MyAccountContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected MaxRecyclerView recyclerview;
    protected Button btnAdd;
    private MyAccountAdapter mAdapter;
    /**
     * True while rows can be selected for unbinding; it is mirrored into the adapter with setEdit.
     */
    private boolean isEdit = false;
    /**
     * Raw "type" extra, compared against "zhifubao" and "weixin"; it also decides whether the add
     * button is shown.
     */
    private String type;
    private List<MyAccountListBean> list;
    private UserCashOutAccountType accountType;
    /**
     * Holds the account chosen for deletion, at most one entry on either path. Its first entry
     * supplies the id sent when verification returns.
     */
    private List<MyAccountListBean> selectList;
    /**
     * Index in list of the account being deleted; delAccount removes this row on success.
     */
    private int delPosition;

    @Override
    protected MyAccountPresent createPresenter() {
        return new MyAccountPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_zhifubao;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        rlTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("解绑");
        tvRight.setTextColor(Color.parseColor("#2F82FF"));
        recyclerview = findViewById(R.id.recyclerview);
        btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        initAdapter();

        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps outside edit mode are ignored.
                if (isEdit == false) {   //只有是编辑状态点击才有效
                    return;
                }
                // Single-choice selection, where each tap builds a new selectList. Tapping the
                // selected row clears it, and tapping another row selects only that one and
                // records its index. Example: with rows 0 to 2 and row 1 selected, tapping row 2
                // leaves only row 2 selected and delPosition at 2.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        selectList = new ArrayList<>();
                        if (list.get(i).isSelect()) {
                            list.get(i).setSelect(false);
                        } else {
                            delPosition = position;
                            list.get(i).setSelect(true);
                            selectList.add(list.get(i));
                        }
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();//刷新界面
            }
        });
    }

    private void initAdapter() {
        //设置线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(manager);
        mAdapter = new MyAccountAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        // "zhifubao" shows the add button and "weixin" hides it; the chosen accountType goes into
        // the list request.
        if (type.equals("zhifubao")) {
            accountType = UserCashOutAccountType.alipayLogonId;
            tvTitle.setText("我的支付宝");
            btnAdd.setVisibility(View.VISIBLE);
        } else if (type.equals("weixin")) {
            accountType = UserCashOutAccountType.wxpayApp;
            tvTitle.setText("我的微信");
            btnAdd.setVisibility(View.GONE);
        }

        MyAccountListRequest request = new MyAccountListRequest(accountType);
        presenter.getData(request);
    }


    @Override
    public void getData(List<MyAccountListBean> data) {
        list = data;
        // Clears the selection flag on each incoming account so the list opens with nothing
        // chosen.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        mAdapter.setNewData(list);
    }

    /**
     * 删除账户返回
     */
    @Override
    public void delAccount(Boolean data) {
        // On success, drop the row that was chosen. If accounts remain, leave edit mode and
        // restore the button text and the add button; otherwise close the screen.
        if (data) {
            ToastUitl.showShort("已解除绑定");
            list.remove(delPosition);
            selectList = null;
            if (list.size() > 0) {
                isEdit = false;
                tvRight.setText("解绑");
                btnAdd.setVisibility(type.equals("zhifubao") ? View.VISIBLE : View.GONE);
                isEdit = false;
                mAdapter.setEdit(isEdit);
                mAdapter.notifyDataSetChanged();
            } else {
                finish();
            }
        }


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_tv_right) {
            // In edit mode the button confirms. With a selection it opens verification with
            // request code 101; with none it only leaves edit mode.
            if (isEdit) {
                //选择解绑
                if (!CollectionUtils.isNullOrEmpty(selectList)) {
                    ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from", "delete").navigation(this, 101);
                } else {
                    isEdit = false;
                    tvRight.setText("解绑");
                    if (type.equals("zhifubao")) {
                        btnAdd.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //解绑
                if (list.size() > 1) {
                    // Outside edit mode, more than one account enters selection mode. A single
                    // account skips selection and asks for confirmation in a dialog, and an empty
                    // list does nothing.
                    isEdit = true;
                    tvRight.setText("确定");
                    btnAdd.setVisibility(View.GONE);
                } else if (list.size() == 1) {
                    showHintDialog();
                }
            }
            // Runs after every branch so the adapter's edit flag matches isEdit once the button
            // has been handled.
            mAdapter.setEdit(isEdit);
            mAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.btn_add) {
            // Adding opens AddZFBActivity and closes this screen.
            startActivity(new Intent(mContext, AddZFBActivity.class));
            finish();
        }
    }

    /**
     * 温馨提示 弹框
     */
    private void showHintDialog() {

        CustomDialog.build(this, R.layout.dialog_psd_error, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                // The text depends on type, and any value other than "zhifubao" gets the second
                // message.
                String content = "";
                if (type.equals("zhifubao")) {
                    content = "解除绑定后，钱包余额将不能提现至支付宝账户，是否确定解绑？";
                } else {
                    content = "解除绑定后，钱包余额将不能提现至微信账户，是否确定解绑？";
                }
                TextView tvHint = v.findViewById(R.id.tv_hint);
                tvHint.setText(content);
                TextView tvCancle = v.findViewById(R.id.tv_cancle);
                TextView tvFind = v.findViewById(R.id.tv_find);
                tvFind.setText("确定");
                tvFind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        // Only reached when exactly one account is listed. The selection is
                        // therefore that whole list and its row is index 0, matching what
                        // delAccount will remove; verification returns with request code 102.
                        selectList = new ArrayList<>();
                        selectList.addAll(list);
                        // 删除的是列表中的第一个账户
                        delPosition = 0;
                        ARouter.getInstance().build("/mine/CheckCodeActivity/").withString("from", "delete").navigation(MyAccountActivity.this, 102);
                    }
                });
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification proceeds. Both request codes send a delete for the id of
        // the first selected account, and the outcome comes back through delAccount.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {//点解绑解绑
                long id = selectList.get(0).getId();
                DeleteAccountRequest request = new DeleteAccountRequest(id);
                presenter.delAccount(request);
            } else if (requestCode == 102) {//最后一个解绑解绑
                long id = selectList.get(0).getId();
                DeleteAccountRequest request = new DeleteAccountRequest(id);
                presenter.delAccount(request);
            }

        }
    }
}
