/*
 * Shows and edits the signed-in user's profile: nickname, phone, avatar, QQ and WeChat binding,
 * and person and company verification status. initViews reads the stored user, fills the views and
 * registers this activity as result and error callback on the modify, info and bind services.
 * Their replies are forwarded to resultHandler, and onSuccess acts on them by comparing the
 * request-code strings held in fields. The avatar flow runs a storage permission check, then the
 * popup, then camera or gallery, then a system crop activity, a local save and a background upload
 * that closes the screen. progressDialog and uploadDialog are held in fields so the matching
 * success, error or upload path can dismiss them.
 */
package com.evteren.activity.person;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.bumptech.glide.Glide;
import com.evteren.component.HeadPicPopupWindow;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.UserInfoModifyService;
import com.evteren.jieyoulian.controller.service.UserInfoService;
import com.evteren.jieyoulian.controller.service.BindService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.UserInfoBean;
import com.evteren.util.CutCircleImgUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.FileUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.UserInfoCallback;
import callback.UserModifyCallback;
import callback.BindCallback;
import callback.ErrorCallback2;

import http.HttpInterface;

import image.BitmapLoader;
import image.ImageSaver;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 个人基本信息界面
 */
public class PersonInfoActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, UserInfoCallback, UserModifyCallback, BindCallback, ErrorCallback2 {
    /**
     * Request code passed to requestPermissions for storage. onRequestPermissionsResult matches it
     * and either shows the popup or shows the settings dialog with pendingReturn true.
     */
    private static final int storagePermissionRequestCode = 17;
    private static final int settingsPermissionRequestCode = 18;

    /**
     * Receives each service reply forwarded by the four result callbacks near the end of the
     * class.
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);

    /**
     * Each service call is tagged with one of these request-code strings so onSuccess can tell the
     * replies apart, so they must stay distinct.
     */
    private String changeRequestCode = "userChangeRequestCode";
    private String modifyKey = "";
    private String modifyValue = "";

    private String infoRequestCode = "userInfoRequestCode";

    /**
     * Set to "qq" or "wx" in onComplete when third-party authorisation succeeds, before the bind
     * request goes out.
     */
    private String bindPlatform = "";
    private String bindRequestCode = "bindRequestCode";
    private String unBindRequestCode = "unBindRequestCode";

    /**
     * Shared by the modify, info and bind requests. Each new request overwrites it, and onSuccess
     * or errorCallBack dismisses whichever dialog is current.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.okBtn)
    TextView okBtn;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.topTitle)
    TextView topTitle;

    @BindView(R.id.nickBtn)
    TextView nickBtn;

    @BindView(R.id.phoneBtn)
    TextView phoneBtn;

    @BindView(R.id.weChatBtn)
    TextView weChatBtn;

    @BindView(R.id.qqBtn)
    TextView qqBtn;

    @BindView(R.id.personAttestationBtn)
    TextView personAttestationBtn;

    @BindView(R.id.companyAttestationBtn)
    TextView companyAttestationBtn;

    /**
     * Avatar view, used as the Glide target and as the anchor for the photo source popup.
     */
    @BindView(R.id.headImage)
    CutCircleImgUtils headImage;

    @BindView(R.id.companyChange)
    TextView companyChange;

    /**
     * initViews registers this activity on this service and on the info and bind services below as
     * both result and error callback.
     */
    @Inject
    private UserInfoModifyService userInfoModifyService;

    @Inject
    private UserUtils userUtils;

    @Inject
    private UserInfoService userInfoService;

    @Inject
    private BindService bindService;

    /**
     * Replaced in initViews by the stored user from userUtils. onSuccess updates it with fresh
     * info before saving it back.
     */
    @Inject
    private UserBean userBean;

    @Inject
    private HttpInterface httpCommonInterfance;

    @Inject
    private JzjErrorHandler jzjErrorHandler;

    /**
     * Offers camera or gallery. Its listener is set in initViews, and it is shown from
     * showHeadPicPopup or from the permission callback.
     */
    @Inject
    private HeadPicPopupWindow getHeadPicPopupWindow;

