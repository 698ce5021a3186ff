/*
 * Shows incoming friend requests in a recent group and an older group, lets the user accept one,
 * and tells the accepted user over the IM channel. initData asks the presenter for the request
 * lists, and the reply comes back through friendStateAll, which flattens both lists into
 * header-plus-row items for NewFriendListAdapter. Tapping a row's pass button sends an agree
 * request and caches the sender's remark and photo. agree then builds a JSON contact notification
 * from the fields that click stored and sends it privately to that sender. The title bar's right
 * button opens AddFriendActivity.
 */
package com.evteren.addressbook.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evteren.addressbook.adapter.NewFriendListAdapter;
import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.FriendStateDisposeBody;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.contract.NewFriendContract;
import com.evteren.addressbook.im.IMManager;
import com.evteren.addressbook.im.notificationdata.AcceptResponse;
import com.evteren.addressbook.present.NewFriendPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class NewFriendListActivity extends BaseMVPActivity<NewFriendPresent> implements NewFriendContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected RecyclerView recyclerview;
    /**
     * Current user's id from the "userInfo" store, empty when none is saved; it goes into the list
     * request, the agree request and the notification's extra.
     */
    private String uuid;
    private NewFriendListAdapter mAdapter;
    private List<NewFriendListBean.DataBean> mDatas;
    private View notDataView;
    /**
     * targetId, targetName, targetHead, remark and greet are filled by the last pass click and
     * read later by agree(); only one set is kept, so a second click before the first reply
     * replaces what that reply will send.
     */
    private String targetId;
    private String targetName;
    private String targetHead;
    private String remark;
    private String greet;

    @Override
    protected NewFriendPresent createPresenter() {
        return new NewFriendPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend_list;
    }


    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("新的朋友");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("添加朋友");
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        rlTvRight.setVisibility(View.VISIBLE);

        recyclerview = findViewById(R.id.recyclerview);
        // Inflated with the list's parent for layout params but not attached; friendStateAll
        // installs it only when both groups come back empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        // The matching view callback is friendStateAll below, which fills the adapter.
        presenter.friendStateAll(new FriendStateAllBody(uuid));
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new NewFriendListAdapter();
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the pass button reacts; clicks on other child views of the row are ignored.
                if (view.getId() == R.id.tv_pass) {
                    NewFriendListBean.DataBean dataBean = mAdapter.getData().get(position);
                    targetId = dataBean.getUuid();
                    targetName = dataBean.getRemark();
                    targetHead = dataBean.getUsers_photo();
                    remark = dataBean.getRemark();
                    greet = dataBean.getGreet();
                    String userPhoto = dataBean.getUsers_photo();
                    // State "1" is the value this screen sends to accept the request; the reply is
                    // handled in agree().
                    FriendStateDisposeBody body = new FriendStateDisposeBody(uuid, targetId, "1");
                    presenter.agree(body);
                    // The sender's remark and photo are written to an SPUtil store named by their
                    // id, under the keys "username" and "photo", before the server replies.
                    SPUtil.write(targetId, "username", remark);
                    SPUtil.write(targetId, "photo", userPhoto);
                    adapter.getData().set(position, adapter.getData().get(position));
                    // Only this row is refreshed, with the PASS payload, right after the request
                    // is sent rather than when the reply arrives.
                    adapter.notifyItemChanged(position, NewFriendListAdapter.PASS);
                }
            }

        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile screen through the ARouter path, passing this row's uuid as
                // "adverseUuid".
                NewFriendListBean.DataBean dataBean = mAdapter.getData().get(position);
                String adverseUid = dataBean.getUuid();
                dataBean.getState();
                ARouter.getInstance()
                        .build("/mine/PersonCenter/")
                        .withString("adverseUuid", adverseUid)
                        .navigation();
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void friendStateAll(NewFriendListBean newFriendListBean) {
        List<NewFriendListBean.DataBean> nearest = newFriendListBean.getNearest();
        List<NewFriendListBean.DataBean> before = newFriendListBean.getBefore();
        // Rebuilt on every reply. A header item carrying the group title comes before each
        // non-empty group, and each real item has its action reset to "". Example: 2 recent and 3
        // older requests give 7 items: header, 2 rows, header, 3 rows.
        mDatas = new ArrayList<>();
        if (nearest.size() > 0) {
            NewFriendListBean.DataBean dataBean = new NewFriendListBean.DataBean("最近三天");

            mDatas.add(dataBean);
            for (int i = 0; i < nearest.size(); i++) {
                NewFriendListBean.DataBean data = nearest.get(i);
                data.setAction("");
                mDatas.add(data);
            }
        }

        if (before.size() > 0) {
            NewFriendListBean.DataBean dataBean = new NewFriendListBean.DataBean("三天前");
            mDatas.add(dataBean);
            for (int i = 0; i < before.size(); i++) {
                NewFriendListBean.DataBean data = before.get(i);
                data.setAction("");
                mDatas.add(data);
            }
        }

        // With both groups empty only the empty view is set; setNewData is not called, so the
        // adapter keeps whatever data it already had.
        if (mDatas.size() > 0) {
            mAdapter.setNewData(mDatas);
        } else {
            mAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void agree(BaseResponse baseResponse) {
        // The server message is shown and the notification below is sent without checking the
        // reply's code.
        ToastUitl.showShort(baseResponse.getMsg());
        // Both values default to "" when their store has no entry.
        String username = SPUtil.read("userInfo", "username", "");
        String headuserurl = SPUtil.read("headuserurl", "headuserurl", "");
        // The payload carries the user's own name and head from local stores, their own uuid as
        // extra, type "add" and the greet text of the accepted request. Gson turns it into the
        // JSON string passed as the contact notification's first argument.
        AcceptResponse acceptResponse = new AcceptResponse();
        acceptResponse.setContent("好友添加成功");
        acceptResponse.setExtra(uuid);
        acceptResponse.setUserName(username);
        acceptResponse.setUserHead(headuserurl);
        acceptResponse.setType("add");
        acceptResponse.setText(greet);
        Gson gson = new Gson();
        String s = gson.toJson(acceptResponse);
        ContactNotificationMessage contactMessage = ContactNotificationMessage.obtain(s, "", "", "");
        // Addressed to the targetId from the last pass click, as a private conversation.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, contactMessage);
        IMManager.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_tv_right) {
            startActivity(new Intent(this, AddFriendActivity.class));
        }
    }
}
