package com.evteren.activity.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;

/**
 * The signed-in user's chats as the IM client holds them: one row each, the other user's chat
 * name and the count of unread messages.
 */
public class EaseConversationListFragment extends Fragment {
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        refresh();
        return listView;
    }

    /**
     * Reloads the chats; callable from any thread, the list is redrawn on the main thread.
     */
    public void refresh() {
        if (listView == null) {
            return;
        }
        listView.post(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                    int unread = conversation.getUnreadMsgCount();
                    adapter.add(unread > 0 ? conversation.conversationId() + " (" + unread + ")" : conversation.conversationId());
                }
            }
        });
    }
}
