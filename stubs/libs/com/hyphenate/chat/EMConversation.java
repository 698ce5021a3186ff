// Stand-in for the not-served Hyphenate (Easemob) IM SDK (com.hyphenate): a chat with one user. No
// IM server is here, so the client holds none.
package com.hyphenate.chat;

public class EMConversation {

    private final String conversationId;
    private int unreadMsgCount;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The other user's chat user name. */
    public String conversationId() {
        return conversationId;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
