/*
 * Hosts the chat screen for one conversation, taken from the launch Intent's data URI: the
 * targetId and title query parameters and a conversation type named by the last path segment.
 * initView reads these, builds the title bar and the announcement bar, and embeds a
 * ConversationFragmentEx. initData depends on the fields initView sets, and asks
 * GroupDetailPresent for group or user details. The getGroupData and getUserData callbacks then
 * cache names and photos in SPUtil under the target id and refresh the RongIM caches. The back
 * button and the back key both consult the fragment before finishing. A static instance field
 * points at the most recently created screen.
 */
package com.evteren.addressbook.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.evteren.addressbook.bean.request.SelGroupByIdBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.addressbook.contract.GroupDetailContract;
import com.evteren.addressbook.fragment.ConversationFragmentEx;
import com.evteren.addressbook.im.IMManager;
import com.evteren.addressbook.present.GroupDetailPresent;
import com.evteren.addressbook.util.CheckPermissionUtils;
import com.evteren.addressbook.view.AnnouceView;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationActivity extends BaseMVPActivity<GroupDetailPresent> implements
        GroupDetailContract.View,View.OnClickListener {
    /**
     * Set by the global layout listener while the content view is more than 100 pixels shorter
     * than the window root, and cleared otherwise.
     */
    private boolean isSoftKeyOpened = false;
    /**
     * Compared in onRequestPermissionsResult, and reused as the request code when the app settings
     * screen is opened from the permission dialog.
     */
    private final int REQUEST_CODE_PERMISSION = 118;
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE}
            ;
    private String targetId;
    /**
     * the type of conversation
     */
    private Conversation.ConversationType conversationType;
    private ConversationFragmentEx fragment;
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivRight;
    protected RelativeLayout rlIvRight;
    private AnnouceView annouceView;

    private boolean isGroupOwner;
    private boolean isGroupManager;
    private String title;
    private DelayDismissHandler mHandler;

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this object, so an older
     * screen destroyed after a newer one was created leaves the newer reference in place.
     */
    public static ConversationActivity instance;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Enables ImmersionBar's keyboard handling on top of the base class's bar setup.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.conversation_activity_conversation;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without a data URI there is no target, so the screen closes and returns before anything
        // below reads the URI.
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }
        targetId = intent.getData().getQueryParameter("targetId");
        // A path ending in "/group" becomes "GROUP", which maps to ConversationType.GROUP.
        // Locale.US keeps the upper-casing independent of the device language, and valueOf throws
        // IllegalArgumentException for a segment that names no constant.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        title = intent.getData().getQueryParameter("title");
        mHandler = new DelayDismissHandler(this);
        // initAnnouceView must run before initConversationFragment, because the customer service
        // listener installed there writes to annouceView.
        setListenerToRootView();
        initAnnouceView();
        initConversationFragment();
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ivRight = findViewById(R.id.iv_right);
        rlIvRight = findViewById(R.id.rl_iv_right);
        rlIvRight.setOnClickListener(this);
        rlIvRight.setVisibility(View.VISIBLE);
        // Must follow the findViewById calls, because initTitleBar sets the image on ivRight.
        initTitleBar(conversationType);
    }


    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having set conversationType; nothing is requested when it is missing.
        if (conversationType == null) {
            return;
        }
        // The logged-in user's uuid, or "" if none is stored. Group lookups send it along with the
        // group id, private lookups send only the target id, and other conversation types request
        // nothing.
        String uuid = SPUtil.read("userInfo", "uuid", "");
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            presenter.getGroupData(new SelGroupByIdBody(uuid, targetId));
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            presenter.getUserData(new UserBody(targetId));
        }
    }

    /**
     * Shows the group icon for GROUP and the person icon for private, public service, app public
     * service and discussion chats. For any other type the image is hidden, while its clickable
     * container keeps the visibility set in initView.
     */
    private void initTitleBar(Conversation.ConversationType conversationType) {
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            ivRight.setImageDrawable(getResources().getDrawable(R.mipmap.right_group));
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE) || conversationType.equals(
                Conversation.ConversationType.PUBLIC_SERVICE) || conversationType.equals(
                Conversation.ConversationType.APP_PUBLIC_SERVICE) || conversationType.equals(
                Conversation.ConversationType.DISCUSSION)) {
            ivRight.setImageDrawable(getResources().getDrawable(R.mipmap.right_person));
        } else {
            ivRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this conversation as the last one in IMManager on every resume; onDestroy clears
        // the record by target id.
        IMManager.getInstance().setLastConversationRecord(targetId, conversationType);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // When the screen returns from being stopped, a group chat re-requests its group data. A
        // private chat re-reads the title that getUserData cached under the target id, which is ""
        // if nothing was stored.
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            String uuid = SPUtil.read("userInfo", "uuid", "");
            presenter.getGroupData(new SelGroupByIdBody(uuid, targetId));
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            title = SPUtil.read(targetId, "username", "");
            String photo = SPUtil.read(targetId, "photo", "");
            tvTitle.setText(title);
        }


    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        IMManager.getInstance().clearConversationRecord( targetId);
        if (instance == this) {
            instance = null;
        }
        if (mHandler != null) {
            // Drops any queued messages so none are delivered after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK leads to anything: the sendSelectedFiles extra is read and a short toast
        // is shown.
        if (resultCode == RESULT_OK) {
            String result = data.getExtras().getString("sendSelectedFiles");
            ToastUitl.showShort("发送文件消息");
        }
    }

    @Override
    protected GroupDetailPresent createPresenter() {
        return new GroupDetailPresent();
    }

    private void initConversationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks the fragment up by its class's canonical name, the same tag used when adding it.
        // After recreation the restored fragment is shown again instead of a second one being
        // added.
        Fragment fragment = fragmentManager.findFragmentByTag(
                ConversationFragmentEx.class.getCanonicalName());

        if (fragment != null) {
            this.fragment = (ConversationFragmentEx) fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(this.fragment);
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // cost of it being lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        } else {
            this.fragment = new ConversationFragmentEx();

            // The announcement listener is attached only for customer service chats and only on a
            // newly created fragment; a restored fragment gets no listener here.
            if (conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
                this.fragment.setOnShowAnnounceBarListener(new ConversationFragmentEx.OnShowAnnounceListener() {
                    @Override
                    public void onShowAnnounceView(String url, String text) {
                        annouceView.setVisibility(View.VISIBLE);
                        annouceView.setAnnounce(url, text);
                    }
                });
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.rong_content, this.fragment,
                    ConversationFragmentEx.class.getCanonicalName());
            transaction.commitAllowingStateLoss();
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.rl_back) {
            if (fragment != null) {
                // The fragment gets the back press first. If it does not consume it and location
                // sharing is active, the quit dialog is shown and the screen stays open. In every
                // other case the keyboard is hidden when needed and the screen finishes.
                if (!fragment.onBackPressed()) {
                    if (fragment.isLocationSharing()) {
                        fragment.showQuitLocationSharingDialog(this);
                        return;
                    } else {
                        //关闭键盘
                        hintKbTwo();
                    }
                }
            }
            finish();
        } else if (v.getId()==R.id.rl_iv_right) {
            // Opens the profile or settings screen that matches the conversation type.
            toDetailActivity(conversationType, targetId);
        }
    }

    @Override
    public void getUserData(UserBean userBean) {
        if(userBean==null){
            return;
        }
        // The nickname is cached only when no username is stored yet under this id, so an existing
        // cached name is kept. The photo is always overwritten. A null photo gives a null portrait
        // Uri in the RongIM user cache.
        String username = userBean.getNickName();
        String photo = userBean.getHeadPic();
        String beforeName = SPUtil.read(targetId, "username", "");
        if(TextUtils.isEmpty(beforeName)){
            SPUtil.write(targetId, "username", username);
        }

        SPUtil.write(targetId, "photo", photo);
        UserInfo userInfo = new UserInfo(targetId, username, photo == null ? null : Uri.parse(photo));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    @Override
    public void getGroupData(GroupDetailBean bean) {
        // The member count is the size of the returned list, or 0 when it is null. A 15-character
        // name with 8 members shows its first 12 characters followed by "...(8)", while names of
        // 12 characters or fewer appear whole, as in "name(8)".
        List<GroupDetailBean.DataBean> data = bean.getData();
        if (!CollectionUtils.isNullOrEmpty(data)) {
            saveGroupUserInfo(data);
        }
        int count = data == null ? 0 : data.size();
        String photo = bean.getPhoto();
        String gname = bean.getGname();
        if (gname.length() > 12) {
            tvTitle.setText(gname.substring(0, 12) + "...(" + count + ")");
        } else {
            tvTitle.setText(gname + "(" + count + ")");
        }
        SPUtil.write(targetId, "name", gname);
        SPUtil.write(targetId, "photo", photo);
        Group group = new Group(targetId, gname, photo == null ? null : Uri.parse(photo));
        RongIM.getInstance().refreshGroupInfoCache(group);
    }

    /**
     * Stores the whole member list under the group id. For each member, it caches username and
     * photo under the member's uuid only if no username is cached yet. It then registers the
     * member's in-group nickname in RongIM's group user cache.
     */
    private void saveGroupUserInfo(List<GroupDetailBean.DataBean> data) {
        //使用share保存用户名用户头像方便查询
        SharedPreferenceUtils.getInstance().putList(targetId, data);
        for (int i = 0; i < data.size(); i++) {
            String uuid = data.get(i).getUuid();
            String nickNameInGroup = data.get(i).getUsername();
            String photo = data.get(i).getPhoto();

            String beforeName = SPUtil.read(uuid, "username", "");
            if(TextUtils.isEmpty(beforeName)){
                SPUtil.write(uuid, "username", nickNameInGroup);
                SPUtil.write(uuid, "photo", photo);
            }

            GroupUserInfo groupUserInfo = new GroupUserInfo(targetId, uuid, nickNameInGroup);
            RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);

        }
    }

    private void initAnnouceView() {
        annouceView = findViewById(R.id.view_annouce);
        // Hidden until the fragment reports an announcement through the customer service listener.
        annouceView.setVisibility(View.GONE);
        annouceView.setOnAnnounceClickListener(new AnnouceView.OnAnnounceClickListener() {
            @Override
            public void onClick(View view, String text) {
                String url = text;
                if (!TextUtils.isEmpty(url)) {
                    if (!url.toLowerCase(Locale.US).startsWith("http") && !url.toLowerCase(Locale.US).startsWith("https")) {
                        url = "http://" + url;
                    }
                    // An implicit intent by action name, limited to this app's package so that
                    // only a component inside the app can receive it.
                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                    intent.setPackage(view.getContext().getPackageName());
                    intent.putExtra("url", url);
                    view.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * 启动个人"聊天设置"页面或群组设置页面
     *
     * @param mConversationType 会话类型
     * @param mTargetId         对方id
     */
    private void toDetailActivity(Conversation.ConversationType mConversationType, String mTargetId) {
        // Public service types open RongIM's profile page. Private and group chats open this app's
        // settings screens, passing target_id and conversation_type extras. Any other type does
        // nothing.
        if (mConversationType == Conversation.ConversationType.PUBLIC_SERVICE ||
                mConversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            RongIM.getInstance().startPublicServiceProfile(this,
                    mConversationType, mTargetId);
        } else if (Conversation.ConversationType.PRIVATE == mConversationType) {
            Intent intent = new Intent(this, PrivateChatSettingActivity.class);
            intent.putExtra("target_id", mTargetId);
            intent.putExtra("conversation_type", Conversation.ConversationType.PRIVATE);
            startActivity(intent);
        } else if (Conversation.ConversationType.GROUP == mConversationType) {
            Intent intent = new Intent(this, GroupDetailActivity.class);
            intent.putExtra("target_id", mTargetId);
            intent.putExtra("conversation_type", Conversation.ConversationType.GROUP);
            startActivity(intent);
        }

    }

    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Compares the content view with the window root: a root of 2000 and
                        // content of 1200 gives 800, which is above 100 and marks the keyboard as
                        // open, while a difference of 100 or less marks it as closed.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        if (heightDiff > 100) {
                            isSoftKeyOpened = true;
                        } else {
                            if (isSoftKeyOpened) {
                                isSoftKeyOpened = false;
                            }
                        }
                    }
                }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Finishes only if the fragment does not consume the back press and no location sharing is
        // active. It returns true only when the quit-sharing dialog is shown, and false otherwise.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (fragment != null) {
                if (!fragment.onBackPressed()) {
                    if (fragment.isLocationSharing()) {
                        fragment.showQuitLocationSharingDialog(this);
                        return true;
                    }
                    finish();
                }
            }
        }
        return false;
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; HIDE_NOT_ALWAYS leaves a keyboard that was shown explicitly in place.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // On denial it collects the permissions for which the system offers no rationale,
            // meaning it will not prompt again. If there are any, it shows a dialog whose positive
            // button opens this app's details page in system settings.
            if (!CheckPermissionUtils.allPermissionGranted(grantResults)) {
                List<String> list = new ArrayList<>();
                for (String str : permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, str)) {
                        list.add(str);
                    }
                }

                if (list.size() > 0) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, requestCode);
                            }
                        }
                    };
                    String msg = getResources().getString(R.string.seal_grant_permissions)+
                            CheckPermissionUtils.getNotGrantedPermissionMsg(this, list);
                    CheckPermissionUtils.showPermissionAlert(this,msg,listener);
                }
            }
        }
    }

    public void showSoftInput(){
        // Opens the keyboard through the fragment's RongExtension when both exist; it is public so
        // code holding the static instance can call it.
        if(fragment!=null){
            if(fragment.getRongExtension()!=null){
                fragment.getRongExtension().showSoftInput();
            }
        }
    }

    public boolean isGroupOwner() {
        return isGroupOwner;
    }

    public boolean isGroupManager() {
        return isGroupManager;
    }


    /**
     * The rename, delete and loading callbacks of the contract do nothing on this screen.
     */
    @Override
    public void changeGroupName(BaseResponse baseResponse) {

    }

    @Override
    public void changeNameInGroup(BaseResponse baseResponse) {

    }

    @Override
    public void del(BaseResponse baseResponse) {

    }




    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * screen alive. It is created in initView on the main thread and so uses that thread's Looper,
     * and it handles messages only through Handler's default behaviour.
     */
    private static class DelayDismissHandler extends Handler {

        private WeakReference<ConversationActivity> mActivity;

        public DelayDismissHandler(ConversationActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
