/*
 * Shows the signed-in user's profile and lets the user change the nickname, the avatar and the
 * phone number. It also draws a QR code that encodes the uuid, with the rounded avatar in its
 * centre. Each change goes through the presenter, and the matching View callback stores the result
 * in SPUtil, refreshes the RongIM user-info cache and updates the screen. Changing the avatar is a
 * chain: permission check, picture popup, onActivityResult, local rounding and overwrite, upload,
 * then modifyImage with the returned URL. Changing the phone number returns through
 * onActivityResult with request code 109.
 */
package com.evteren.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evteren.fourmodule.R;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.mine.bean.request.ModifyBody;
import com.evteren.mine.bean.request.ModifyImageBody;
import com.evteren.mine.bean.response.PersinonInfoBean;
import com.evteren.mine.contract.PersinonInfoContract;
import com.evteren.mine.presenter.PersinonInfoPresenter;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersinonInfoActiviity extends BaseMVPActivity<PersinonInfoPresenter> implements PersinonInfoContract.View, View.OnClickListener {
    protected RelativeLayout rlHead;
    private ImageView iv_url;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private ImageView iv_icon;
    private String headUrl;
    private TextView tv_user_name;
    private TextView tv_phone;
    private RelativeLayout rl_modify;
    private LinearLayout ll_modify_phone;
    /**
     * Injected under the extra key "info"; initView and showDialog read it without a null check,
     * so injection must have filled it first.
     */
    @Autowired(name = "info")
    PersinonInfoBean persinonInfoBean;
    /**
     * Holds the nickname the user just typed. It is set before the modify request is sent, so
     * modifyUserNameSuccess can show it, store it and pass it to RongIM.
     */
    private String username;
    private List<LocalMedia> images;
    /**
     * URL returned by the upload step. It is copied into headUrl only after modifyImage reports
     * success.
     */
    private String iconPath;
    /**
     * Read once when the instance is created. It is reused as the QR content, the key in request
     * bodies, an SPUtil file name and the RongIM user id.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");

    @Override
    protected PersinonInfoPresenter createPresenter() {
        return new PersinonInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        // Injection happens here so that persinonInfoBean is set when initView reads it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_persion_info;
    }


    @Override
    public void initView() {
        // Clears the picture library's cache directory before any new pick or crop.
        PictureFileUtils.deleteAllCacheDirFile(this);//清除缓存

        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("个人信息");
        tv_user_name = findViewById(R.id.tv_user_name);
        username = persinonInfoBean.getUserName();
        tv_user_name.setText(username);
        tv_user_name.setOnClickListener(this);
        tv_phone = findViewById(R.id.tv_phone);
        tv_phone.setText(persinonInfoBean.getPhoneNum());
        iv_icon = findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(this);
        iv_url = findViewById(R.id.iv_url);
        rl_modify = findViewById(R.id.rl_modify);
        rl_modify.setOnClickListener(this);
        ll_modify_phone = findViewById(R.id.ll_modify_phone);
        ll_modify_phone.setOnClickListener(this);
        // headUrl starts as the bean's photo and is passed to ImageActivity when the avatar is
        // tapped.
        headUrl = persinonInfoBean.getPhotoIcon();
        Glide.with(this).load(headUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_icon);
        rlHead = findViewById(R.id.rl_head);
        rlHead.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The QR logo comes from the avatar URL stored under "headuserurl", not from the bean's
        // photo.
        setCode(SPUtil.read("headuserurl", "headuserurl", ""));
    }

    /**
     * 二维码中间头像处理
     */
    private void setCode(String path) {
        // Asks Glide for a 100x100 bitmap. Both the ready and the failed callback end by placing
        // an 800x800 QR code of uuid into iv_url.
        Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap logo = resource;
                if (logo != null) {
                    // Crops the logo to a circle before it is embedded in the centre of the QR
                    // code.
                    logo = toRoundBitmap(logo);
                }
                //生成二维码图片
                Bitmap bitmap = CodeCreator.createQRCode(uuid, 800, 800, logo);
                iv_url.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                //生成二维码图片
                Bitmap bitmap = CodeCreator.createQRCode(uuid, 800, 800, (Bitmap) null);
                iv_url.setImageBitmap(bitmap);
            }


        });
    }

    /**
     * 文件路径转bitmap
     */
    public static Bitmap toBitmap(String path) {
        // Returns null when the file is missing or can't be decoded; exceptions are printed, not
        // thrown.
        BufferedInputStream bis = null;
        Bitmap bmp = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(path));
            bmp = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;


    }

    /**
     * 保存图片到本地
     */
    public static void saveImage(String urlPath, Bitmap bitmap) {
        try {
            // Overwrites the file at urlPath with the bitmap as a JPEG at quality 80; I/O errors
            // are printed only.
            FileOutputStream fos = new FileOutputStream(urlPath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Crops to a square whose side is the shorter edge and keeps only the pixels inside the
     * inscribed circle. Example: 120x80 gives roundPx 40 and clip 20, so src is (20,0,100,80),
     * drawn into an 80x80 output under a circle centred at (40,40) with radius 40. A 60x90 input
     * instead keeps the top 60x60 region.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            // The integer division happens before the float conversion, so an odd side such as 101
            // gives a radius of 50.
            roundPx = width / 2;

            left = 0;
            top = 0;
            right = width;
            bottom = width;

            // Setting height to width makes the output bitmap square.
            height = width;

            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;

            // Also integer division. For 121x80, clip is 20 and src is 81 px wide, so it is scaled
            // into the 80 px destination.
            float clip = (width - height) / 2;

            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;

            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);// 设置画笔无锯齿

        // Clears the canvas to fully transparent, so the area outside the circle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas
        paint.setColor(color);

        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        // With SRC_IN, the next drawBitmap keeps the source pixels only where the grey circle was
        // already drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两图相交模式。
        canvas.drawBitmap(bitmap, src, dst, paint);//以Mode.SRC_IN模式合并bitmap和已经draw了的Circle
        return output;
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void commitSuccess(PersinonInfoBean persinonInfoBean) {

    }

    @Override
    public void modifyUserNameSuccess(Boolean aBoolean) {
        // A null result counts as failure, the same as false.
        if (aBoolean != null && aBoolean) {
            ToastUitl.showLong("修改昵称成功");
            tv_user_name.setText(username);
            //保存本地
            SPUtil.write("username", "username", username);
            SPUtil.write(uuid, "username", username);
            String path = SPUtil.read("headuserurl", "headuserurl", "");
            // Refreshes RongIM with the new name and the avatar URL stored in preferences.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(uuid, username, Uri.parse(path)));
        } else {
            ToastUitl.showLong("修改昵称失败");
        }
    }

    @Override
    public void modifyImage(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            ToastUitl.showLong("修改头像成功");
            // headUrl and the stored avatar change only after the server confirms the change.
            headUrl = iconPath;
            SPUtil.write("headuserurl", "headuserurl", headUrl);
            SPUtil.write(uuid, "photo", headUrl);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(uuid, username, Uri.parse(headUrl)));
            // Rebuilds the QR code with the new avatar as its logo.
            setCode(iconPath);
        } else {
            ToastUitl.showShort("修改头像失败");
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse) {
        // Only the first uploaded entry's URL is used, because one picture is picked.
        iconPath = baseResponse.getData().get(0).getUrl();
        //更新头像
        Glide.with(this).load(iconPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_icon);
        // The second step of the avatar change: the server is told the new URL, and modifyImage
        // reports the result.
        presenter.modifyImage(new ModifyImageBody(uuid, iconPath));
    }

    @Override
    public void onClick(View view) {
        // Each clickable view is matched by id. A click on any other view does nothing.
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.iv_icon) {
            Intent intent = new Intent(mContext, ImageActivity.class);
            intent.putExtra("headUrl", headUrl);
            startActivity(intent);
        } else if (id == R.id.tv_user_name) {
            showDialog();
        } else if (id == R.id.rl_modify) {
            // Request code 109 is handled in onActivityResult, which shows the phone number
            // returned by the activity.
            ARouter.getInstance().build("/mine/ModifyPhoneActivity/")
                    .withString("phone", tv_phone.getText().toString())
                    .navigation(this, 109);
        } else if (id == R.id.rl_head) {
            modifyImageIcon();
        }
    }


    /**
     * 查看头像
     */
    private void lookHeadPic() {
        // Wraps headUrl in a one-item LocalMedia list and opens the library's full-screen preview
        // at index 0, with Glide loading the image.
        List<LocalMedia> localMediaImageList = new ArrayList<>();
        LocalMedia imageMedia = new LocalMedia();
        imageMedia.setPath(headUrl);
        localMediaImageList.add(imageMedia);
        PictureParameterStyle pictureParameterStyle1 = new PictureParameterStyle();
        PictureSelector.create(this)
                .themeStyle(com.evteren.library_base.R.style.picture_default_style)
                .setPictureStyle(pictureParameterStyle1) // 动态自定义相册主题
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(0, localMediaImageList);
    }

    /**
     * 修改头像
     */
    private void modifyImageIcon() {
        // The avatar picker opens only after the storage and camera permissions are granted.
        checkPermissions();

    }

    /**
     * 需要权限才能
     */
    private void checkPermissions() {
        // Requests the STORAGE and CAMERA groups. On success, the picture popup opens, and its
        // result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                selectPictureUtils.showPop(PersinonInfoActiviity.this, true, true, true, 1);
            }

            @Override
            public void onFailed(Context context, List<String> deniedList) {
                // Permissions the user denied for good can't be requested again, so the user is
                // sent to the system settings instead.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {
                    // 这些权限被用户永久拒绝了。
                    // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
                    List<String> permissionNames = Permission.transformText(context, deniedList);
                    MessageDialog.build(PersinonInfoActiviity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton((dialog, v) -> {
                                // 如果用户同意去设置：
                                // 直接跳转到应用设置界面。
                                AndPermission.with(PersinonInfoActiviity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            }).show();
                } else {
                    // 还有被拒绝的权限，但没有永久拒绝，所以还可以去再次申请
                    checkPermissions();

                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedList, RequestExecutor executor) {
                /// 用自定义的提示语。
                List<String> permissionNames = Permission.transformText(context, deniedList);
                String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                MessageDialog.build(PersinonInfoActiviity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setOkButton((dialog, v) -> {
                            // 如果用户同意去设置：
                            executor.execute();
                            return false;
                        }).show();

            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for 109 and CHOOSE_REQUEST are used only on RESULT_OK. The 10000 branch runs
        // only when the result is not RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        // The cropped image is decoded, rounded and written back to the same path,
                        // so the upload sends the circular version.
                        String path = images.get(0).getCutPath();
                        Bitmap bitmap = toBitmap(path);
                        Bitmap newBitmap = toRoundBitmap(bitmap);
                        saveImage(path, newBitmap);
                        images.get(0).setCutPath(path);
                        presenter.uploadFileAndImage(images);
                    }
                    break;
                case 109:
                    // Reads the "phone" extra set by the phone-change activity and shows it. The
                    // bean is not updated.
                    String phone = data.getStringExtra("phone");
                    tv_phone.setText(phone);
                    break;

            }
        } else if (requestCode == 10000) {
            // 这个才是设置界面的请求码。
            checkPermissions();
        }

    }


    private void showDialog() {
        // The input is pre-filled with the bean's original name, limited to 9 characters, and the
        // dialog can't be cancelled by touching outside it.
        InputDialog.build(this)
                .setButtonTextInfo(new TextInfo().setFontColor(Color.BLACK))
                .setTitle("提示")
                .setMessage("请输入新的昵称")
                .setInputText(persinonInfoBean.getUserName())
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        if (!TextUtils.isEmpty(inputStr)) {
                            // username is stored before the request, so the success callback can
                            // use it.
                            username = inputStr;
                            presenter.modifyUser(new ModifyBody(inputStr, uuid));
                        } else {
                            ToastUitl.showLong("修改昵称不能为空");
                            // An empty nickname shows a toast and returns true, and no request is
                            // sent.
                            return true;
                        }

                        return false;
                    }
                })
                .setCancelButton("取消")
                .setHintText("请输入新的昵称")
                .setInputInfo(new InputInfo()
                        .setMAX_LENGTH(9)
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setTextInfo(new TextInfo().setFontColor(Color.GRAY)))    //对输入框设置参数
                .setCancelable(false)
                .show();
    }
}
