/*
 * Invitation-sharing screen: initData reads the user's uuid from stored preferences, appends it to
 * a registration link and renders that link as an 800x800 QR code, which is shown on screen.
 * share() sends the same link to WeChat, Moments or QQ through Umeng's ShareAction, using the QR
 * bitmap as the thumbnail. QQ sharing first goes through a storage-permission check, and returning
 * from the app-settings screen repeats that check. initData uses iv_url, so initView must run
 * before it, and share() reads bitmap and uuid, so initData must run before any share.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.mvp.IPresenter;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.SPUtil;
import com.kongzue.dialog.v3.MessageDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.List;

public class ShareInvitActivity extends BaseMVPActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private RelativeLayout rl_tv_right;
    private TextView tv_title;
    protected LinearLayout llWechat;
    protected LinearLayout llMoment;
    protected LinearLayout llQq;
    /**
     * Set by the generated ARouter injector from the launch intent's "myurl" extra.
     */
    @Autowired
    String myurl;
    private ImageView iv_url;
    private TextView tv_right;
    /**
     * QR code of the invitation link, built in initData and reused as the share thumbnail.
     */
    private Bitmap bitmap;
    /**
     * User id from preferences; empty when none is stored, so the link then ends in "uuid=".
     */
    private String uuid;


    @Override
    public int getLayoutId() {
        // Injecting here fills the @Autowired fields as soon as the base class asks for the layout
        // id.
        ARouter.getInstance().inject(this);
        return R.layout.activity_share_invit;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_tv_right = findViewById(R.id.rl_tv_right);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("分享邀请");
        llWechat = findViewById(R.id.ll_wechat);
        llWechat.setOnClickListener(this);
        llMoment = findViewById(R.id.ll_moment);
        llMoment.setOnClickListener(this);
        llQq = findViewById(R.id.ll_qq);
        llQq.setOnClickListener(this);
        iv_url = findViewById(R.id.iv_url);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("邀请记录");
        tv_right.setTextColor(getResources().getColor(R.color.text_0083ff));
        rl_back.setOnClickListener(this);
        // Only the text view is clickable, so taps on rl_tv_right outside the text do nothing.
        tv_right.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: WeChat and Moments share at once, while QQ waits for the
        // permission check.
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_right) {

            ARouter.getInstance().build("/mine/InvitationRecordActivity/").navigation();

        } else if (id == R.id.ll_wechat) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.ll_moment) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.ll_qq) {
            checkPermissions();
        }
    }

    /**
     * Requests the storage group. On success it shares to QQ. If a permission is permanently
     * denied, a dialog offers the app settings screen, opened with request code 10000. Any other
     * denial asks again at once.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                share(SHARE_MEDIA.QQ);
            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                //判断用户是否点了不在询问,如果是的话,再判断是否需要弹出一个提示框,给用户一个友好的提示
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    List<String> permissionName = Permission.transformText(context, permissions);
                    MessageDialog.build(ShareInvitActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionName))
                            .setOkButton((baseDialog, v) -> {
                                //利用AndPermission内置的应用详情界面
                                AndPermission.with(ShareInvitActivity.this).runtime().setting().start(10000);
                                return false;
                            }).show();
                } else {
                    // Re-requests immediately, so a user who keeps denying without "don't ask
                    // again" is prompted again each time.
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                // Turns the raw permission names into readable labels for the dialog text.
                List<String> permissionName = Permission.transformText(context, permissions);
                MessageDialog.build(ShareInvitActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionName))
                        .setOkButton((baseDialog, v) -> {
                            executor.execute();  //去设置
                            return false;
                        }).show();
            }
        }, Permission.Group.STORAGE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads key "uuid" from the "userInfo" store, defaulting to an empty string.
        uuid = (String) SPUtil.read("userInfo", "uuid", "");
        // Builds an 800x800-pixel code with the app icon passed as the logo.
        bitmap = CodeCreator.createQRCode("https://h5.app.example/#/register?uuid=" + uuid, 800, 800,
                BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        // Requires iv_url from initView, or this call fails.
        iv_url.setImageBitmap(bitmap);
    }

    /**
     * 友盟分享的监听回调
     */
    private UMShareListener shareListener = new UMShareListener() {

        public void onStart(SHARE_MEDIA share_media) {

        }

        // Each callback only shows a toast: success, the error message, or cancellation.
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareInvitActivity.this, "成功 了", Toast.LENGTH_LONG).show();
        }

        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareInvitActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareInvitActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void share(SHARE_MEDIA shareMedia) {
        // The thumbnail is the QR bitmap, so it is null if initData has not run yet.
        UMImage mImage = new UMImage(mContext, bitmap);
        // Same link as the QR code, so a scan and a shared link lead to the same registration
        // page.
        UMWeb web = new UMWeb("https://h5.app.example/#/register?uuid=" + uuid);
        web.setTitle("易建通");//标题
        web.setThumb(mImage);  //缩略图
        web.setDescription("易建通--建筑工程信息服务平台");//描述
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(shareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 matches the code used when opening settings in checkPermissions, so coming back
        // re-runs the check whatever resultCode is.
        if (requestCode == 10000) {
            checkPermissions();
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is created; this screen does all its work in the activity.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
