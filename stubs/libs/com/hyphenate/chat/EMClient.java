// Stand-in for the not-served Hyphenate (Easemob) IM SDK (com.hyphenate): the IM client. The IM
// server is an outside service that is not here, so the client never connects: signing in answers
// an error and the chat manager holds no chats.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** The error code of a sign-in the server could not be reached for. */
    public static final int SERVER_NOT_REACHABLE = 300;

    private static EMClient sInstance;

    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public boolean isConnected() {
        return false;
    }

    public void login(String userName, String password, EMCallBack callback) {
        callback.onError(SERVER_NOT_REACHABLE, "no IM server can be reached");
    }
}
