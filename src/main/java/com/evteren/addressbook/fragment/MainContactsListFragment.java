/*
 * Shows the address book as three fixed top rows (company directory, new friends, group chats)
 * followed by the user's friends, with a letter index bar and sticky section headers. requestData
 * sends three request bodies built from the stored user uuid to the presenter, which answers
 * through getUnReadMessage, getContactsList and getGroupAll. Only getGroupAll rebuilds the list,
 * and it reads friendNum and friendDataList, so the rows show whatever those two callbacks last
 * stored. Loading runs when the fragment becomes visible, on resume while visible, and on a
 * pull-to-refresh.
 */
package com.evteren.addressbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.activity.CompanyListActivity;
import com.evteren.addressbook.activity.GroupListActivity;
import com.evteren.addressbook.activity.NewFriendListActivity;
import com.evteren.addressbook.adapter.ContactsListAdapter;
import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.request.SelGroupAllBody;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.contract.ContractsListContract;
import com.evteren.addressbook.decoration.DividerItemDecoration;
import com.evteren.addressbook.present.ContractsListPresent;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.bean.MainUnReadMessageRefreshEvent;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面通讯录
 */
public class MainContactsListFragment extends BaseLazyLoadFragment<ContractsListPresent> implements ContractsListContract.View {
    private static final String TAG = "zxt";
    /**
     * Count of "new friend" entries in state "3" from the latest getUnReadMessage; shown on the
     * second top row.
     */
    private int friendNum;
    /**
     * Size of the latest group list; shown on the third top row.
     */
    private int groupNum;
    private SwipeRefreshLayout smartRefresh;
    /**
     * 联系人列表对应的recyclerview和其适配器
     */
    private RecyclerView mRv;
    private ContactsListAdapter mAdapter;

    /**
     * 联系人列表数据（含顶部三项）
     */
    private List<ContactsListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Latest friend list from getContactsList; null until the first one arrives, and appended
     * after the three top rows.
     */
    private List<ContactsListBean.DataBean> friendDataList;

    /**
     * 设置给RecyclerView的布局管理器
     */
    private LinearLayoutManager mManager;

    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    /**
     * Draws the sticky index headers from its own list reference, which getGroupAll must reset
     * because mDatas is replaced rather than changed in place.
     */
    private SuspensionDecoration mDecoration;
    /**
     * 指示从索引条的“↑”处传递的常量
     */
    private static final String INDEX_STRING_TOP = "↑";

    /**
     * Current user's id read from the "userInfo" preferences with an empty-string default; every
     * request body is built from it.
     */
    private String uuid;