    /**
     * Input and output of the crop step. outputUri must still be set when the crop result (112)
     * arrives, because that branch reads the image back from it.
     */
    private Uri sourceUri;
    private Uri outputUri;

    /**
     * App directory that holds the camera capture and the crop outputs. It is created in
     * initViews.
     */
    private String cacheDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info_layout);
        // Binding must come before initViews, which uses the bound views right away.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        topTitle.setText("个人基本信息");
        userBean = userUtils.getUser();
        // setAttestationStatus turns these status codes into labels. The user info bean must be
        // non-null at this point.
        setAttestationStatus(personAttestationBtn, userBean.getUserInfoBean().getStatus_person());
        setAttestationStatus(companyAttestationBtn, userBean.getUserInfoBean().getStatus_company());
        userInfoModifyService.setCallback((UserModifyCallback) this);
        userInfoModifyService.setErrorCallback(this);
        nickBtn.setText(TextUtils.isEmpty(userBean.getUserInfoBean().getNickname()) ? "" : userBean.getUserInfoBean().getNickname());

        // Per-user folder, relative to the app directory, that holds the single saved avatar file.
        headPicDir = "/userheadpic/" + userBean.getUuid() + "/";

        // The directory must exist before the camera or the crop activity writes into it.
        cacheDir = FileUtils.getDirPath(this, "/screenShotHeadPic/");
        FileUtils.createDir(cacheDir);

        // Depends on headPicDir, which is assigned just above.
        loadHeadPic();
        userInfoService.setUserInfoCallback((UserInfoCallback) this);
        userInfoService.setErrorCallback(this);
        okBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        nickBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        weChatBtn.setOnClickListener(this);
        companyChange.setOnClickListener(this);
        qqBtn.setOnClickListener(this);

        personAttestationBtn.setOnClickListener(this);
        companyAttestationBtn.setOnClickListener(this);

        headImage.setOnClickListener(this);

        bindService.setCallback((BindCallback) this);
        bindService.setErrorCallback(this);

        okBtn.setText("完成");
        okBtn.setVisibility(View.GONE);

        // "0" means bound, for both QQ and WeChat. Any other value, including null, is shown as
        // unbound.
        if ("0".equals(userBean.getUserInfoBean().getQqBind())) {
            qqBtn.setText("已绑定");
        } else {
            qqBtn.setText("未绑定");
        }

        if ("0".equals(userBean.getUserInfoBean().getWxBind())) {
            weChatBtn.setText("已绑定");
        } else {
            weChatBtn.setText("未绑定");
        }
        okBtn.setVisibility(View.VISIBLE);

        // Both choices come back through onActivityResult: 111 for the camera and 110 for the
        // gallery.
        getHeadPicPopupWindow.setPhotoSourceListener(new HeadPicPopupWindow.PhotoSourceListener() {
            @Override
            public void onTakePhoto() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If storage is not mounted, no EXTRA_OUTPUT is set. The 111 branch of
                // onActivityResult then only shows a no-storage toast.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // This file name must match the one read back in the 111 branch of
                    // onActivityResult.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cacheDir, "userHeadPic.jpg")));
                }
                startActivityForResult(intent, 111);
            }

            @Override
            public void onPickPhoto() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 110);
            }
        });
    }

    private String headPicDir;
    private String headPicPath;
    private Bitmap oldHeadBitmap;

    /**
     * 加载头像图片
     */
    private void loadHeadPic() {
        // The first file in the avatar folder is kept as oldHeadBitmap so it can be recycled once
        // a new avatar is saved. The image on screen comes from the photo URL through Glide
        // instead.
        if (headPicDir != null) {
            headPicPath = FileUtils.getDirPath(this, headPicDir);

            String[] fn = FileUtils.listFileNames(headPicPath);
            if (fn != null && fn.length > 0) {
                String fileName = fn[0];
                oldHeadBitmap = BitmapLoader.getInstance().loadBitmap(headPicPath + fileName);
            }
        }

        // The default icon is shown while loading and when the load fails.
        Glide.with(this).load(userBean.getUserInfoBean().getPhoto()).placeholder(R.drawable.personal_icon).error(R.drawable.personal_icon).into(headImage);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        Intent intent;
        // Fetched once here for the install checks in the WeChat and QQ branches.
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        switch (viewId) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.okBtn:
                // isFastClick drops rapid repeat taps so the same request or screen is not started
                // twice.
                if (ClickUtils.isFastClick()) return;

                submitUserInfo();
                break;

            case R.id.nickBtn:
                if (ClickUtils.isFastClick()) return;

                intent = new Intent(this, SetPersonInfoActivity.class);
                intent.putExtra("title", "昵称");
                // A RESULT_OK for 1000 or 1002 makes onActivityResult reload the user info.
                startActivityForResult(intent, 1000);
                break;

            case R.id.phoneBtn:
                if (ClickUtils.isFastClick()) return;

                intent = new Intent(this, PhoneChangeActivity.class);
                startActivityForResult(intent, 1002);
                break;

            case R.id.weChatBtn:
                if (ClickUtils.isFastClick()) return;

                // Acts as a toggle. A bound account ("0") is unbound directly. Otherwise the user
                // authorises through the installed app first, and onComplete then sends the bind.
                if ("0".equals(userBean.getUserInfoBean().getWxBind())) {
                    bindService.unbind(userBean.getUuid(), "wx", unBindRequestCode);
                } else {
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        authPlatform(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtils.showLong(this, "您尚未安装微信");
                    }
                }
                break;

            case R.id.qqBtn:
                if (ClickUtils.isFastClick()) return;

                if ("0".equals(userBean.getUserInfoBean().getQqBind())) {
                    bindService.unbind(userBean.getUuid(), "qq", unBindRequestCode);
                } else {
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                        authPlatform(SHARE_MEDIA.QQ);
                    } else {
                        ToastUtils.showLong(this, "您尚未安装QQ");
                    }
                }
                break;

            case R.id.personAttestationBtn:
                break;

            case R.id.companyAttestationBtn:
                break;

            case R.id.headImage:
                showHeadPicPopup();
                break;

            case R.id.companyChange:
                // Only status "1", which setAttestationStatus shows as passed, opens the company
                // change screen.
                if ("1".equals(userBean.getUserInfoBean().getStatus_company())) {
                    startActivity(new Intent(this, CompanyChangeActivity.class));
                } else {
                    ToastUtils.show(this, "您暂未认证");
                }
                break;
        }
    }

    /**
     * Maps status strings "0" to "4" to labels. Any other value, including null, leaves the view
     * text unchanged.
     */
    private void setAttestationStatus(TextView attestationBtn, String status) {

        if ("4".equals(status)) {
            attestationBtn.setText("未认证");
        } else if ("0".equals(status)) {
            attestationBtn.setText("未审核");
        } else if ("1".equals(status)) {
            attestationBtn.setText("已通过");
        } else if ("2".equals(status)) {
            attestationBtn.setText("已拒绝");
        } else if ("3".equals(status)) {
            attestationBtn.setText("审核中");
        }
    }

    /**
     * 第三方平台授权后绑定账号
     */
    private void authPlatform(SHARE_MEDIA platform) {
        // Any exception while configuring or starting the request is printed, and no bind is
        // attempted.
        try {
            UMShareConfig config = new UMShareConfig();
            // Requests authorisation as part of the user-info fetch, so onComplete receives the
            // tokens that the bind needs.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(this).setShareConfig(config);
            UMShareAPI.get(this).getPlatformInfo(PersonInfoActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    if (data != null) {
                        data.toString();
                        String name = "";
                        String openId = "";
                        String accessToken = "";
                        String nickName = "";
                        String headPic = "";
                        String unionId = "";
                        if (data != null) {
                            // openId and accessToken are sent to bindService.bind together with
                            // the platform name.
                            accessToken = data.get("access_token");
                            nickName = data.get("name");
                            headPic = data.get("iconurl");
                            unionId = data.get("unionid");
                            openId = data.get("openid");

                            // The platform chooses the name sent to the server. A platform other
                            // than QQ or WeChat leaves it empty.
                            if (SHARE_MEDIA.QQ.equals(platform)) {
                                name = "qq";
                                bindPlatform = "qq";
                            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                                name = "wx";
                                bindPlatform = "wx";
                            }
                        }

                        // This dialog is dismissed in onSuccess when the bind reply arrives, or in
                        // errorCallBack.
                        progressDialog = DialogUtils.showProgressDialog(PersonInfoActivity.this);
                        bindService.bind(userBean.getUuid(), openId, name, accessToken, bindRequestCode);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // Error and cancel both only show a toast. No request or dialog is started.
                    showBindResult(platform, "失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    showBindResult(platform, "取消");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示绑定结果
     */
    private void showBindResult(SHARE_MEDIA platform, String extrInfo) {
        ToastUtils.showLong(this, "绑定" + extrInfo);
    }

    /**
     * 提交用户信息修改
     */
    private void submitUserInfo() {
        // This dialog closes in onSuccess, which then finishes the screen, or in errorCallBack.
        progressDialog = DialogUtils.showProgressDialog(this);
        userInfoModifyService.modifyUserInfo(userBean.getUuid(), modifyKey, modifyValue, changeRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent pickedImageIntent) {
        super.onActivityResult(requestCode, responseCode, pickedImageIntent);
        // Every result is forwarded to the share SDK before the RESULT_OK check, so third-party
        // authorisation can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, responseCode, pickedImageIntent);
        // Results that are not RESULT_OK are ignored for every request code, apart from the SDK
        // forwarding above.
        if (responseCode == RESULT_OK) {
            // 1000/1002: 昵称或手机修改后刷新; 110: 相册; 111: 拍照; 112: 裁剪
            if (requestCode == 1000 || requestCode == 1002) {
                // Reloads the server info so the changed nickname or phone is shown. The reply
                // reaches onSuccess under infoRequestCode.
                progressDialog = DialogUtils.showProgressDialog(this);
                userInfoService.getUserInfo(userBean.getUuid(), userBean.getToken(), infoRequestCode);
            } else if (requestCode == 110) {
                if (pickedImageIntent != null) {
                    try {
                        sourceUri = pickedImageIntent.getData();
                        outputUri = Uri.fromFile(new File(cacheDir + "/touxiangpic.jpg"));
                        // Decoding checks that the picked image is readable before cropping. The
                        // crop itself works from sourceUri.
                        Bitmap bitmap = getBitmapFromUri(sourceUri, this);
                        if (bitmap != null) {
                            startCrop(sourceUri, outputUri);
                        } else {
                            ToastUtils.showLong(this, "该图片无效！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 111) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Reads the file the camera was told to write in onTakePhoto. The crop writes
                    // its result to a separate file.
                    File picture = new File(cacheDir + "/userHeadPic.jpg");
                    File tempFile = new File(cacheDir + "/newUserHeadPic.jpg");
                    sourceUri = Uri.fromFile(picture);
                    outputUri = Uri.fromFile(tempFile);
                    startCrop(sourceUri, outputUri);
                } else {
                    ToastUtils.show(getApplicationContext(), "未找到存储卡，无法存储照片！");
                }
            } else if (requestCode == 112 && outputUri != null) {
                saveCroppedHeadPic(outputUri);
            }
        }
    }

    /**
     * 裁剪图片
     */
    public void startCrop(Uri uri, Uri outUri) {
        // If the crop activity cannot be started, the exception is printed and no 112 result will
        // arrive.
        try {
            // 剪切图片
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");

            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            // aspectX aspectY 是宽高的比例。为1时，图片被压缩成一个正方形。
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // The requested output is 100 by 100 pixels.
            intent.putExtra("outputX", 100);
            intent.putExtra("outputY", 100);

            // 不返回数据
            intent.putExtra("return-data", false);
            // 输出图片存到自己设置的路径中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG); // 图片格式
            intent.putExtra("noFaceDetection", true); // 关闭脸部识别
            // 剪切图片
            startActivityForResult(intent, 112);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap headBitmap;

    /**
     * 保存剪切后的头像并上传
     */
    private void saveCroppedHeadPic(Uri uri) {
        if (uri == null) return;

        // Reads the cropped image that the crop activity wrote to this URI.
        headBitmap = getBitmapFromUri(uri, this);

        if (headBitmap != null) {
            // The old bitmap is recycled and the folder is emptied, so the new file is the only
            // one listed and uploaded below.
            if (oldHeadBitmap != null) {
                oldHeadBitmap.recycle();
            }

            FileUtils.clearDir(headPicPath);
            // Saves the image as a PNG with quality 100 into the per-user folder.
            ImageSaver.saveBitmap(headBitmap, 100, FileUtils.getDirPath(this, headPicDir), "userHeadPic.png");
        }
        // Dismissed in UploadHeadPicTask.showUploadResult, or below when no file is found.
        uploadDialog = DialogUtils.showProgressDialog(this);
        ToastUtils.show(this, "正在上传头像，请稍后");
        // Re-reads the folder and uploads its first file. If the folder is empty, the dialog is
        // closed at once and nothing is uploaded.
        if (headPicDir != null) {
            headPicPath = FileUtils.getDirPath(this, headPicDir);

            String[] fn = FileUtils.listFileNames(headPicPath);
            if (fn != null && fn.length > 0) {
                String fileName = fn[0];
                uploadHeadPic(userUtils.getUser().getUuid(), headPicPath + fileName);
            } else {
                DialogUtils.dismissProgressDialog(uploadDialog);
            }
        }
    }

    /**
     * 用Uri找到bitmap
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            // Any failure, such as an unreadable URI, returns null. Callers treat null as an
            // invalid image.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the upload off the main thread. onPostExecute then handles the reply back on the main
     * thread.
     */
    class UploadHeadPicTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // params holds {uuid, filePath} in the order uploadHeadPic passes them.
            return doUpload((String[]) params);
        }

        protected ReturnBean doUpload(String... urlParams) {
            String uuid = urlParams[0];
            String path = urlParams[1];
            File file = new File(path);
            String json = httpCommonInterfance.uploadFile(uuid, file);
            // The server JSON is parsed into a ReturnBean. Its message is shown as a toast once
            // the upload ends.
            ReturnBean returnBean = JsonUtils.fromJson(json, ReturnBean.class);
            return returnBean;
        }

        @Override
        protected void onPostExecute(Object result) {
            showUploadResult((ReturnBean) result);
        }

        protected void showUploadResult(ReturnBean returnBean) {
            // Dismisses uploadDialog, shows the server message and closes the screen. If an
            // exception is thrown after the dismissal, it is printed and the screen stays open.
            try {
                DialogUtils.dismissProgressDialog(uploadDialog);
                ToastUtils.showLong(PersonInfoActivity.this, returnBean.getMessage());
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kept apart from progressDialog, so the service error path, which only dismisses
     * progressDialog, leaves the upload dialog open.
     */
    private ProgressDialog uploadDialog;

    /**
     * 上传头像
     */
    private void uploadHeadPic(String uuid, String filePath) {

        UploadHeadPicTask uploadTask = new UploadHeadPicTask();
        // execute runs doUpload on a background thread, and the result returns through
        // onPostExecute.
        uploadTask.execute(new String[]{uuid, filePath});

    }

    @Override
    public void onSuccess(BaseBean resultBean, String requestCode) {
        // The modify reply closes the screen. The info reply refreshes the views and saves the
        // user. A bind or unbind reply shows a toast and then reloads the info.
        if (changeRequestCode.equals(requestCode)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            ToastUtils.show(this, "修改成功");
            finish();
        } else if (infoRequestCode.equals(requestCode)) {
            DialogUtils.dismissProgressDialog(progressDialog);
            // The result field holds JSON for a UserInfoBean. The cast requires that replies for
            // this code are ReturnBean.
            UserInfoBean userInfoBean = JsonUtils.fromJson(((ReturnBean) resultBean).getResult(), UserInfoBean.class);
            userBean.setUserInfoBean(userInfoBean);
            // Persisted through userUtils, which initViews reads the user from.
            userUtils.saveUser(userBean);
            nickBtn.setText(userInfoBean.getNickname());
            phoneBtn.setText(userInfoBean.getPhone());

            if ("0".equals(userInfoBean.getQqBind())) {
                qqBtn.setText("已绑定");
            } else {
                qqBtn.setText("未绑定");
            }

            if ("0".equals(userInfoBean.getWxBind())) {
                weChatBtn.setText("已绑定");
            } else {
                weChatBtn.setText("未绑定");
            }
        } else if (bindRequestCode.equals(requestCode) || unBindRequestCode.equals(requestCode)) {
            ToastUtils.show(this, ((ReturnBean) resultBean).getMessage());
            // Replaces the bind dialog with a new one that stays open until the info reply
            // arrives.
            DialogUtils.dismissProgressDialog(progressDialog);
            progressDialog = DialogUtils.showProgressDialog(this);
            userInfoService.getUserInfo(userBean.getUuid(), userBean.getToken(), infoRequestCode);
        }
    }

    @Override
    public void errorCallBack(String errorType, String errorCode, String errorMessage, String errorDetail) {
        // Any service error closes the current progressDialog before the shared handler reports
        // the error.
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(errorType, errorCode, errorMessage, errorDetail);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(String errorType, String errorCode, String callBackStatus, String callBack) {

    }

    @Override
    public void onListResult(List<BaseBean> result, String requestCode) {

    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String requestCode) {
        // All four service result callbacks pass their reply to resultHandler with the mode
        // "single".
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onUserInfoResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onAltReturn(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onCheckReturn(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    /**
     * 弹出图片选择窗口
     */
    private void showHeadPicPopup() {

        // If storage is not mounted, the popup is silently skipped.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // Shows the popup at once if write permission is already held. Otherwise it asks, and the
        // answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {

            getHeadPicPopupWindow.show(headImage, this);

            return;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
        }
    }

    /**
     * 动态权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storagePermissionRequestCode) {
            // A denial shows the settings dialog with pendingReturn true, so coming back from
            // settings retries.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getHeadPicPopupWindow.show(headImage, this);
            } else {
                showPermissionDialog(true);
            }

        } else if (requestCode == settingsPermissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getHeadPicPopupWindow.show(headImage, this);
            } else {
                showPermissionDialog(false);
            }
        }
    }

    /**
     * Set when the user goes to settings after a denied storage request. onStart uses it once to
     * retry showHeadPicPopup.
     */
    private boolean pendingSettingsReturn = false;

    /**
     * 显示无权限的对话框
     */
    private void showPermissionDialog(final boolean pendingReturn) {
        // The dialog cannot be cancelled by tapping outside. Cancel closes the whole screen, and
        // confirm opens the app settings.
        new AlertDialog.Builder(this).setCancelable(false).setTitle("提示").setMessage("该相册需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                openAppSettings();

                // Set after settings is opened. onStart sees it when this activity comes back to
                // the foreground.
                if (pendingReturn) {
                    pendingSettingsReturn = true;
                }
            }
        }).show();
    }

    /**
     * 从设置页返回后重新检查权限并弹出图片选择窗口
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before retrying so later onStart calls do not reopen the popup. If
        // permission is still missing, showHeadPicPopup asks for it again.
        if (pendingSettingsReturn) {
            pendingSettingsReturn = false;
            showHeadPicPopup();
        }
    }

    /**
     * 打开手机应用设置页面
     */
    private void openAppSettings() {
        Intent intent;
        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

}
