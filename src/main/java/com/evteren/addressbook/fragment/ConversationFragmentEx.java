package com.evteren.addressbook.fragment;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * The kit's conversation fragment with an announcement hook for the host screen: when the
 * conversation has an announcement to show (customer-service chats), the listener set by the
 * activity gets its link and text and shows them above the chat.
 */
public class ConversationFragmentEx extends ConversationFragment {

    private OnShowAnnounceListener onShowAnnounceListener;

    public void setOnShowAnnounceBarListener(OnShowAnnounceListener listener) {
        onShowAnnounceListener = listener;
    }

    /**
     * Hands an announcement to the host; nothing happens when no listener is set.
     */
    public void onShowAnnounceView(String url, String text) {
        if (onShowAnnounceListener != null) {
            onShowAnnounceListener.onShowAnnounceView(url, text);
        }
    }

    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String url, String text);
    }
}
