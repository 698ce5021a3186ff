// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here. No IM server is rebuilt and nothing ever connects: init and the settings only keep state,
// the connection status stays DISCONNECTED, and disconnect / logout have no connection to close.
// Messages the app sends are kept per conversation in the local in-memory store of RongIMClient, so
// the kit's conversation screens can list them; unread counts stay 0 since no one else's message
// ever arrives. User, group and group-member info comes from the kit's cache, filled by the app's
// refresh calls and, on a miss, by the providers the app sets. Opening a conversation starts the
// activity that handles rong://<package>/conversation/<type>?targetId=..&title=.. (the app's
// manifest must declare that intent filter).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    /** Taps in a conversation screen; returning true means the app handled it. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public enum VoiceMessageType {
        Ordinary, HighQuality
    }

    private static final RongIM INSTANCE = new RongIM();

    private static Context appContext;
    private static String appKey;
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private static ConversationClickListener conversationClickListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener;

    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private boolean newComingMessageIconEnabled;
    private boolean unreadMessageIconEnabled;
    private VoiceMessageType voiceMessageType = VoiceMessageType.Ordinary;
    private Conversation.ConversationType[] readReceiptTypes = new Conversation.ConversationType[0];

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** There is no IM server to connect to: the status stays DISCONNECTED and the callback, if any, gets an error. */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.UNKNOWN);
        }
        return INSTANCE;
    }

    /** Keeps the application context and app key; there is no server to register with. */
    public static void init(Context context, String key, boolean enablePush) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        messageTypes.add(messageContentClass);
    }

    /** The provider draws the message type named by its @ProviderTag in conversation screens. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            templates.put(tag.messageContent(), provider);
        }
    }

    /** For the kit's screens: the provider registered for this message type, or null. */
    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> messageContentClass) {
        return templates.get(messageContentClass);
    }

    /**
     * For the kit's screens: the one-line summary of a message body (the registered provider's
     * summary, the text of a text message, or the type name in brackets); never null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Spannable getContentSummary(MessageContent content) {
        if (content == null) {
            return new SpannableString("");
        }
        IContainerItemProvider.MessageProvider provider = templates.get(content.getClass());
        if (provider != null) {
            Spannable summary = provider.getContentSummary(content);
            return summary != null ? summary : new SpannableString("");
        }
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return new SpannableString(text != null ? text : "");
        }
        return new SpannableString("[" + content.getClass().getSimpleName() + "]");
    }

    /** The provider is asked when the kit's cache has no info for a user. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider);
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(provider);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** For the kit's screens: the listener the app set, or null. */
    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** Kept; the status never changes since nothing connects. */
    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Kept; no message from anyone else ever arrives. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIconEnabled = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIconEnabled = enable;
    }

    public void setVoiceMessageType(VoiceMessageType type) {
        voiceMessageType = type;
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        readReceiptTypes = types != null ? types : new Conversation.ConversationType[0];
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /** @return null: no user is connected. */
    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    /** Drops the connection but keeps push delivery (nothing is connected here). */
    public void disconnect() {
    }

    /** Drops the connection and push delivery (nothing is connected here). */
    public void logout() {
    }

    /** Keeps the message in the local store (see RongIMClient.sendMessage). */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
        notifyUnreadObservers();
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
        notifyUnreadObservers();
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        notifyUnreadObservers();
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        notifyUnreadObservers();
    }

    /** Discussions live on the server only; none is found here. */
    public void getDiscussion(String discussionId, RongIMClient.ResultCallback<Discussion> callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.NOT_FOUND);
        }
    }

    /** Public-service accounts live on the server only; none is found here. */
    public void getPublicServiceProfile(Conversation.PublicServiceType type, String targetId,
                                        RongIMClient.ResultCallback<PublicServiceProfile> callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.NOT_FOUND);
        }
    }

    /** There is no public-service profile to show (see getPublicServiceProfile). */
    public void startPublicServiceProfile(Context context, Conversation.ConversationType type, String targetId) {
    }

    /** The observer is told the unread count of these types now and after every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        synchronized (unreadObservers) {
            unreadObservers.put(observer, types != null ? types : new Conversation.ConversationType[0]);
        }
        notifyUnread(observer, types);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (unreadObservers) {
            unreadObservers.remove(observer);
        }
    }

    private void notifyUnreadObservers() {
        Map<IUnReadMessageObserver, Conversation.ConversationType[]> copy;
        synchronized (unreadObservers) {
            copy = new LinkedHashMap<>(unreadObservers);
        }
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : copy.entrySet()) {
            notifyUnread(entry.getKey(), entry.getValue());
        }
    }

    private void notifyUnread(final IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
        final List<Conversation> found = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                found.addAll(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, types);
        int count = 0;
        for (Conversation conversation : found) {
            count += conversation.getUnreadMessageCount();
        }
        observer.onCountChanged(count);
    }

    /**
     * Opens the conversation screen: starts the activity of this app that handles
     * rong://<package>/conversation/<type name>?targetId=..&title=..
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || targetId == null) {
            return;
        }
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }
}
