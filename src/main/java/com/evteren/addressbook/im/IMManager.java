/*
 * Wraps the RongIM chat SDK behind one process-wide instance that the app configures once and then
 * calls for chat tasks. init keeps the application context and then, in a fixed order, sets the
 * push config, starts the SDK with user, group and group-member info providers, and registers
 * custom message types with their templates. It then swaps the default input-bar module, installs
 * conversation click handling, and listens for connection changes and incoming messages. Incoming
 * contact and group notices update the SDK caches and the group name, photo and member lists
 * stored per group id. The other public methods mostly forward to RongIM or RongIMClient, hold
 * LiveData values, or track the last opened conversation.
 */
package com.evteren.addressbook.im;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.evteren.addressbook.activity.ConversationActivity;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.addressbook.im.notificationdata.AcceptResponse;
import com.evteren.addressbook.im.notificationdata.GroupAddData;
import com.evteren.addressbook.im.notificationdata.GroupCreateData;
import com.evteren.addressbook.im.notificationdata.GroupRenameData;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.base.BaseApplication;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.socks.library.KLog;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.CustomServiceConfig;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.cs.CustomServiceManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMManager {

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to an object not yet fully built.
     */
    private static volatile IMManager instance = null;
    private IMManager() {
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the application context is stored, so the singleton never holds on to the Activity or
     * other short-lived context passed to init.
     */
    private Context context;
    /**
     * Replaced by setLastConversationRecord and cleared by clearConversationRecord only when the
     * target id matches; null when no conversation is recorded.
     */
    private ConversationRecord lastConversationRecord;
    /**
     * The collect action this class last put into the SDK's long-click menu, kept so the next long
     * press can take it out first and at most one such action stays registered.
     */
    private MessageItemLongClickAction addedCollectAction;

    /**
     * Call once at startup; every step installs process-wide SDK settings or listeners. The
     * caller's context goes to initRongIM, initExtensionModules and initOnReceiveMessage exactly
     * as passed, while the field keeps its application context.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        initPush();
        initRongIM(context);
        initMessageAndTemplate();
        initExtensionModules(context); //添加会话界面上方插件
        initConversation();
        initConnectStateChangeListener();
        initOnReceiveMessage(context);
    }

    public void evaluateCustomService(String CSId, int CSCommentStars, CustomServiceConfig.CSEvaSolveStatus CSCommentSolve, String CSCommentSugges,String CSSessionId,String CSInviterId) {
        // The last argument is the result callback; passing null means success or failure of the
        // rating is not reported back.
        RongIMClient.getInstance().evaluateCustomService(CSId,CSCommentStars,CSCommentSolve,CSCommentSugges,CSSessionId,CSInviterId,null);
    }

    public void setCustomServiceHumanEvaluateListener(CustomServiceManager.OnHumanEvaluateListener callback) {
        // Thin pass-through: the listener is handed straight to the SDK client, and a later call
        // replaces it there.
        RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(callback);
    }

    public void setTypingStatusListener(RongIMClient.TypingStatusListener typingStatusListener) {
        RongIMClient.setTypingStatusListener(typingStatusListener);
    }

    public void getDiscussion(final String discussionId, final RongIMClient.ResultCallback<Discussion> resultCallback){
        RongIM.getInstance().getDiscussion(discussionId,resultCallback);
    }

    public void getPublicServiceProfile(Conversation.PublicServiceType conversationType,final String targetId, final RongIMClient.ResultCallback<PublicServiceProfile> callback){
        RongIM.getInstance().getPublicServiceProfile(conversationType,targetId,callback);
    }
    /**
     * 会话聊天界面
     */
    private void initConversation() {
        // Shows the SDK's "new messages" indicator and, below, the unread-count indicator inside
        // conversation screens.
        RongIM.getInstance().enableNewComingMessageIcon(true);

        RongIM.getInstance().enableUnreadMessageIcon(true);

        // Each callback's boolean tells the SDK whether this code consumed the event; only the
        // portrait click returns true, so for the others the SDK keeps its own handling.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Opens the personal page route with the clicked user's id as "adverseUuid",
                // except in customer-service chats; true is returned either way, so the SDK's own
                // portrait handling never runs.
                if (conversationType != Conversation.ConversationType.CUSTOMER_SERVICE) {
                    ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", userInfo.getUserId()).navigation();
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                //长按用户头像后执行

                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, final Message message) {
                //点击消息后执行

                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                //点击消息中的Url链接后执行
                return false;
            }

            // Builds a fresh "collect" action on every long press, swaps it into the SDK's menu
            // only for file and location messages, then returns false so the SDK still shows its
            // menu with that action included.
            @Override
            public boolean onMessageLongClick(Context context, View view, final Message message) {
                //长按消息后执行
                final MessageItemLongClickAction collectAction = new MessageItemLongClickAction.Builder()
                        .title("收藏")
                        .priority(0)
                        .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                            @Override
                            public boolean onMessageItemLongClick(Context context, UIMessage uiMessage) {
                                // Reads the message again from the menu's UIMessage, shadowing the
                                // outer parameter, so the collected content is the item the menu
                                // was opened for.
                                final Message message = uiMessage.getMessage();
                                // The current user's uuid from the "userInfo" preferences; the
                                // SPUtil default is used when it was never saved.
                                String uuid = SPUtil.read("userInfo", "uuid", "");
                                String receiveuuid = message.getSenderUserId();
                                // Files are collected as type "0" with the file's name as title,
                                // e.g. a 2048-byte file becomes
                                // {"fileUrl":…,"fileName":…,"fileSize":2048}; the name comes from
                                // getName, while the fileName local holds getType and only feeds
                                // the log line.
                                if (message.getContent() instanceof FileMessage){
                                    //文件
                                     FileMessage fileMessage = (FileMessage) message.getContent();
                                    String fileUrl = fileMessage.getMediaUrl();
                                    String fileName = fileMessage.getType();
                                    long fileSize = fileMessage.getSize();
                                    KLog.e("文件路径 : "+ fileUrl + " 名字 : "+ fileName +  " 大小 "+ fileSize);
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("fileUrl",fileUrl);
                                        json.put("fileName",fileMessage.getName());
                                        json.put("fileSize",fileSize);
                                        CollectUtil.collect(uuid,json.toString(),"0",fileMessage.getName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else if (message.getContent() instanceof LocationMessage){
                                    // Locations are collected as type "1" with the POI text as
                                    // title; lat and lng are stored as strings, e.g. 31.23 becomes
                                    // "31.23".
                                    LocationMessage locationContent= (LocationMessage) message.getContent();
                                    double latitude=locationContent.getLat();
                                    double longitude=locationContent.getLng();
                                    String address=locationContent.getPoi();
                                        JSONObject json = new JSONObject();
                                    try {
                                        json.put("lat",String.valueOf(latitude));
                                        json.put("lng",String.valueOf(longitude));
                                        json.put("address",address);
                                        CollectUtil.collect(uuid,json.toString(),"1",address);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Returns true for every message type, including ones that matched
                                // neither branch.
                                return true;
                            }
                        }).build();
                // Removing the previous action first keeps earlier presses from piling up
                // duplicate "collect" entries in the shared SDK menu.
                if (addedCollectAction != null) {
                    RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(addedCollectAction);
                    addedCollectAction = null;
                }
                // Priority 0 and index 0 put "collect" at the front of the menu, and only file and
                // location messages get it.
                if (message.getContent() instanceof LocationMessage ||message.getContent() instanceof FileMessage ){
                    RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(collectAction,0);
                    addedCollectAction = collectAction;
                }
                return false;
            }
        });
    }

    public void updateUserInfoCache(final String userId, final String name, final Uri portraitUri) {
        //数据
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        // Refreshes the SDK cache when no user is cached, the cached name differs, the cached
        // portrait is null or it differs from the new one; an unchanged name and portrait skip the
        // refresh.
        if (userInfo == null || !userInfo.getName().equals(name) || !(userInfo.getPortraitUri() != null)
                || !userInfo.getPortraitUri().equals(portraitUri)) {
            UserInfo newUserInfo = new UserInfo(userId, name, portraitUri);
            RongIM.getInstance().refreshUserInfoCache(newUserInfo);
        }
    }

    public void updateGroupInfoCache(final String groupId, final String name, final Uri portraitUri) {
        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        // Same rule as updateUserInfoCache, for a group's name and portrait.
        if (group == null || !group.getName().equals(name) || group.getPortraitUri() == null || !group.getPortraitUri().equals(portraitUri)) {
            Group newG = new Group(groupId, name, portraitUri);
            RongIM.getInstance().refreshGroupInfoCache(newG);
        }
    }

    public void updateGroupMemberInfoCache(String groupId, String userId, String name){
        GroupUserInfo groupMember = RongUserInfoManager.getInstance().getGroupUserInfo(groupId,userId);
        // Refreshes only when no member card is cached for this group and user or its nickname
        // differs from the new name.
        if (groupMember == null || !groupMember.getNickname().equals(name)) {
            GroupUserInfo groupUserInfo = new GroupUserInfo(groupId,userId, name);
            RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
        }
    }

    public String getCurrentId() {
        return RongIM.getInstance().getCurrentUserId();
    }

    /**
     * Chains three async steps: fetch the conversation, clear its messages, then remove it from
     * the list. Each step runs only after the previous one succeeds; on any error the chain stops
     * without reporting.
     */
    public void clearConversationAndMessage(final String targetId, final Conversation.ConversationType conversationType){
        RongIM.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                RongIM.getInstance().clearMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(conversationType, targetId, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    private void initPush() {

        // A push config built with no builder options set.
        RongPushClient.setPushConfig(new PushConfig.Builder()
                .build());
    }

    /**
     * 各种template
     */
    private void initMessageAndTemplate() {
        //注册自定义消息
        RongIM.registerMessageType(SealContactNotificationMessage.class);
        // Each custom message type is registered together with the template that renders it in the
        // conversation view.
        RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());

        RongIM.registerMessageType(SealGroupNotificationMessage.class);
        RongIM.registerMessageTemplate(new GroupNotificationMessageProvider());
        // Voice messages recorded from now on use the SDK's high-quality mode.
        RongIM.getInstance().setVoiceMessageType(RongIM.VoiceMessageType.HighQuality);
    }

    /**
     * 会话界面上方加号栏的功能模块
     */
    private void initExtensionModules(Context context) {
        // Unregisters the first DefaultExtensionModule found, then registers SealExtensionModule;
        // when the SDK returns no module list nothing is removed, but the new module is still
        // registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule(context));
    }

    /**
     * 融云初始化，及一些Provider
     *
     * @param context
     */
    private void initRongIM(Context context) {

        RongIM.init(context, "YOUR_RONG_APP_KEY", true);
        RongIM.setUserInfoProvider(new UserInfoProvider(), false); //设置用户信息提供者。
        RongIM.setGroupInfoProvider(new GroupInfoProvide(), false); //设置群组信息提供者。
        RongIM.setGroupUserInfoProvider(new GroupUserInfoProvider(), false); //设置群名片信息提供者。

        // Gives the call kit a source of group members for group calls.
        RongCallKit.setGroupMemberProvider(new GroupMembersProvider());
    }

    private void initReadReceiptConversation() {
        // Read receipts are turned on for private, group and encrypted conversations only.
        Conversation.ConversationType[] types = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.ENCRYPTED};
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }

    private void initConnectStateChangeListener() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {

                // Only a kick by another client is acted on: log out, disconnect, open the login
                // route using the application as context, then show a toast; every other status is
                // ignored.
                if (connectionStatus.equals(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
                    //此时用户被踢下线
                    RongIM.getInstance().logout();
                    RongIM.getInstance().disconnect();
                    ARouter.getInstance().build("/fourth/login/").navigation(BaseApplication.getApplication());
                    ToastUitl.showShort("您的账号在另一台设备上登录,请重新登录");
                }
            }
        });
    }


    public void sendMessage(Conversation.ConversationType type, String targetId, Message content) {
        // Sends the given Message object; the SDK takes conversation type and target from the
        // message itself.
        RongIM.getInstance().sendMessage(content, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                MessageContent content = message.getContent();
                // A group notice whose operation text contains "updateGroupName" is deleted by its
                // message id once it has been sent, so only the receivers act on it.
                if (content instanceof GroupNotificationMessage) {
                    String extra = ((GroupNotificationMessage) content).getOperation();
                    if (extra.contains("updateGroupName")){
                        int[] messageIds = new int[]{message.getMessageId()};
                        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });

    }

    /**
     * 所有类型消息接收的监听器
     *
     * @param context
     */
    private void initOnReceiveMessage(final Context context) {
        // Handles contact and group notices before the SDK shows them; the boolean returned tells
        // the SDK whether the message was consumed.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                MessageContent content = message.getContent();
                String targetId = message.getTargetId();
                String senderId = RongIM.getInstance().getCurrentUserId();
                // 好友状态变化通知：删除好友时清空会话，否则自动发送提示语
                if (content instanceof ContactNotificationMessage) {
                    ContactNotificationMessage msg = (ContactNotificationMessage) content;
                    String userOperation = msg.getOperation();
                    // "Delete" closes the open conversation screen and wipes that private
                    // conversation. Any other operation is parsed as JSON into AcceptResponse, and
                    // its text is sent back to the sender as a private text message.
                    if (userOperation.equals("Delete")) {
                        //清空会话和聊天记录
                        if (ConversationActivity.instance!=null)
                            ConversationActivity.instance.finish();
                        clearConversationAndMessage(targetId,Conversation.ConversationType.PRIVATE);

                    } else {
                        AcceptResponse data = new Gson().fromJson(userOperation,AcceptResponse.class);
                        String sendTxt = data.getText();
                        final TextMessage textMessage = TextMessage.obtain(sendTxt);
                        final Message textMsg = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
                        //使用方法发送自动提示语
                        RongIM.getInstance().sendMessage(textMsg, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                    // Contact notices are never consumed, so the SDK still handles them normally.
                    return false;
                }

                if (content instanceof GroupNotificationMessage) {
                    GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) content;
                    Gson gson = new Gson();
                    String extra = groupNotificationMessage.getOperation();
                    // Branches match by substring on the whole operation string, so the first
                    // match wins: a rename whose new name contains "Add" still takes the
                    // changeGroupName branch because that test comes first.
                    if (extra.contains("addGroup")) {
                        GroupCreateData bean = gson.fromJson(extra, GroupCreateData.class);
                        String data = bean.getExtra().getgName();
                        String gPhoto = bean.getExtra().getgPhoto();
                        // Name and photo are saved under the group id before the null check, but
                        // the SDK cache is only refreshed when id, name and photo are all
                        // non-null.
                        SPUtil.write(targetId, "name", data);
                        SPUtil.write(targetId, "photo", gPhoto);
                        if (targetId != null && data != null && gPhoto != null) {
                            updateGroupInfoCache(targetId, data, Uri.parse(gPhoto));
                        }
                    } else if (extra.contains("changeGroupName")) {
                        GroupRenameData groupRenameData = gson.fromJson(extra, GroupRenameData.class);
                        String text = groupRenameData.getExtra().getText();
                        SPUtil.write(targetId,"name",text);
                        // Reuses the photo saved by an earlier addGroup or Add notice, or the
                        // SPUtil default when none was saved, since a rename carries only the new
                        // name.
                        String gPhoto = SPUtil.read(targetId, "photo", "");
                        Group updatedGroup = new Group(targetId, text, Uri.parse(gPhoto));
                        RongIM.getInstance().refreshGroupInfoCache(updatedGroup);
                    } else if (extra.contains("updateGroupName")){
                        // Deletes this received notice, then applies the operator's new nickname
                        // to the stored member list, the per-user "username" key and the SDK's
                        // group member cache.
                        int[] messageIds = new int[]{message.getMessageId()};
                        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        GroupRenameData groupRenameData = gson.fromJson(extra, GroupRenameData.class);
                        String nickName = groupRenameData.getExtra().getText();
                        //更新操作者在本群的昵称
                        List<GroupDetailBean.DataBean> users = SharedPreferenceUtils.getInstance().getList(targetId, GroupDetailBean.DataBean.class);
                        for (int i = 0; i < users.size(); i++) {
                            String uuid = users.get(i).getUuid();
                            if (uuid.equals(groupNotificationMessage.getOperatorUserId())) {
                                SPUtil.write(uuid, "username", nickName);
                                users.get(i).setName(nickName);
                            }
                        }
                        SharedPreferenceUtils.getInstance().putList(targetId, users);
                        GroupUserInfo updatedGroup = new GroupUserInfo(targetId,groupNotificationMessage.getOperatorUserId(),nickName);
                        RongIM.getInstance().refreshGroupUserInfoCache(updatedGroup);
                    } else if (extra.contains("Add")) {
                        GroupAddData roomBean = gson.fromJson(extra, GroupAddData.class);
                        String groupName = roomBean.getGroupName();
                        String groupPhoto = roomBean.getGroupPhoto();
                        SPUtil.write(targetId, "name", groupName);
                        SPUtil.write(targetId, "photo", groupPhoto);
                        // Unlike addGroup, a null photo is allowed here and becomes a null
                        // portrait Uri.
                        updateGroupInfoCache(targetId, groupName, groupPhoto != null ? Uri.parse(groupPhoto) : null);
                    }
                    // Every group notice is consumed, whether or not any branch matched.
                    return true;
                }

                // Group apply messages are consumed without any handling; all other content falls
                // through to false.
                if (content instanceof GroupApplyMessage) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 添加未读消息数变化监听
     *
     * @param observer
     * @param conversationTypes
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType[] conversationTypes) {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, conversationTypes);
    }

    /**
     * 移除未读消息数变化监听
     *
     * @param observer
     */
    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
    }

    public void clearMessageUnreadStatus(final Conversation.ConversationType[] types) {
        // For each conversation of the given types: clears its unread state, sends a read receipt
        // for private and encrypted chats only, and syncs the read state at the conversation's
        // sent time. A null or empty list does nothing.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversationList) {
                if (conversationList != null && conversationList.size() > 0) {
                    for (Conversation conversation : conversationList) {
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType()
                                , conversation.getTargetId(), null);
                        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE
                                || conversation.getConversationType() == Conversation.ConversationType.ENCRYPTED) {
                            RongIMClient.getInstance().sendReadReceiptMessage(conversation.getConversationType()
                                    , conversation.getTargetId(), conversation.getSentTime(), new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {

                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode e) {

                                        }

                                    });
                        }

                        // 如果支持多端未读数同步，请使用syncConversationReadStatus()方法
                        RongIMClient.getInstance().syncConversationReadStatus(conversation.getConversationType()
                                , conversation.getTargetId(), conversation.getSentTime(), null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, types);
    }

    private String getSavedReadReceiptTimeName(String targetId, Conversation.ConversationType type) {
        // Builds a key unique to current user, target and conversation type, e.g. "ReadReceipt" +
        // the DeviceUtils.ShortMD5 digest of those three values + "Time".
        return "ReadReceipt"
                + DeviceUtils
                .ShortMD5(RongIM.getInstance().getCurrentUserId(), targetId, type.getName())
                + "Time";
    }

    /**
     *
     * 自动登录交互时使用的observer
     */
    private MutableLiveData<Boolean> autologinResult = new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData so observers cannot change the value.
     */
    public LiveData<Boolean> getAutoLoginResult() {
        return autologinResult;
    }

    /**
     *
     * 消息路由observer
     */
    private MutableLiveData<Message> messageRouter = new MutableLiveData<>();
    /**
     * Returned as MutableLiveData, so callers can both post and observe routed messages.
     */
    public MutableLiveData<Message> getMessageRouter() {
        return messageRouter;
    }

    public void logout() {
        RongIM.getInstance().logout();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectStatus() {
        return RongIM.getInstance().getCurrentConnectionStatus();
    }

    //被踢监听器
    private MutableLiveData<Boolean> kickedOffline = new MutableLiveData<>();

    public LiveData<Boolean> getKickedOffline() {
        return kickedOffline;
    }

    public void resetKickedOfflineState() {
        // LiveData.setValue may only be called on the main thread, so other threads use postValue,
        // which applies the value later on the main thread.
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            kickedOffline.setValue(false);
        } else {
            kickedOffline.postValue(false);
        }
    }

    public void sendImageMessage(Conversation.ConversationType type, String id, List<Uri> uris, boolean b) {
        // Type, target, image Uris and the boolean flag are passed straight to the SDK's image
        // sender.
        SendImageManager.getInstance().sendImages(type,id, uris,b);
    }

    /**
     *
     * 会话界面相关
     */
    public void setLastConversationRecord(String targetId, Conversation.ConversationType type) {
        // Every call replaces the record with a new object, so only the most recent conversation
        // is kept.
        ConversationRecord record = new ConversationRecord();
        record.targetId = targetId;
        record.conversationType = type;
        lastConversationRecord = record;
    }

    public void clearConversationRecord(String targetId) {
        if (lastConversationRecord != null) {
            // Compares target id only, not conversation type, so closing an older conversation
            // leaves a newer record in place.
            if (lastConversationRecord.targetId.equals(targetId)) {
                lastConversationRecord = null;
            }
        }
    }

    /**
     * Null when no conversation is recorded or the last one was cleared.
     */
    public ConversationRecord getLastConversationRecord() {
        return lastConversationRecord;
    }
}
