/*
 * Shows a group's members with the owner and admins pinned on top, and lets an owner or admin pick
 * one member to promote, demote or remove. initData reads the caller's role from the intent, sets
 * status and asks the presenter for members. getGroupUser then rebuilds mList and hands that same
 * list to the adapter, the index bar and the sticky-header decoration. A tap in manage mode, or a
 * pick returned from the search screen, rebuilds selectList and uuidList, and showBottom enables
 * the matching buttons. The confirm dialog sends uuidList to the presenter, whose setAdmin and
 * remove callbacks reset manage mode, reload on success and post a refresh_group_user event.
 */
package com.example.interest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.GroupManagerAdapter;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.bean.response.UserBean;
import com.example.interest.contract.ManageUserContract;
import com.example.interest.presenter.ManageUserPersenter;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.RemoveUserBody;
import com.example.interest.requestbody.SetAdminBody;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.event.GroupHomeRefreshEvent;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class ManageUserActivity extends BaseMVPActivity<ManageUserPersenter> implements ManageUserContract.View, View.OnClickListener {


    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    private static final String TAG = "zxt";
    protected RelativeLayout rlSearch;
    protected TextView tvAdminNum;
    protected RecyclerView recyclerview;
    private GroupManagerAdapter mAdapter;
    private List<UserBean> mList;
    private LinearLayoutManager mManager;
    protected IndexBar indexBar;
    /**
     * Tag put on every owner and admin row so the index bar and the suspension header group them
     * above everyone else; regular member rows get no tag here.
     */
    private static final String INDEX_STRING_TOP = "↑";
    private SuspensionDecoration mDecoration;
    protected TextView tvSideBarHint;
    /**
     * Rebuilt from the isSelect flags after each tap or search result; its first entry supplies
     * the name shown in the confirm dialog.
     */
    private List<UserBean> selectList;
    private String groupId;
    private boolean isOwner = false;//判断是否是自己的圈子
    /**
     * Owner rows first, then other rows with isAdmin "Y"; its size counts the owner, so it is
     * compared with 4 to cap admins at three.
     */
    private List<GroupUserBean> adminList;
    protected Button btnSet;
    protected Button btnDismiss;
    protected Button btnMove;
    protected LinearLayout llBottom;
    private boolean isAdmin = false;
    private String uuid;
    /**
     * True while the right-hand label reads 取消; selection only happens in this mode, otherwise a
     * tap opens the member's profile.
     */
    private boolean isManage = false;
    /**
     * The uuids sent by each confirm action, kept in step with selectList.
     */
    private ArrayList<String> uuidList;
    /**
     * "owner", "admin" or "common", set in initData from the intent role; the adapter and the tap
     * handler use it to decide which rows can be selected.
     */
    private String status;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setAdmin(Boolean b) {
        // Members are reloaded only when the request succeeded, but the reset below runs either
        // way, so the screen leaves manage mode after any answer to a set or dismiss request.
        if (b) {
            presenter.getGroupUser(new GroupUserBody(groupId));
        }
        // Fresh empty lists drop the previous selection, so a button pressed next finds nothing
        // selected and shows the choose-a-member toast.
        selectList = new ArrayList<>();
        uuidList = new ArrayList<>();
        tvRight.setText("管理");
        llBottom.setVisibility(View.GONE);
        isManage = false;
        mAdapter.setManager(isManage, status);
        // Other screens listening on the event bus get refresh_group_user so their member data is
        // reloaded too.
        GroupHomeRefreshEvent groupHomeRefreshEvent = new GroupHomeRefreshEvent();
        groupHomeRefreshEvent.setMessage("refresh_group_user");
        EventBusHelper.post(groupHomeRefreshEvent);
    }

    @Override
    public void remove(Boolean b) {
        // Same reset as setAdmin, for the answer to a remove request.
        if (b) {
            presenter.getGroupUser(new GroupUserBody(groupId));
        }
        selectList = new ArrayList<>();
        uuidList = new ArrayList<>();
        tvRight.setText("管理");
        isManage = false;
        llBottom.setVisibility(View.GONE);
        mAdapter.setManager(isManage, status);
        GroupHomeRefreshEvent groupHomeRefreshEvent = new GroupHomeRefreshEvent();
        groupHomeRefreshEvent.setMessage("refresh_group_user");
        EventBusHelper.post(groupHomeRefreshEvent);
    }


    @Override
    public void getGroupUser(List<GroupUserBean> list) {
        // A null or empty response leaves the current list, index bar and decoration as they were.
        if (CollectionUtils.isNullOrEmpty(list)) return;
        // Two passes put owner rows before admins whatever the server order; for example [member
        // A, admin B, owner C] gives adminList [C, B].
        adminList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //首先是群主
            if (list.get(i).getUserIdentity().equals("owner")) {
                adminList.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            //之后是管理员
            if (list.get(i).getIsAdmin().equals("Y") && !list.get(i).getUserIdentity().equals("owner")) {
                adminList.add(list.get(i));
            }
        }
        // The count includes the owner, so one owner with two admins shows 3.
        tvAdminNum.setText("圈主,管理员" + adminList.size() + "人");
        mList = new ArrayList<>();
        for (int i = 0; i < adminList.size(); i++) {
            String uuid = adminList.get(i).getUuid();
            String isAdmin = adminList.get(i).getIsAdmin();
            String userIdentity = adminList.get(i).getUserIdentity();
            String username = adminList.get(i).getUser().getNickName();
            String headPic = adminList.get(i).getUser().getHeadPic();
            UserBean userBean = new UserBean(uuid, isAdmin, userIdentity, username, headPic, true);
            // The top tag makes these rows share one pinned group header.
            userBean.setBaseIndexTag(INDEX_STRING_TOP);
            mList.add(userBean);
        }

        // Every row whose isAdmin is not "Y" is appended in server order after the pinned rows.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getIsAdmin().equals("Y")) {
                String uuid = list.get(i).getUuid();
                String isAdmin = list.get(i).getIsAdmin();
                String userIdentity = list.get(i).getUserIdentity();
                String username = list.get(i).getUser().getNickName();
                String headPic = list.get(i).getUser().getHeadPic();
                UserBean userBean = new UserBean(uuid, isAdmin, userIdentity, username, headPic, false);
                mList.add(userBean);
            }
        }

        // The adapter, index bar and decoration all hold this one mList instance, so later changes
        // to its selection flags reach all three.
        mAdapter.setNewData(mList);


        // The index bar is rebound to the new list and the layout manager on each load, with
        // tvSideBarHint showing the pressed index.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager)
                .setmSourceDatas(mList)
                .invalidate();

        // The decoration was built in initView before any data existed, so it only gets the rows
        // here.
        mDecoration.setmDatas(mList);

    }

    @Override
    protected ManageUserPersenter createPresenter() {
        return new ManageUserPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_user;
    }

    @Override
    public void initView() {

        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("圈组成员");
        tvRight = findViewById(R.id.tv_right);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        rlSearch = findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(this);
        tvAdminNum = findViewById(R.id.tv_admin_num);
        recyclerview = findViewById(R.id.recyclerview);
        indexBar = findViewById(R.id.indexBar);
        tvSideBarHint = findViewById(R.id.tvSideBarHint);

        btnSet = findViewById(R.id.btn_set);
        btnSet.setOnClickListener(this);
        btnDismiss = findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(this);
        btnMove = findViewById(R.id.btn_move);
        btnMove.setOnClickListener(this);
        llBottom = findViewById(R.id.ll_bottom);


        mManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(mManager);
        mAdapter = new GroupManagerAdapter();
        recyclerview.setAdapter(mAdapter);
        // mList is still null at this point; getGroupUser supplies the data later.
        mDecoration = new SuspensionDecoration(mContext, mList);
        recyclerview.addItemDecoration(mDecoration);

        setListener();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when onClick opens the search screen; data is read without
        // a null check, so a RESULT_OK reply must carry the selectUuid extra.
        if (resultCode == RESULT_OK && requestCode == 101) {
            String selectUuid = data.getStringExtra("selectUuid");
            // Every row whose uuid equals the returned one is selected and all others are cleared,
            // replacing any selection made by tapping.
            for (int i = 0; i < mList.size(); i++) {
                UserBean beanNormal = mList.get(i);
                if (beanNormal.getUuid().equals(selectUuid)) {
                    beanNormal.setSelect(true);
                } else {
                    beanNormal.setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            // Same rebuild as the tap path, so both sources of selection feed showBottom alike.
            selectList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    selectList.add(mList.get(i));
                }
            }
            uuidList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                uuidList.add(selectList.get(i).getUuid());
            }
            showBottom();

        }
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserBean userBean = (UserBean) mAdapter.getData().get(position);
                //管理状态
                if (isManage) {
                    // An owner can toggle any row except an owner row, and an admin only rows with
                    // isAdmin "N"; with status "common" nothing toggles.
                    if (status.equals("owner")) {
                        //判断点击的是不是自己
                        if (!userBean.getUserIdentity().equals("owner")) {
                            if (userBean.isSelect()) {
                                userBean.setSelect(false);
                            } else {
                                userBean.setSelect(true);
                            }
                        }
                    } else if (status.equals("admin")) {
                        //首先先判断是否是普通成员
                        if (userBean.getIsAdmin().equals("N")) {
                            if (userBean.isSelect()) {
                                userBean.setSelect(false);
                            } else {
                                userBean.setSelect(true);
                            }
                        }

                    }

                    // Clearing every other row keeps at most one member selected; tapping the
                    // selected row again leaves none.
                    for (int i = 0; i < mList.size(); i++) {
                        if (position != i) {
                            mList.get(i).setSelect(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();


                    selectList = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelect()) {
                            selectList.add(mList.get(i));
                        }
                    }

                    uuidList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        uuidList.add(selectList.get(i).getUuid());
                    }
                    // With nothing selected showBottom returns at once, so the buttons keep their
                    // last state.
                    showBottom();
                } else {
                    // Outside manage mode the tap opens the profile route with the member's uuid
                    // as adverseUuid.
                    ARouter.getInstance().build("/mine/PersonCenter/")
                            .withString("adverseUuid", userBean.getUuid())
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The signed-in user's uuid from shared preferences, empty if none is stored.
        uuid = SPUtil.read("userInfo", "uuid", "");
        groupId = getIntent().getStringExtra("groupId");
        // The role flags come from the caller; nothing here checks them against the loaded member
        // list.
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        // The result arrives later through getGroupUser.
        presenter.getGroupUser(new GroupUserBody(groupId));
        // Only owners and admins get the manage label.
        if (isOwner || isAdmin) {
            rlTvRight.setVisibility(View.VISIBLE);
            tvRight.setText("管理");
        }

        // The owner gets all three buttons and an admin only the remove button; the bar is shown
        // now, and the manage toggle shows or hides it afterwards.
        if (isOwner) {
            llBottom.setVisibility(View.VISIBLE);
            btnSet.setVisibility(View.VISIBLE);
            btnDismiss.setVisibility(View.VISIBLE);
            btnMove.setVisibility(View.VISIBLE);
            status = "owner";
        } else if (isAdmin) {
            if (!isOwner) {
                //管理员
                llBottom.setVisibility(View.VISIBLE);
                btnSet.setVisibility(View.GONE);
                btnDismiss.setVisibility(View.GONE);
                btnMove.setVisibility(View.VISIBLE);
                status = "admin";
            }
        } else {
            llBottom.setVisibility(View.GONE);
            status = "common";
        }


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_tv_right) {
            // The label's text doubles as the mode switch: 管理 enters manage mode and 取消 leaves it,
            // and the adapter is told each time so it can redraw the rows.
            String rightText = tvRight.getText().toString();
            if (rightText.equals("管理")) {
                isManage = true;
                tvRight.setText("取消");
                llBottom.setVisibility(View.VISIBLE);
                mAdapter.setManager(isManage, status);
            } else if (rightText.equals("取消")) {
                isManage = false;
                tvRight.setText("管理");
                llBottom.setVisibility(View.GONE);
                mAdapter.setManager(isManage, status);
            }
        } else if (view.getId() == R.id.rl_search) {
            // The search screen gets the group and the current mode; its pick comes back through
            // onActivityResult with code 101.
            Intent intent = new Intent(mContext, SearchGroupUserActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("isManage", isManage);
            startActivityForResult(intent, 101);
        } else if (view.getId() == R.id.btn_set) {
            //判断是否有权限，如果不是圈主没有权限
            if (isOwner) {
                //判断管理员人数是否已满，最多为3人
                if (adminList.size() >= 4) {
                    ToastUitl.showShort("最多可设置三个管理员");
                } else {
                    if (CollectionUtils.isNullOrEmpty(selectList)) {
                        ToastUitl.showShort("请选择人员");
                    } else {
                        // Only the first selected member is named in the text; the request itself
                        // carries uuidList.
                        UserBean userBean = selectList.get(0);
                        String username = userBean.getUsername();
                        String uuid = userBean.getUuid();
                        String content = "确定将" + username + "设为管理员么";
                        showHintDialog(content, "set");
                    }
                }
            } else {
                ToastUitl.showShort("只有成为圈主才能拥有该权限");
            }

        } else if (view.getId() == R.id.btn_dismiss) {
            if (isOwner) {
                if (CollectionUtils.isNullOrEmpty(selectList)) {
                    ToastUitl.showShort("请选择人员");
                } else {
                    UserBean userBean = selectList.get(0);
                    String username = userBean.getUsername();
                    String uuid = userBean.getUuid();
                    String content = "确定将撤销" + username + "的管理员身份么";
                    showHintDialog(content, "dismiss");
                }
            } else {
                ToastUitl.showShort("只有成为圈主才能拥有该权限");
            }
        } else if (view.getId() == R.id.btn_move) {
            // Only owners and admins reach the dialog; anyone else gets no feedback.
            if (isOwner || isAdmin) {
                if (CollectionUtils.isNullOrEmpty(selectList)) {
                    ToastUitl.showShort("请选择人员");
                } else {
                    UserBean userBean = selectList.get(0);
                    String username = userBean.getUsername();
                    String uuid = userBean.getUuid();
                    String content = "确定将" + username + "移除圈组么";
                    showHintDialog(content, "remove");
                }
            }

        }
    }

    /**
     * 显示提示框
     *
     * @param content
     */
    private void showHintDialog(String content, String method) {
        // The method key picks the request: "set" and "dismiss" both send a SetAdminBody with
        // isAdmin "Y" or "N", and "remove" sends a RemoveUserBody; groupId is parsed as an integer
        // for both.
        MessageDialog.build(this)
                .setTitle("")
                .setMessage(content)
                .setCancelButton("取消")
                .setOkButton("确认", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (method.equals("set")) {
                            SetAdminBody setAdminBody = new SetAdminBody(Integer.valueOf(groupId));
                            setAdminBody.setIsAdmin("Y");
                            setAdminBody.setUuidList(uuidList);
                            presenter.setAdmin(setAdminBody);
                        } else if (method.equals("dismiss")) {
                            SetAdminBody setAdminBody = new SetAdminBody(Integer.valueOf(groupId));
                            setAdminBody.setIsAdmin("N");
                            setAdminBody.setUuidList(uuidList);
                            presenter.setAdmin(setAdminBody);
                        } else if (method.equals("remove")) {
                            RemoveUserBody removeUserBody = new RemoveUserBody(Integer.valueOf(groupId));
                            removeUserBody.setRemoveUuidList(uuidList);
                            presenter.remove(removeUserBody);
                        }

                        return false;
                    }
                })
                .show();
    }

    //显示底部按钮
    private void showBottom() {
        // Nothing selected means the buttons are left as they are.
        if (CollectionUtils.isNullOrEmpty(uuidList)) return;
        if (uuidList.size() > 0) {
            String uuid = uuidList.get(0);
            // For the owner the selected row decides the buttons: an admin row disables set and
            // enables dismiss and remove; a regular row disables dismiss, enables remove, and
            // enables set only while adminList holds fewer than 4, so with the owner plus three
            // admins set stays disabled.
            if (isOwner) {
                for (int i = 0; i < mList.size(); i++) {
                    UserBean userBean = mList.get(i);
                    if (userBean.getUuid().equals(uuid)) {
                        if (userBean.getIsAdmin().equals("Y")) {
                            btnSet.setBackgroundResource(R.drawable.dialog_cancle_bg);
                            btnSet.setClickable(false);
                            btnDismiss.setBackgroundResource(R.drawable.dialog_ok_bg);
                            btnDismiss.setClickable(true);
                            btnMove.setBackgroundResource(R.drawable.dialog_ok_bg);
                            btnMove.setClickable(true);
                        } else if (userBean.getIsAdmin().equals("N")) {
                            //判断管理员人数是否已满，最多为3人
                            if (adminList.size() < 4) {
                                btnSet.setBackgroundResource(R.drawable.dialog_ok_bg);
                                btnSet.setClickable(true);
                            } else {
                                btnSet.setBackgroundResource(R.drawable.dialog_cancle_bg);
                                btnSet.setClickable(false);
                            }
                            btnDismiss.setBackgroundResource(R.drawable.dialog_cancle_bg);
                            btnDismiss.setClickable(false);
                            btnMove.setBackgroundResource(R.drawable.dialog_ok_bg);
                            btnMove.setClickable(true);
                        }
                    }
                }
            }
            // For an admin only remove matters, and it is enabled for any selection.
            if (isAdmin) {
                btnMove.setBackgroundResource(R.drawable.dialog_ok_bg);
                btnMove.setClickable(true);
            }

        } else {
            if (isOwner) {
                btnSet.setClickable(false);
                btnDismiss.setClickable(false);
                btnMove.setClickable(false);
            }
            if (isAdmin) {
                btnMove.setClickable(false);
            }

        }

    }

}
