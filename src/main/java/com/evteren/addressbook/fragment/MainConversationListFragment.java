package com.evteren.addressbook.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.adapter.MainConversationListAdapter;
import com.evteren.addressbook.contract.MainConversationListContract;
import com.evteren.addressbook.present.MainConversationListPresent;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.bean.MessageType;
import com.evteren.library_base.bean.request.MessageUnReadRequest;
import com.evteren.twomodule.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面会话列表 (page 0 of the IM page): the two message-centre entries, 系统消息 and 圈组消息, with
 * their unread counts, above the private and group chats of RongIM. An entry opens the message
 * centre of its kind, a chat row opens the conversation. The list reloads when the page becomes
 * visible again, on resume and on pull.
 */
public class MainConversationListFragment extends BaseLazyLoadFragment<MainConversationListPresent> implements MainConversationListContract.View, View.OnClickListener {

    private SwipeRefreshLayout refresh;
    private RecyclerView recyclerview;
    private TextView tvSystemUnread;
    private TextView tvGroupUnread;
    private View notDataView;
    private MainConversationListAdapter mAdapter;

    public static Fragment getInstance(Bundle bundle) {
        MainConversationListFragment fragment = new MainConversationListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MainConversationListPresent createPresenter() {
        return new MainConversationListPresent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_conversation_list;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.rl_system_message).setOnClickListener(this);
        view.findViewById(R.id.rl_group_message).setOnClickListener(this);
        tvSystemUnread = view.findViewById(R.id.tv_system_unread);
        tvGroupUnread = view.findViewById(R.id.tv_group_unread);
        refresh = view.findViewById(R.id.refresh);
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MainConversationListAdapter();
        recyclerview.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Conversation conversation = mAdapter.getData().get(position);
                RongIM.getInstance().startConversation(mContext, conversation.getConversationType(),
                        conversation.getTargetId(), MainConversationListAdapter.getTitle(conversation));
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Coming back to this tab shows what changed meanwhile (the first load runs in initData).
        if (isVisible() && isVisibleToUser) {
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat or the message centre: unread counts and latest messages have changed.
        if (isVisible() && getUserVisibleHint()) {
            requestData();
        }
    }

    private void requestData() {
        presenter.getUnReadNum(new MessageUnReadRequest(MessageType.system), new MessageUnReadRequest(MessageType.group));
        loadConversations();
    }

    private void loadConversations() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                showConversations(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                showConversations(null);
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    private void showConversations(List<Conversation> conversations) {
        if (!isAdded() || mAdapter == null) {
            return;
        }
        refresh.setRefreshing(false);
        if (conversations != null && conversations.size() > 0) {
            mAdapter.setNewData(new ArrayList<>(conversations));
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_system_message) {
            ARouter.getInstance().build("/second/MessageCenterActivity/").withInt("messageType", 0).navigation();
        } else if (v.getId() == R.id.rl_group_message) {
            ARouter.getInstance().build("/second/MessageCenterActivity/").withInt("messageType", 1).navigation();
        }
    }

    @Override
    public void getSystemUnReadMessageNum(Integer num) {
        showUnread(tvSystemUnread, num);
    }

    @Override
    public void getGroupUnReadMessageNum(Integer num) {
        showUnread(tvGroupUnread, num);
    }

    private void showUnread(TextView badge, Integer num) {
        int count = num == null ? 0 : num;
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
