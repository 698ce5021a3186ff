/*
 * Shows the personal-center screen: a header with the avatar, nickname, points balance and
 * verification label, plus rows that open other screens. onCreate binds views and registers this
 * activity with UserInfoService. Each onResume reloads the stored user and, when logged in,
 * requests fresh user info tagged with userInfoRequestCode. The reply arrives in onUserInfoResult
 * and is passed to the ResponseHandler; a matching onSuccess parses it, saves it through UserUtils
 * and redraws the header. Several rows require a login and otherwise open UserLoginActivity, the
 * phone row hands the chosen number to the dialer, and back must be pressed twice within three
 * seconds to leave.
 */
package com.evteren.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.person.AuthenticationActivity;
import com.evteren.activity.person.MessageBackActivity;
import com.evteren.activity.person.MineBrowseActivity;
import com.evteren.activity.person.MineCollectionActivity;
import com.evteren.activity.person.PersonInfoActivity;
import com.evteren.activity.person.PersonIntegralActivity;
import com.evteren.activity.person.PersonalReleaseActivity;
import com.evteren.activity.person.SettingActivity;
import com.evteren.activity.person.UserLoginActivity;
import com.bumptech.glide.Glide;
import com.evteren.component.ActionSheet;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.UserInfoService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.UserInfoBean;
import com.evteren.util.ClickUtils;
import com.evteren.util.CutCircleImgUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import dx.ChannelUtils;

import callback.ErrorCallback2;
import callback.UserInfoCallback;

import java.util.List;

/**
 * Serves as its own click listener, as the ResultCallback for presenter, and as the user-info and
 * error callback for UserInfoService, so every reply and tap is handled by the methods of this one
 * instance.
 */
public class PersonalActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, UserInfoCallback, ErrorCallback2 {

