/*
 * Shows the chat conversation list by adding a conversation list fragment to the container view
 * and keeping it refreshed. The list is refreshed on each resume, whenever a local broadcast
 * reports a contact or group change, when a parent MainActivity invokes its refresh listener, and
 * through refreshConversations. Each resume also reloads the current user and starts a chat
 * sign-in if the chat client is not connected. A back press exits only when it follows an earlier
 * one within three seconds.
 */
package com.evteren.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import com.google.android.material.R;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.evteren.activity.easeui.EaseManager;
import com.evteren.activity.easeui.chatui.BaseActivity;
import com.evteren.activity.easeui.ui.EaseConversationListFragment;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

public class MessageActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    public EaseConversationListFragment conversationFragment;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver contactReceiver;

    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Reloaded on every onResume, before loginToChat reads its chat username and password.
     */
    private UserBean currentUser;
    @Inject
    private UserUtils userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evteren.jieyoulian.R.layout.message_layout);
        ButterKnife.bind(this);
        conversationFragment = new EaseConversationListFragment();
        // The fragment is created and attached in every onCreate, so each activity instance hosts
        // its own list.
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationFragment).commit();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerContactReceiver();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time t stores t; a second press at t+2000 gives t+3000 > t+2000 and
        // exits, while one at t+4000 shows the toast again and stores the new time.
        if ((lastBackPressTime + 3 * 1000) > (System.currentTimeMillis())) {
            super.onBackPressed();
        } else {
            ToastUtils.show(this, com.evteren.jieyoulian.R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Activity parent = getParent();
        // Must run before loginToChat, which reads currentUser.
        currentUser = userUtils.getUser();
        if (null != conversationFragment) {
            conversationFragment.refresh();
        }
        // Only when this activity runs inside MainActivity does that parent get a listener, set
        // again on each resume, that refreshes the same fragment.
        if (parent instanceof MainActivity) {
            ((MainActivity) parent).setRefreshListener(new MainActivity.RefreshListener() {

                @Override
                public void refresh() {
                    if (null != conversationFragment) {
                        conversationFragment.refresh();
                    }
                }
            });
        }
        loginToChat();
    }

    private void loginToChat() {
        // Signs in only when the chat client is disconnected and the app user is logged in; the
        // chat username is also handed to EaseManager before the login call.
        if (!EMClient.getInstance().isConnected()) {
            if (userUtils.isLogin()) {
                EaseManager.getInstance().setCurrentUserName(currentUser.getUserInfoBean().getChat_username());
                EMClient.getInstance().login(currentUser.getUserInfoBean().getChat_username(), currentUser.getUserInfoBean().getPassword(), new EMCallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        }
    }

    private void registerContactReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        // Both actions lead to the same list refresh.
        filter.addAction("action_contact_changed");
        filter.addAction("action_group_changed");
        contactReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (null != conversationFragment) {
                    conversationFragment.refresh();
                }
            }
        };
        localBroadcastManager.registerReceiver(contactReceiver, filter);
    }

    /**
     * Public entry for other classes; the null check matches the other refresh paths.
     */
    public void refreshConversations(){
        if (null != conversationFragment) {
            conversationFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against an onDestroy that runs without a registered receiver.
        if (null != localBroadcastManager && null != contactReceiver) {
            localBroadcastManager.unregisterReceiver(contactReceiver);
        }
        super.onDestroy();
    }
}