    /**
     * Creates the fragment with the caller's arguments attached.
     */
    public static Fragment getInstance(Bundle bundle) {
        MainContactsListFragment mainFragment = new MainContactsListFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ContractsListPresent createPresenter() {
        return new ContractsListPresent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_addressbook;
    }

    @Override
    protected void initView(View view) {
        mRv = view.findViewById(R.id.rv);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        mManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(mManager);

        mAdapter = new ContactsListAdapter();
        mRv.setAdapter(mAdapter);
        // Built with the initial empty list; getGroupAll later hands it each rebuilt list.
        mDecoration = new SuspensionDecoration(mContext, mDatas);
        mRv.addItemDecoration(mDecoration);
        mRv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mTvSideBarHint = view.findViewById(R.id.tvSideBarHint);
        mIndexBar = view.findViewById(R.id.indexBar);
        setListener();
    }

    private void setListener() {
        smartRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true marks this load as started by the user's swipe; hideLoading stops the
                // spinner afterwards.
                requestData(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Positions 0 to 2 are the top rows added first in getGroupAll, and i indexes
                // mDatas directly because the adapter was given that same list.
                if (i == 0) {
                    Intent intent = new Intent(mContext, CompanyListActivity.class);
                    startActivity(intent);
                } else if (i == 1) {
                    Intent intent = new Intent(mContext, NewFriendListActivity.class);
                    startActivity(intent);
                } else if (i == 2) {
                    Intent intent = new Intent(mContext, GroupListActivity.class);
                    startActivity(intent);
                } else {
                    String user_remark = mDatas.get(i).getRemark();
                    String username1 = mDatas.get(i).getUsername();
                    String adverseUuid = mDatas.get(i).getAdverseUuid();
                    if (TextUtils.isEmpty(user_remark)) {

                    } else {

                    }
                    // Opens the person-center route for the tapped friend, passing only their
                    // adverseUuid.
                    ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", adverseUuid).navigation();
                }
            }
        });
    }

    @Override
    protected void initData() {
        uuid = SPUtil.read("userInfo", "uuid", "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is both shown and marked visible to the user, so hidden tab
        // pages do not fetch.
        if (isVisible() && isVisibleToUser) {
            requestData(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return to this screen, but only while it is the visible page.
        if (isVisible() && getUserVisibleHint()) {
            requestData(false);
        }
    }

    /**
     * 请求数据
     */
    private void requestData(boolean refreshFromUser) {
        // All three bodies carry the same uuid, and the presenter receives them together in one
        // call.
        FriendStateAllBody friendStateAllBody = new FriendStateAllBody(uuid);
        SelFriAllBody selFriAllBody = new SelFriAllBody(uuid);
        SelGroupAllBody selGroupAllBody = new SelGroupAllBody(uuid);
        presenter.getData(friendStateAllBody, selFriAllBody, selGroupAllBody, refreshFromUser);
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh indicator, whether the load came from a swipe or not.
        smartRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getUnReadMessage(NewFriendListBean bean) {
        friendNum = 0;
        // Counts entries whose state is "3"; for states "3", "1", "3" friendNum becomes 2.
        for (int i = 0; i < bean.getNearest().size(); i++) {
            if ("3".equals(bean.getNearest().get(i).getState())) {
                friendNum++;
            }
        }
        // The event carries no count; it only signals that unread totals should be refreshed.
        MainUnReadMessageRefreshEvent mainUnReadMessageRefreshEvent = new MainUnReadMessageRefreshEvent();
        EventBusHelper.post(mainUnReadMessageRefreshEvent);
    }

    @Override
    public void getContactsList(ContactsListBean bean) {
        friendDataList = bean.getData();
        // A null or empty list returns here with friendDataList still set to it, so getGroupAll
        // then appends no friends.
        if (CollectionUtils.isNullOrEmpty(friendDataList)) {
            return;
        }
        saveUserInfo(friendDataList);
    }

    private void saveUserInfo(List<ContactsListBean.DataBean> friendDataList) {
        // Caches each friend's remark under the key "username" and their photo, in preferences
        // named by that friend's adverseUuid.
        for (int i = 0; i < friendDataList.size(); i++) {
            String adverseUuid = friendDataList.get(i).getAdverseUuid();
            String username = friendDataList.get(i).getRemark();
            String photo = friendDataList.get(i).getUsers_photo();
            SPUtil.write(adverseUuid, "username", username);
            SPUtil.write(adverseUuid, "photo", photo);
        }
    }

    @Override
    public void getGroupAll(GroupListBean bean) {
        // A fresh list is built on every call. With friendNum 2, groupNum 5 and 10 friends, it has
        // 13 rows: three top rows tagged "↑", then the friends.
        groupNum = bean.getData().size();
        mDatas = new ArrayList<>();
        mDatas.add((ContactsListBean.DataBean) new ContactsListBean.DataBean("企业黄页", 0).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
        mDatas.add((ContactsListBean.DataBean) new ContactsListBean.DataBean("新的朋友", friendNum).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
        mDatas.add((ContactsListBean.DataBean) new ContactsListBean.DataBean("群聊", groupNum).setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
        // 好友列表可能为空
        if (friendDataList != null) {
            mDatas.addAll(friendDataList);
        }
        mAdapter.setNewData(mDatas);

        // The index bar reads the same list, so the top rows appear under the "↑" entry, and it
        // scrolls the RecyclerView through mManager.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDatas)//设置Source数据
                .invalidate();
        // The decoration still holds the list it was given before, so it needs the new one for its
        // headers to match the adapter rows.
        mDecoration.setmDatas(mDatas);
    }
}