    @BindView(R.id.myReleaseLayout)
    LinearLayout myReleaseLayout;
    @BindView(R.id.myCollectionLayout)
    LinearLayout myCollectionLayout;
    @BindView(R.id.myFindHistoryLayout)
    LinearLayout myFindHistoryLayout;
    @BindView(R.id.personIcon)
    CutCircleImgUtils personIcon;
    @BindView(R.id.personModifyInfo)
    ImageView personModifyInfo;
    @BindView(R.id.settingBtn)
    ImageView settingBtn;
    @BindView(R.id.integralLayout)
    RelativeLayout integralLayout;
    @BindView(R.id.authenticationLayout)
    RelativeLayout authenticationLayout;
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.callCompanyLayout)
    RelativeLayout callCompanyLayout;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.integralTotalBtn)
    TextView integralTotalBtn;
    @BindView(R.id.authenTitle)
    TextView authenTitle;
    @BindView(R.id.parentLayout)
    ScrollView parentLayout;
    private Bitmap avatarBitmap;
    private String pendingValue;
    private String pendingText;


    /**
     * Built with this activity as its ResultCallback; onUserInfoResult passes service replies to
     * it in "single" mode.
     */
    private ResponseHandler presenter = new ResponseHandler(this);
    /**
     * Tag sent with every user-info request and compared in onSuccess, so replies carrying any
     * other tag are ignored there.
     */
    private String userInfoRequestCode = "userInfoRequestCode";


    // 返回上页操作定义变量
    private long lastBackTime;
    @Inject
    private JzjErrorHandler jzjErrorHandler;
    /**
     * Items shown in the call action sheet; the sheet's selected index is read back into this
     * array, so the order here must match the order given to ActionSheet.
     */
    private String[] phoneNumbers = new String[]{"000-0000-0001", "000-0000-0002", "000-0000-0003"};
    private ActionSheet actionSheet;

    /**
     * Dials the number at the sheet's selected position; ACTION_DIAL only opens the dialer with
     * the number filled in, and the user still places the call. The sheet is dismissed once the
     * dialer is started.
     */
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String phoneNumber = phoneNumbers[actionSheet.getSelectedPosition()];
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            actionSheet.dismiss();
        }
    };

    @Inject
    private UserInfoService userInfoService;
    @Inject
    private UserBean userBean;
    @Inject
    private UserUtils userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_layout);
        // Views must be bound before initViews, which dereferences every bound field.
        ButterKnife.bind(this);

        initViews();
        // Appending an empty string turns the channel into text whatever type getChannel returns;
        // here the value is only logged.
        String channel = ChannelUtils.getChannel(this) + "";
        LogUtils.d("TAG", "channel == " + channel);

    }


    /**
     * Wires every clickable view to onClick and registers this activity for user-info replies and
     * errors. This runs from onCreate, so the callbacks are in place before the first onResume
     * sends a request. The default avatar shows until a photo loads, and the injected userBean is
     * replaced by the stored user.
     */
    private void initViews() {
        myReleaseLayout.setOnClickListener(this);
        myCollectionLayout.setOnClickListener(this);
        myFindHistoryLayout.setOnClickListener(this);
        personIcon.setOnClickListener(this);
        personModifyInfo.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        authenticationLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        callCompanyLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        userInfoService.setUserInfoCallback(this);
        userInfoService.setErrorCallback(this);


        personIcon.setImageResource(R.drawable.personal_icon);

        userBean = userUtils.getUser();
    }

    /**
     * Dispatches by view id. Most branches return early when ClickUtils.isFastClick() reports a
     * repeated tap, so a quick double tap opens one screen, not two; the personModifyInfo and
     * settingBtn branches skip that check here because openPersonInfo and openSetting apply it
     * themselves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myReleaseLayout:
                // 我的发布
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (userUtils.isLogin()) {
                    openMyRelease();
                } else {
                    login();
                }
                break;
            case R.id.myCollectionLayout:
                // 我的收藏

                if (ClickUtils.isFastClick()) {
                    return;
                }

                if (userUtils.isLogin()) {
                    openMineCollection();
                } else {
                    login();
                }
                break;
            case R.id.myFindHistoryLayout:
                // 我的足迹
                if (ClickUtils.isFastClick()) {
                    return;
                }

                if (userUtils.isLogin()) {
                    openBrowseHistory();
                } else {
                    login();
                }
                break;
            // For the avatar only the repeated-tap check runs; a normal tap does nothing further.
            case R.id.personIcon:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                break;
            case R.id.personModifyInfo:
                //打开个人信息
                openPersonInfo();
                break;
            case R.id.settingBtn:
                //打开设置
                openSetting();
                break;
            case R.id.integralLayout:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //积分
                if (userUtils.isLogin()) {
                    Intent intent = new Intent(this, PersonIntegralActivity.class);
                    startActivity(intent);
                } else {
                    login();
                }
                break;
            case R.id.authenticationLayout:
                //打开认证
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openAuthentication();
                break;
            case R.id.messageLayout:
                //消息反馈
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openMessageBack();

                break;

            case R.id.callCompanyLayout:
                //拨打电话
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The sheet is created on first use and the same instance is shown on later taps.
                if (actionSheet == null) {
                    actionSheet = new ActionSheet(this, "", phoneNumbers, phoneItemClickListener, parentLayout);
                }
                actionSheet.show(parentLayout);
                break;
            // Logged in: opens the profile through openPersonInfo, which applies its own
            // repeated-tap check. Logged out: opens login with no such check.
            case R.id.loginBtn:
                if (userUtils.isLogin()) {
                    openPersonInfo();
                } else {
                    login();
                }
                break;
            default:
                break;

        }
    }

    private void openBrowseHistory() {
        Intent intent = new Intent(this, MineBrowseActivity.class);
        startActivity(intent);
    }

    private void openMineCollection() {
        Intent intent = new Intent(this, MineCollectionActivity.class);
        startActivity(intent);
    }

    private void openMyRelease() {
        Intent intent = new Intent(this, PersonalReleaseActivity.class);
        startActivity(intent);
    }

    private void openMessageBack() {
        Intent intent = new Intent(this, MessageBackActivity.class);
        startActivity(intent);
    }

    /**
     * Logged-out users get a toast asking them to log in rather than being sent to the login
     * screen as the other rows do.
     */
    private void openAuthentication() {

        if (userUtils.isLogin()) {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.show(this, "请先登录");
        }
    }


    //打开设置
    private void openSetting() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    //打开资料
    private void openPersonInfo() {
        // Nothing opens for a logged-out user; the loginBtn branch routes that case to login
        // before calling here.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (userUtils.isLogin()) {
            Intent intent = new Intent(this, PersonInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs each time the screen comes back, so the header follows whatever user UserUtils holds at
     * that moment. userBean is reread first; when logged in, a request is sent with its uuid and
     * token, and the header changes only once the reply arrives. When logged out, the header
     * returns to the login prompt and default avatar.
     */
    @Override
    protected void onResume() {
        super.onResume();

        userBean = userUtils.getUser();

        if (userUtils.isLogin()) {
            // Logged in but with no stored uuid, no request is sent and the header keeps its
            // previous content.
            if (userBean != null && !TextUtils.isEmpty(userBean.getUuid())) {
                userInfoService.getUserInfo(userBean.getUuid(), userBean.getToken(), userInfoRequestCode);
            }

        } else {
            loginBtn.setText("登录/注册");
            personIcon.setImageResource(R.drawable.personal_icon);
        }

    }

    /**
     * Reads the userBean field, not updateUserInfo's parameter. A missing user or user-info object
     * leaves the text unchanged, while an empty nickname clears it.
     */
    private void refreshNickname() {
        if (userBean != null && userBean.getUserInfoBean() != null) {
            UserInfoBean userInfoBean = userBean.getUserInfoBean();
            loginBtn.setText(TextUtils.isEmpty(userInfoBean.getNickname()) ? "" : userInfoBean.getNickname());
        }
    }

    // 点击两次返回键退出程序
    @Override
    public void onBackPressed() {
        try {
            // lastBackTime starts at 0, so the first press always shows the toast. Example: a
            // press at 10,000 ms stores 10,000; a second press at 12,000 satisfies 13,000 > 12,000
            // and leaves; a press at 14,000 instead shows the toast again and restarts the window.
            if (lastBackTime + 3000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                ToastUtils.show(this, R.string.exit_app);
                lastBackTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts login without finishing this screen, so onResume runs again when the user comes back.
     */
    private void login() {
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Expects userBean.getUserInfoBean() to be non-null. The points text is empty when no balance
     * is given, and Glide shows the default icon while the photo loads and if it fails.
     */
    private void updateUserInfo(UserBean userBean) {
        refreshNickname();
        //积分
        integralTotalBtn.setText(TextUtils.isEmpty(userBean.getUserInfoBean().getResidue()) ? "" : userBean.getUserInfoBean().getResidue());
        //头像
        Glide.with(this)
                .load(userBean.getUserInfoBean().getPhoto())
                .placeholder(R.drawable.personal_icon)
                .error(R.drawable.personal_icon)
                .into(personIcon);
        //认证标语
        String status_person = userBean.getUserInfoBean().getStatus_person();
        // Each known status code string maps to a fixed label; any other code, null included,
        // leaves the previous label in place.
        if ("4".equals(status_person)) {
            authenTitle.setText("未认证");
        } else if ("0".equals(status_person)) {
            authenTitle.setText("未审核");
        } else if ("1".equals(status_person)) {
            authenTitle.setText("已通过");
        } else if ("2".equals(status_person)) {
            authenTitle.setText("已拒绝");
        } else if ("3".equals(status_person)) {
            authenTitle.setText("审核中");
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUserInfoResult(ReturnBean value, String requestCode) {
        // Passes the reply on with its request code unchanged, so onSuccess can match it against
        // userInfoRequestCode.
        presenter.handle(value, requestCode, "single");
    }

    /**
     * List replies are not handled on this screen.
     */
    @Override
    public void onListResult(List<BaseBean> list, String requestCode) {

    }

    @Override
    public void onSuccess(BaseBean bean, String requestCode) {
        // Only the user-info reply is handled. Its result is parsed from JSON into a UserInfoBean,
        // attached to userBean and saved through UserUtils before the header is redrawn, so later
        // reads of the stored user see the new info.
        if (userInfoRequestCode.equals(requestCode)) {
            ReturnBean returnBean = (ReturnBean) bean;
            UserInfoBean userInfoBean = JsonUtils.fromJson(returnBean.getResult(), UserInfoBean.class);
            userBean.setUserInfoBean(userInfoBean);
            userUtils.saveUser(userBean);
            updateUserInfo(userBean);
        }
    }

    /**
     * Failures arriving through the ResultCallback path are ignored; service errors registered in
     * initViews go to errorCallBack.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage, String detailMessage, String requestCode) {

    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage, String detailMessage, String requestCode) {
        // The context is set before every call so the shared error handler works against this
        // activity.
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(errorCode, errorMessage, detailMessage, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initViews and releases the service as the screen goes
        // away.
        super.onDestroy();
        userInfoService.removeCallback(this);
        userInfoService.release();
    }


}
