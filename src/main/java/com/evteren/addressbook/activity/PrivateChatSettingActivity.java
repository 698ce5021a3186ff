/*
 * Settings screen for a one-to-one chat. It shows the other user's name and head and offers
 * starting a group with them, clearing history, reporting, setting a remark name and deleting the
 * friend. initData reads the peer id and conversation type from the Intent and asks the presenter
 * for the peer's profile. That profile returns in getUserData and fills the fields later actions
 * use. Remark and delete go through the presenter and come back in update and del. Clearing
 * history calls the Rong IM SDK directly. Once the server returns code 0, del notifies the peer,
 * wipes history and the conversation, and closes this screen and any open ConversationActivity.
 */
package com.evteren.addressbook.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteren.addressbook.bean.request.DelFriendBody;
import com.evteren.addressbook.bean.request.UpdateRemarkBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.addressbook.contract.PrivateChatSettingContract;
import com.evteren.addressbook.im.IMManager;
import com.evteren.addressbook.present.PrivateChatSettingPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;

public class PrivateChatSettingActivity extends BaseMVPActivity<PrivateChatSettingPresent> implements PrivateChatSettingContract.View
        , View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivHead;
    protected ImageView ivAdd;
    protected TextView tvName;
    protected TextView tvClear;
    protected TextView tvReport;
    protected TextView tvRemark;
    protected Button btnDel;
    /**
     * Peer id from the "target_id" extra; every request and IM call on this screen uses it.
     */
    private String targetId;
    private String uuid;
    private Conversation.ConversationType conversationType;
    private String username;
    /**
     * adverseId, username and photo stay null until getUserData has run.
     */
    private String adverseId;
    private ArrayList<String> selectList;
    private String photo;
    private String portraitUrl;
    /**
     * Holds the last non-empty input from the remark dialog, so update() can show it once the
     * server accepts it.
     */
    private String remark;
    private String name;


    @Override
    public int getLayoutId() {
        return R.layout.activity_private_chat;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("聊天信息");

        ivHead = findViewById(R.id.iv_head);
        ivAdd = findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        tvClear = findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this);
        tvReport = findViewById(R.id.tv_report);
        tvReport.setOnClickListener(this);
        tvRemark = findViewById(R.id.tv_remark);
        tvRemark.setOnClickListener(this);
        btnDel = findViewById(R.id.btn_del);
        btnDel.setOnClickListener(this);

        tvName = findViewById(R.id.tv_name);

    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        Intent intent = getIntent();
        // Without an Intent there is no peer id, so the screen closes before any request is made.
        if (intent == null) {
            finish();
            return;
        }
        targetId = intent.getStringExtra("target_id");
        // Read as a Serializable extra; clear() and del() pass it to the IM calls.
        conversationType = (Conversation.ConversationType) intent.getSerializableExtra("conversation_type");

        presenter.getUserData(new UserBody(targetId));
    }

    @Override
    protected PrivateChatSettingPresent createPresenter() {
        return new PrivateChatSettingPresent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.iv_add) {
            toCreateGroup();
        } else if (v.getId() == R.id.tv_clear) {
            showClearDialog();
        } else if (v.getId() == R.id.tv_report) {
            toReport();
        } else if (v.getId() == R.id.tv_remark) {
            showRemarkDialog();
        } else if (v.getId() == R.id.btn_del) {
            showDelDialog();
        }
    }

    private void toCreateGroup() {
        selectList = new ArrayList<>();
        // Pre-selects the peer in SelectFriendActivity through the "selectList" extra; the entry
        // is null if the profile has not arrived yet.
        selectList.add(adverseId);
        Intent intent = new Intent(mContext, SelectFriendActivity.class);
        intent.putStringArrayListExtra("selectList", selectList);
        startActivity(intent);
    }

    private void showDelDialog() {
        MessageDialog.build(this)
                .setTitle("删除联系人")
                .setMessage("将联系人“" + username + "”删除，同时在对方通讯录中删除您的好友与聊天记录")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Only sends the request; the cleanup runs in del() when the reply comes
                        // back.
                        presenter.del(new DelFriendBody(uuid, targetId));
                        return false;
                    }
                })
                .show();
    }

    private void showRemarkDialog() {
        InputDialog.build(this)
                .setTitle("备注名")
                .setHintText("请输入备注名")
                .setCancelButton("取消")
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v, String inputStr) {
                        // Empty input is ignored. Otherwise the new name is applied locally before
                        // the server answers: it is stored in the peer's SPUtil store and pushed
                        // into the Rong IM user cache together with the current photo.
                        if (!TextUtils.isEmpty(inputStr)) {
                            remark = inputStr;
                            UpdateRemarkBody body = new UpdateRemarkBody(uuid, targetId, inputStr);
                            presenter.update(body);
                            SPUtil.write(targetId, "username", inputStr);
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, inputStr, Uri.parse(photo)));
                        }
                        return false;
                    }
                })
                .show();
    }

    private void toReport() {
        Intent intent = new Intent(mContext, ReportPersonActivity.class);
        // The report screen receives the peer id under "adverseUuid".
        intent.putExtra("adverseUuid", targetId);
        startActivity(intent);
    }

    private void showClearDialog() {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("确定删除聊天记录吗?")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        clear();
                        return false;
                    }
                })
                .show();
    }

    /**
     * Clears local messages and ignores the result, then asks the server to drop this
     * conversation's history up to the current time with no callback, then closes the screen.
     * del() runs this too.
     */
    private void clear() {
        RongIM.getInstance().clearMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIMClient.getInstance().cleanRemoteHistoryMessages(conversationType, targetId,
                System.currentTimeMillis(), null);
        finish();
    }

    @Override
    public void update(BaseResponse baseResponse) {
        baseResponse.getMsg();
        int code = baseResponse.getCode();
        // Code 0 is treated as success. The name view switches to the remark, and the IM cache
        // receives the same value the dialog already wrote.
        if (code == 0) {
            tvName.setText(remark);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, remark, Uri.parse(photo)));
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getUserData(UserBean userBean) {
        // adverseId is the profile's own uuid, kept apart from the targetId taken from the Intent;
        // toCreateGroup uses this one.
        adverseId = userBean.getUuid();
        username = userBean.getNickName();
        tvName.setText(username);
        photo = userBean.getHeadPic();
        // The same photo URL is reused each time the IM user cache is refreshed with a new remark.
        GlideUtils.getInstance().customLoadImageView(mContext, photo, ivHead, true);
    }

    @Override
    public void del(BaseResponse baseResponse) {
        // The server message is shown whatever the code; only code 0 triggers the cleanup below.
        ToastUitl.showShort(baseResponse.getMsg());
        int code = baseResponse.getCode();
        if (code == 0) {
            // Order matters here. The "Delete" notification goes out first, then local and remote
            // history are cleared, then the conversation is removed and the open conversation
            // screen, if any, is closed.
            ContactNotificationMessage contactMessage = ContactNotificationMessage.obtain("Delete", uuid, targetId, "");
            // The notification has the operation "Delete", the user's own uuid as source and
            // targetId as target, and goes out on the same conversation type.
            Message message = Message.obtain(targetId, conversationType, contactMessage);
            IMManager.getInstance().sendMessage(conversationType, targetId, message);
            clear();
            IMManager.getInstance().clearConversationAndMessage(targetId, conversationType);
            // ConversationActivity.instance is a static reference; when it is set, that chat
            // screen is closed as well.
            if (ConversationActivity.instance != null)
                ConversationActivity.instance.finish();
            finish();
        }
    }
}
