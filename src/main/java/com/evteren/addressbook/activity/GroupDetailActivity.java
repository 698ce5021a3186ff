/*
 * Shows the settings screen for one IM group: a five-column grid of member tiles ending in an add
 * tile, the group name, the user's nickname in the group, and actions to report, clear history or
 * leave. initData reads the signed-in uuid and the group id from the intent and asks the presenter
 * for the group, and the View callbacks getGroupData, changeGroupName, changeNameInGroup and del
 * receive the results. Each input dialog stores the typed text in a field before calling the
 * presenter, so that the matching callback can display it and send it to the group as a
 * GroupNotificationMessage.
 */
package com.evteren.addressbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evteren.addressbook.adapter.GroupDetailAdapter;
import com.evteren.addressbook.bean.request.OutChatRoomBody;
import com.evteren.addressbook.bean.request.SelGroupByIdBody;
import com.evteren.addressbook.bean.request.UpdateGroupNameBody;
import com.evteren.addressbook.bean.request.UpdateNameInGroupBody;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.addressbook.contract.GroupDetailContract;
import com.evteren.addressbook.im.IMManager;
import com.evteren.addressbook.im.notificationdata.GroupRenameData;
import com.evteren.addressbook.present.GroupDetailPresent;
import com.evteren.addressbook.util.MaxRecyclerView;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnShowListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailActivity extends BaseMVPActivity<GroupDetailPresent> implements GroupDetailContract.View, View.OnClickListener {


    protected RelativeLayout rlBack;
    protected TextView tvTitle;

    protected MaxRecyclerView recyclerview;

    protected TextView tvAll;
    protected TextView tvGroupName;
    protected LinearLayout llGroupName;
    protected TextView tvMyName;
    protected LinearLayout llMyName;
    protected LinearLayout llReport;
    protected LinearLayout llClear;
    protected Button btnDel;

    private GroupDetailAdapter mAdapter;
    private String uuid;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private String changeGroupName;
    private String gname;
    private String gphoto;
    /**
     * Every member from the last response plus the trailing add tile; list below is the subset
     * shown in the grid, capped at 20 tiles.
     */
    private List<GroupDetailBean.DataBean> listAll;
    private List<GroupDetailBean.DataBean> list;
    /**
     * JSON of the whole last group response, null until getGroupData first runs, which is why
     * toGroupAll checks it before opening the full member list.
     */
    private String gsonData;
    private String changMyNameInGroup;
    /**
     * Uuids of the current members, rebuilt on each getGroupData and handed to the friend picker.
     */
    private ArrayList<String> selectList;
    private String oldName;

    /**
     * Static reference set in onCreate so other screens can reach this activity, the same way del
     * reaches ConversationActivity.instance.
     */
    public static GroupDetailActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerview = (MaxRecyclerView) findViewById(R.id.recyclerview);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        llGroupName = (LinearLayout) findViewById(R.id.ll_group_name);
        llGroupName.setOnClickListener(this);
        tvMyName = (TextView) findViewById(R.id.tv_my_name);
        llMyName = (LinearLayout) findViewById(R.id.ll_my_name);
        llMyName.setOnClickListener(this);
        llReport = (LinearLayout) findViewById(R.id.ll_report);
        llReport.setOnClickListener(this);
        llClear = (LinearLayout) findViewById(R.id.ll_clear);
        llClear.setOnClickListener(this);
        btnDel = (Button) findViewById(R.id.btn_del);
        btnDel.setOnClickListener(this);

        // initAdapter has to run first because setlistener dereferences mAdapter.
        initAdapter();
        setlistener();
    }

    private void setlistener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid holds member tiles and one add tile, told apart by the isAdd flag that
                // getGroupData sets.
                if (mAdapter.getData().get(position).isAdd()) {
                    //添加
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        //跳转到选择好友页面
                        Intent intent = new Intent(mContext, SelectFriendActivity.class);
                        intent.putExtra("gid", targetId);
                        intent.putExtra("gname", gname);
                        intent.putExtra("gphoto", gphoto);
                        intent.putStringArrayListExtra("selectList", selectList);
                        startActivity(intent);
                    }
                } else {
                    //跳转到个人主页
                    String uuid = mAdapter.getData().get(position).getUuid();
                    // A member tile opens that user's profile through an ARouter path, passing the
                    // member's uuid as adverseUuid.
                    ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", uuid).navigation();
                }
            }
        });
    }

    private void initAdapter() {
        //创建GridLayoutManager，设置每行显示的数量，然后将布局管理器放到控件中
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 5);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new GroupDetailAdapter();
        recyclerview.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty string when no uuid has been saved.
        uuid = SPUtil.read("userInfo", "uuid", "");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        targetId = intent.getStringExtra("target_id");
        // Stored because clear and del both act on the conversation of this type and id.
        conversationType = (Conversation.ConversationType) intent.getSerializableExtra("conversation_type");
        presenter.getGroupData(new SelGroupByIdBody(uuid, targetId));
    }

    @Override
    protected GroupDetailPresent createPresenter() {
        return new GroupDetailPresent();
    }

    @Override
    public void getUserData(UserBean o) {

    }

    @Override
    public void getGroupData(GroupDetailBean groupDetailBean) {
        // Keeps the full response, with every member, so GroupAllActivity can show members beyond
        // the 19 in the grid.
        gsonData = new Gson().toJson(groupDetailBean);
        int count = groupDetailBean.getCount();
        gname = groupDetailBean.getGname();
        gphoto = groupDetailBean.getPhoto();


        // Only the name is cut, not the count: a 15-character name with count 8 shows its first 12
        // characters, then "...(8)".
        if (gname.length() > 12) {
            tvTitle.setText(gname.substring(0, 12) + "..." + "(" + count + ")");
        } else {
            tvTitle.setText(gname + "(" + count + ")");
        }
        tvGroupName.setText(gname);

        // The user's current nickname in this group.
        oldName = groupDetailBean.getUsers_remark();
        tvMyName.setText(oldName);

        List<GroupDetailBean.DataBean> data = groupDetailBean.getData();

        selectList = new ArrayList<>();
        // Marks every server member as a normal tile and collects its uuid for the friend picker.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setAdd(false);
            String uuid = data.get(i).getUuid();
            selectList.add(uuid);
        }


        list = new ArrayList<>();

        listAll = new ArrayList<>();
        listAll.addAll(data);

        // The add tile is a DataBean built with true and appended after the members.
        GroupDetailBean.DataBean dataBean = new GroupDetailBean.DataBean(true);
        listAll.add(dataBean);

        // With 25 members listAll holds 26 tiles, so the grid shows members 0 to 18 plus the add
        // tile. With exactly 19 members listAll holds 20 tiles, so everything is shown and the
        // "all" link is hidden.
        if (listAll.size() > 20) {
            //显示全部按钮
            for (int i = 0; i < 19; i++) {
                //加19个
                list.add(listAll.get(i));
            }
            list.add(dataBean);
        } else {
            //不显示全部按钮
            list.addAll(listAll);
            tvAll.setVisibility(View.GONE);
        }
        mAdapter.setNewData(list);

    }

    @Override
    public void del(BaseResponse baseResponse) {
        ToastUitl.showShort(baseResponse.getMsg());
        // Code 0 means the server accepted the leave; on any other code the toast shows the
        // message and the screen stays open.
        if (baseResponse.getCode() == 0) {
            // Removes the local conversation and its messages, then closes the open chat screen if
            // there is one, so that neither screen is left showing the group that was left.
            IMManager.getInstance().clearConversationAndMessage(targetId, conversationType);
            if (ConversationActivity.instance != null)
                ConversationActivity.instance.finish();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_all) {
            toGroupAll();
        } else if (v.getId() == R.id.ll_group_name) {
            showChangeGroupnameDialog();
        } else if (v.getId() == R.id.ll_my_name) {
            showChangeNameInGroupDialog();
        } else if (v.getId() == R.id.ll_report) {
            toReport();
        } else if (v.getId() == R.id.ll_clear) {
            showClearDialog();
        } else if (v.getId() == R.id.btn_del) {
            showDelDialog();
        }
    }

    private void toGroupAll() {
        // Nothing to pass until the group data has loaded.
        if (TextUtils.isEmpty(gsonData)) {
            return;
        }
        Intent intent = new Intent(mContext, GroupAllActivity.class);
        intent.putExtra("gsonData", gsonData);
        intent.putExtra("targetId",targetId);
        startActivity(intent);
    }

    private void showDelDialog() {
        MessageDialog.build(this).setTitle("提示").setMessage("确定要删除并退出群组吗")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The result comes back in del.
                        presenter.del(new OutChatRoomBody(uuid, targetId));
                        return false;
                    }
                })
                .show();
    }

    private void showChangeNameInGroupDialog() {
        InputDialog.build(this)
                .setTitle("我在本群的昵称")
                .setMessage("")
                .setOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(BaseDialog baseDialog) {
                        InputDialog dialog = (InputDialog) baseDialog;
                        // The filter is set in onShow, once the dialog's EditText exists, and caps
                        // the nickname at 10 characters.
                        dialog.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    }
                })
                .setHintText("请输入在本群的昵称")
                .setCancelButton("取消")
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        // Empty input sends nothing.
                        if (TextUtils.isEmpty(inputStr)) {
                            return false;
                        } else {
                            // Kept so the changeNameInGroup callback can show and broadcast the
                            // name that was sent.
                            changMyNameInGroup = inputStr;
                            presenter.changeNameInGroup(new UpdateNameInGroupBody(uuid, targetId, inputStr));
                        }
                        return false;
                    }
                })
                .show();
    }


    private void showChangeGroupnameDialog() {
        InputDialog.build(this)
                .setTitle("修改群名称")
                .setMessage("")
                .setOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(BaseDialog baseDialog) {
                        InputDialog dialog = (InputDialog) baseDialog;
                        // Caps the group name at 20 characters.
                        dialog.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                })
                .setHintText("请输入群名称")
                .setCancelButton("取消")
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        if (TextUtils.isEmpty(inputStr)) {
                            return false;
                        } else {
                            //修改群名称
                            // Kept so the changeGroupName callback can display and broadcast the
                            // confirmed name.
                            changeGroupName = inputStr;
                            presenter.changeGroupName(new UpdateGroupNameBody(uuid, targetId, inputStr));
                        }
                        return false;
                    }
                })
                .show();
    }


    @Override
    public void changeGroupName(BaseResponse baseResponse) {
        ToastUitl.showShort(baseResponse.getMsg());
        // On success the new name is also written to preferences under the group id, the same
        // store that GroupListActivity.saveGroupInfo fills, so other readers of that key see the
        // new name.
        if (baseResponse.getCode() == 0) {
            tvGroupName.setText(changeGroupName);
            SPUtil.write(targetId, "name", changeGroupName);
            //发送群通知消息
            String userName = SPUtil.read("username", "username", "");
            GroupRenameData groupRenameData = new GroupRenameData();
            groupRenameData.setContent("changeGroupName");
            GroupRenameData.ExtraBean extraBean = new GroupRenameData.ExtraBean();
            extraBean.setText(changeGroupName);
            extraBean.setUuid(uuid);
            extraBean.setUserName(userName);
            groupRenameData.setExtra(extraBean);
            Gson gson = new Gson();
            String s = gson.toJson(groupRenameData);
            // The JSON payload with content "changeGroupName" plus the new name, sender uuid and
            // user name goes out as a group notification, so other members learn about the rename.
            GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(uuid, s, "", "");
            Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, groupNotificationMessage);
            IMManager.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetId, message);
            // This screen closes after a rename instead of reloading the group.
            finish();
        }
    }

    @Override
    public void changeNameInGroup(BaseResponse baseResponse) {
        ToastUitl.showShort(baseResponse.getMsg());
        if (baseResponse.getCode() == 0) {
            // Shows the new nickname at once, then reloads the group so the member tiles reflect
            // the change.
            tvMyName.setText(changMyNameInGroup);
            presenter.getGroupData(new SelGroupByIdBody(uuid, targetId));
            GroupRenameData groupRenameData = new GroupRenameData();
            // Same payload shape as a group rename, but marked "updateGroupName" and without a
            // user name, so receivers can tell a nickname change from a rename.
            groupRenameData.setContent("updateGroupName");
            GroupRenameData.ExtraBean extraBean = new GroupRenameData.ExtraBean();
            extraBean.setText(changMyNameInGroup);
            extraBean.setUuid(uuid);
            groupRenameData.setExtra(extraBean);
            Gson gson = new Gson();
            String s = gson.toJson(groupRenameData);
            GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(uuid, s, "", "");
            Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, groupNotificationMessage);
            IMManager.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetId, message);
        }
    }

    private void toReport() {
        //跳转到举报页面
        Intent intent = new Intent(mContext, ReportGroupActivity.class);
        intent.putExtra("groupId", targetId);
        startActivity(intent);
    }

    private void showClearDialog() {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("确定删除聊天记录吗?")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        clear();
                        return false;
                    }
                })
                .show();
    }

    private void clear() {
        // Clears the local history; the toast reports the asynchronous result.
        RongIM.getInstance().clearMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                ToastUitl.showShort("聊天记录已清除");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUitl.showShort("清除失败");
            }
        });
        // Also asks the server to delete history older than the current time, with no callback.
        RongIMClient.getInstance().cleanRemoteHistoryMessages(conversationType, targetId, System.currentTimeMillis(), null);
        // Closes right after issuing both requests, without waiting for either result.
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
