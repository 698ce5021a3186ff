// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here. No IM server is rebuilt: nothing connects (the status is always DISCONNECTED and there is
// no current user id), nothing arrives from other users, and what the app "sends" is kept in a
// local in-memory store of conversations (per type + target id), where the kit's screens list it.
// Remote-only operations (server history, read receipts, customer service) have nothing to act on
// and succeed without effect. Callbacks are answered at once on the calling thread.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.cs.CustomServiceManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.TypingStatus;

public class RongIMClient {

    /** Failures the stand-in can report: a bad argument, or something only a server would know. */
    public enum ErrorCode {
        UNKNOWN, PARAMETER_ERROR, NOT_FOUND
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    /** Told the user id on a connection; here every connection fails (no IM server). */
    public abstract static class ConnectCallback extends ResultCallback<String> {
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public interface OnReceiveMessageListener {
        /** @param left how many received messages are still to come in this batch. */
        boolean onReceived(Message message, int left);
    }

    /** One conversation of the local store. */
    private static final class Entry {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Entry(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static TypingStatusListener typingStatusListener;

    private final Map<String, Entry> store = new LinkedHashMap<>();
    private int lastMessageId;
    private CustomServiceManager.OnHumanEvaluateListener humanEvaluateListener;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Kept; no other client exists to report typing. */
    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /** Kept; no customer-service agent exists to ask for an evaluation. */
    public void setCustomServiceHumanEvaluateListener(CustomServiceManager.OnHumanEvaluateListener listener) {
        humanEvaluateListener = listener;
    }

    /** There is no customer-service server to take the rating, so it goes nowhere. */
    public void evaluateCustomService(String kefuId, int stars, CustomServiceConfig.CSEvaSolveStatus solveStatus,
                                      String tagText, String suggest, String dialogId, String extra) {
    }

    /** Always DISCONNECTED: there is no IM server to connect to. */
    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /** @return null: no user is connected. */
    public String getCurrentUserId() {
        return null;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /**
     * Keeps the message in its conversation of the local store (creating it) with a new id, the
     * current user as sender and the current time, then reports it attached and sent. A message
     * without target, type or body is refused with PARAMETER_ERROR.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getTargetId() == null || message.getConversationType() == null
                || message.getContent() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        synchronized (this) {
            Entry entry = store.get(key(message.getConversationType(), message.getTargetId()));
            if (entry == null) {
                entry = new Entry(message.getConversationType(), message.getTargetId());
                store.put(key(entry.type, entry.targetId), entry);
            }
            message.setMessageId(++lastMessageId);
            message.setSenderUserId(getCurrentUserId());
            message.setSentTime(System.currentTimeMillis());
            entry.messages.add(message);
        }
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    private static Conversation toConversation(Entry entry) {
        Conversation conversation = Conversation.obtain(entry.type, entry.targetId, entry.targetId);
        if (!entry.messages.isEmpty()) {
            Message latest = entry.messages.get(entry.messages.size() - 1);
            conversation.setLatestMessage(latest.getContent());
            conversation.setSenderUserId(latest.getSenderUserId());
            conversation.setSentTime(latest.getSentTime());
        }
        conversation.setUnreadMessageCount(entry.unread);
        return conversation;
    }

    /** Answers the stored conversation, or null when the store has none for this target. */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            Entry entry = store.get(key(type, targetId));
            conversation = entry == null ? null : toConversation(entry);
        }
        if (callback != null) {
            callback.onSuccess(conversation);
        }
    }

    /**
     * Answers the stored conversations of the given types (all types when none are given), the one
     * with the latest message first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
            for (Entry entry : store.values()) {
                if (wanted.isEmpty() || wanted.contains(entry.type)) {
                    list.add(toConversation(entry));
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /** Answers up to count of the conversation's latest stored messages, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            Entry entry = store.get(key(type, targetId));
            if (entry != null) {
                int from = Math.max(0, entry.messages.size() - Math.max(0, count));
                list.addAll(entry.messages.subList(from, entry.messages.size()));
            }
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /** Empties the conversation's messages; the conversation itself stays listed. */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Entry entry = store.get(key(type, targetId));
            found = entry != null;
            if (found) {
                entry.messages.clear();
                entry.unread = 0;
            }
        }
        if (callback != null) {
            callback.onSuccess(found);
        }
    }

    /** Drops the conversation and its messages from the store. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            found = store.remove(key(type, targetId)) != null;
        }
        if (callback != null) {
            callback.onSuccess(found);
        }
    }

    /** Marks the conversation's messages read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Entry entry = store.get(key(type, targetId));
            found = entry != null;
            if (found) {
                entry.unread = 0;
            }
        }
        if (callback != null) {
            callback.onSuccess(found);
        }
    }

    /** Removes the stored messages with these ids, wherever they are. */
    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (messageIds == null) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        synchronized (this) {
            for (Entry entry : store.values()) {
                for (Iterator<Message> it = entry.messages.iterator(); it.hasNext(); ) {
                    int id = it.next().getMessageId();
                    for (int wanted : messageIds) {
                        if (id == wanted) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** There is no server-side history to clean; succeeds without effect. */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** No other side exists to be told; reports a receipt message sent without sending anything. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp,
                                       IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            Message receipt = Message.obtain(targetId, type, null);
            callback.onAttached(receipt);
            callback.onSuccess(receipt);
        }
    }

    /** No other device exists to sync with; the conversation is marked read here. */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        clearMessagesUnreadStatus(type, targetId, null);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
