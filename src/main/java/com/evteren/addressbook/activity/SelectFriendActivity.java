/*
 * Lets the user pick contacts either to create a new group or, when a gid extra is passed, to add
 * members to an existing group. initData requests the contact list. getContactsList marks contacts
 * already in the group as selected and locked, then feeds one shared list to the adapter, index
 * bar and sticky-header decoration. Item taps toggle selection and rebuild the selected id and
 * name lists. The confirm button sends them comma-joined to createGroup or addFriendGroup, and
 * both result callbacks broadcast a group notification message built from those same lists before
 * finishing.
 */
package com.evteren.addressbook.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.addressbook.adapter.SelectFriendAdapter;
import com.evteren.addressbook.bean.request.AddFriendGroupBody;
import com.evteren.addressbook.bean.request.CreateChatRoomBody;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.response.AddFriendGroupBean;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.CreateGroupBean;
import com.evteren.addressbook.contract.CreateGroupContract;
import com.evteren.addressbook.decoration.DividerItemDecoration;
import com.evteren.addressbook.im.IMManager;
import com.evteren.addressbook.im.notificationdata.GroupCreateData;
import com.evteren.addressbook.present.CreateGroupPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;
import com.kongzue.dialog.v3.WaitDialog;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendActivity extends BaseMVPActivity<CreateGroupPresent> implements CreateGroupContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected RecyclerView rvFriend;
    protected IndexBar indexBar;
    protected TextView tvSideBarHint;
    protected TextView tvConfirm;
    protected RelativeLayout rlSearch;
    protected RelativeLayout rlSelectGroup;
    /**
     * One list instance is shared by the adapter, SuspensionDecoration and IndexBar, so filling it
     * updates all three.
     */
    private List<ContactsListBean.DataBean> mDatas = new ArrayList<>();
    protected View headView;
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    private SelectFriendAdapter mAdapter;
    private String uuid;
    /**
     * Parallel lists rebuilt on every tap. They stay null until the first tap, and listToString
     * turns null into an empty string.
     */
    private List<String> selectedFriendsIds;
    private List<String> selectedFriendName;
    /**
     * Empty or null means a new group is being created. Otherwise contacts are added to this
     * group.
     */
    private String gid;
    private String gname;
    private String gphoto;
    /**
     * uuids of members already in the group. It may be null, in which case every contact is
     * selectable.
     */
    private ArrayList<String> selectList;
    private String username;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable makes the immersion bar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group;
    }


    @Override
    protected CreateGroupPresent createPresenter() {
        return new CreateGroupPresent();
    }


    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        rvFriend = (RecyclerView) findViewById(R.id.rv_friend);
        indexBar = (IndexBar) findViewById(R.id.indexBar);
        tvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_select_friend, (ViewGroup) rvFriend.getParent(), false);

        rlSearch = (RelativeLayout) headView.findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(this);
        rlSelectGroup = (RelativeLayout) headView.findViewById(R.id.rl_select_group);
        rlSelectGroup.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        initAdapter();
        setListener();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mManager = new LinearLayoutManager(mContext);
        rvFriend.setLayoutManager(mManager);
        mAdapter = new SelectFriendAdapter();
        rvFriend.setAdapter(mAdapter);

        // The decoration is given mDatas before any data arrives. getContactsList fills that same
        // list and sets it again.
        rvFriend.addItemDecoration(mDecoration = new SuspensionDecoration(mContext, mDatas));
        rvFriend.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactsListBean.DataBean dataBean = mAdapter.getData().get(position);
                // Existing group members have isClick false, so tapping them changes nothing.
                if (dataBean.isClick()) {
                    if (dataBean.getSelect()) {
                        dataBean.setSelect(false);
                    } else {
                        dataBean.setSelect(true);
                    }
                    mAdapter.notifyDataSetChanged();

                    selectedFriendsIds = new ArrayList<>();
                    selectedFriendName = new ArrayList<>();
                    // Selection is recomputed from mDatas on each tap rather than tracked
                    // incrementally. When adding to a group, preselected existing members are
                    // skipped. For example, if A is already in the group and B is tapped, the ids
                    // are [B].
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getSelect()) {
                            if (TextUtils.isEmpty(gid)) {
                                //新建群组
                                selectedFriendsIds.add(mDatas.get(i).getAdverseUuid());
                                selectedFriendName.add(mDatas.get(i).getRemark());
                            } else {
                                if (mDatas.get(i).isClick()) {
                                    //向群组添加好友
                                    selectedFriendsIds.add(mDatas.get(i).getAdverseUuid());
                                    selectedFriendName.add(mDatas.get(i).getRemark());
                                }

                            }

                        }
                    }

                    // Confirm looks enabled and is clickable only while at least one new contact
                    // is selected.
                    if (selectedFriendsIds.size() > 0) {
                        tvConfirm.setBackgroundResource(R.drawable.dialog_ok_bg);
                        tvConfirm.setClickable(true);
                    } else {
                        tvConfirm.setBackgroundResource(R.drawable.dialog_cancle_bg);
                        tvConfirm.setClickable(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        gid = getIntent().getStringExtra("gid");
        gname = getIntent().getStringExtra("gname");
        gphoto = getIntent().getStringExtra("gphoto");
        selectList = getIntent().getStringArrayListExtra("selectList");

        uuid = SPUtil.read("userInfo", "uuid", "");
        // The user's display name is used as the inviter in the notification text.
        username = SPUtil.read("username", "username", "");
        SelFriAllBody body = new SelFriAllBody(uuid);
        presenter.getContactsList(body);
    }

    @Override
    public void showLoading() {
        // Shown by the presenter around its requests. The text refers to creating a group.
        WaitDialog.show((AppCompatActivity) mContext, "正在创建群组，请稍等……");
    }


    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void getContactsList(ContactsListBean bean) {
        //获取好友列表成功
        List<ContactsListBean.DataBean> data = bean.getData();

        for (int i = 0; i < data.size(); i++) {
            // With a member list, each contact already in it is selected and locked. For example,
            // with selectList [u1], u1 is checked and cannot be toggled, while every other contact
            // starts unchecked and tappable.
            if (!CollectionUtils.isNullOrEmpty(selectList)) {
                //说明是向群组中添加好友
                if (selectList.contains(data.get(i).getAdverseUuid())) {
                    data.get(i).setSelect(true);
                    data.get(i).setClick(false);
                } else {
                    data.get(i).setSelect(false);
                    data.get(i).setClick(true);
                }
            } else {
                data.get(i).setSelect(false);
                data.get(i).setClick(true);
            }
        }

        // Appended into the shared list, so the adapter, decoration and index bar all see the same
        // data.
        mDatas.addAll(data);
        mAdapter.setNewData(mDatas);
        mAdapter.notifyDataSetChanged();
        // The index bar shows the pressed letter in the hint view and scrolls through mManager
        // over mDatas.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDatas)
                .invalidate();
        mDecoration.setmDatas(mDatas);

    }

    @Override
    public void createGroup(CreateGroupBean bean) {
        //成功创建群组
        ToastUitl.showShort("创建成功");
        // These locals shadow the fields and hold the newly created group from the response.
        String gid = bean.getGid();
        String gname = bean.getGname();
        String photo = bean.getPhoto();
        SPUtil.write(gid, "name", gname);
        SPUtil.write(gid, "photo", photo);

        //拉起群聊界面
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, gid, gname);

        //向被拉群用户发送群通知消息
        GroupCreateData groupCreateData = new GroupCreateData();
        groupCreateData.setContent("addGroup");

        GroupCreateData.ExtraBean extraBean = new GroupCreateData.ExtraBean();
        // Names and ids are comma-joined. For example, selecting two contacts gives "name1,name2"
        // and "id1,id2".
        extraBean.setText(username + "邀请 " + listToString(selectedFriendName) + " 加入群聊");
        extraBean.setUuid(listToString(selectedFriendsIds));
        extraBean.setgName(gname);
        extraBean.setgPhoto(photo);
        groupCreateData.setExtra(extraBean);

        Gson gson = new Gson();
        String data = gson.toJson(groupCreateData);

        // The JSON payload is carried in a group notification from the current user, then wrapped
        // in a message addressed to the group id and sent through IMManager.
        GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(uuid, data, "", "");
        Message message = Message.obtain(gid, Conversation.ConversationType.GROUP, groupNotificationMessage);
        IMManager.getInstance().sendMessage(Conversation.ConversationType.GROUP, gid, message);

        finish();
    }

    @Override
    public void addFriendGroup(AddFriendGroupBean bean) {
        // Any open group detail screen is finished through its static instance before this one
        // closes.
        if (GroupDetailActivity .instance != null){
            GroupDetailActivity .instance.finish();
        }

        //向被拉群用户发送群通知消息
        GroupCreateData groupCreateData = new GroupCreateData();
        groupCreateData.setContent("addGroup");

        GroupCreateData.ExtraBean extraBean = new GroupCreateData.ExtraBean();
        extraBean.setText(username + "邀请 " + listToString(selectedFriendName) + " 加入群聊");
        extraBean.setUuid(listToString(selectedFriendsIds));
        extraBean.setgName(gname);
        // The photo comes from the intent extra, since this response is not read for group
        // details.
        extraBean.setgPhoto(gphoto);
        groupCreateData.setExtra(extraBean);

        Gson gson = new Gson();
        String data = gson.toJson(groupCreateData);

        GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(uuid, data, "", "");
        Message message = Message.obtain(gid, Conversation.ConversationType.GROUP, groupNotificationMessage);
        IMManager.getInstance().sendMessage(Conversation.ConversationType.GROUP, gid, message);

        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_search) {

        } else if (v.getId() == R.id.rl_select_group) {

        } else if (v.getId() == R.id.tv_confirm) {
            //确定按钮
            String uuids = listToString(selectedFriendsIds);
            // Nothing is sent when no contact is selected, including before the first tap.
            if (TextUtils.isEmpty(uuids)) {
                return;
            }
            // The choice between the two requests depends only on whether a gid was passed in.
            if (TextUtils.isEmpty(gid)) {
                //新建群聊
                CreateChatRoomBody body = new CreateChatRoomBody(uuid, uuids);
                presenter.createGroup(body);
            } else {
                //给群聊中添加人员
                AddFriendGroupBody body = new AddFriendGroupBody(uuid, uuids, gid);
                presenter.addFriendGroup(body);

            }
        }
    }


    /**
     * list转换为字符串，以逗号隔开
     */
    public static String listToString(List<String> list) {
        StringBuilder str = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    str.append(list.get(i) + ",");
                } else {
                    str.append(list.get(i));
                }
            }
        }
        return str.toString();
    }

}
