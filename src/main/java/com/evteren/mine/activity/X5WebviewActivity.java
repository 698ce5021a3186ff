/*
 * Opens a downloaded document inside a TbsReaderView and lets the user share that same file. The
 * file lives under the app's external files directory, in download/agreement/ followed by the
 * stored user uuid. initView must build parentPath before initData joins it with the routed
 * filename. If the reader cannot handle the file's extension, the path is passed to
 * FileUtil.openFile instead. The share action opens a bottom dialog: one target first goes through
 * a storage permission check, the other shares directly.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.FileUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ShareUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tencent.smtt.sdk.TbsReaderView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class X5WebviewActivity extends BaseActivity implements View.OnClickListener, TbsReaderView.ReaderCallback {
    private RelativeLayout rl_back;
    private RelativeLayout rl_tbsView;
    private LinearLayout ll_progress;
    private TbsReaderView mTbsReaderView;
    private TextView tv_title;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;

    @Autowired
    String title;
    /**
     * File name inside parentPath, extension included; the text after its last dot chooses the
     * reader format.
     */
    @Autowired
    String filename;

    @Override
    public int getLayoutId() {
        // Fills title and filename from the routing extras; initView and initData both read them
        // afterwards.
        ARouter.getInstance().inject(this);
        return R.layout.activity_x5webview;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        rl_back = findViewById(R.id.rl_back);
        rl_tbsView = findViewById(R.id.rl_tbsView);
        ll_progress = findViewById(R.id.ll_progress);
        rl_back.setOnClickListener(this);


        // requireNonNull makes an unavailable external files directory fail at once with a
        // NullPointerException. For a files directory /x/files and uuid u1, the result is
        // /x/files/download/agreement/u1/, which ends in a slash so that filename can be appended
        // directly.
        parentPath = Objects.requireNonNull(getExternalFilesDir(null)).getPath()
                + "/download/" + "agreement" + "/" + SPUtil.read("userInfo", "uuid", "") + "/";


        // The activity passes itself as the ReaderCallback; onCallBackAction has an empty body, so
        // reader events need no handling here.
        mTbsReaderView = new TbsReaderView(this, this);
        rl_tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("分享");
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setVisibility(View.VISIBLE);
        rlTvRight.setOnClickListener(this);
    }

    /**
     * Set in initView and read by initData, onClick and share, so none of those may run before
     * initView.
     */
    private String parentPath;

    @Override
    protected void initData() {
        //拼接转换后文件的路径
        Bundle bundle = new Bundle();
        bundle.putString("filePath", parentPath + filename);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        //通过bundle把文件传给x5，打开的事情就交给x5处理
        boolean b = mTbsReaderView.preOpen(filename.substring(filename.lastIndexOf(".") + 1), false);
        if (b) {
            // The progress layout is hidden only on this path; on the fallback path it stays
            // visible.
            ll_progress.setVisibility(View.GONE);
            mTbsReaderView.openFile(bundle);
        } else {
            FileUtil.openFile(this, parentPath + filename);
        }
    }


    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (view.getId() == R.id.rl_tv_right) {
            // Builds the same file that initData opened, from parentPath and filename.
            share(new File(parentPath, filename));
        }
    }

    private void share(File file) {
        CustomDialog.build(this, R.layout.share_dialog, (dialog, view) -> {
            LinearLayout qq = view.findViewById(R.id.ll_qq);
            LinearLayout weixin = view.findViewById(R.id.ll_wechat);
            LinearLayout moment = view.findViewById(R.id.ll_moment);
            // The moment row of the share layout is hidden, leaving ll_qq, ll_wechat and cancel.
            moment.setVisibility(View.GONE);
            Button cancel = view.findViewById(R.id.btn_cancel);
            // The ll_qq row runs the storage permission check first. The dialog closes right away
            // while the permission request carries on.
            qq.setOnClickListener(view1 -> {
                checkPermissions(file);
                dialog.doDismiss();
            });

            weixin.setOnClickListener(view12 -> {
                // The ll_wechat row shares at once with no permission check; the third argument is
                // the package name of the target app.
                ShareUtils.shareWechatFriend(this, file, "com.tencent.mm");
                dialog.doDismiss();
            });

            cancel.setOnClickListener(v -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setCancelable(true).show();
    }

    private void checkPermissions(File file) {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // Once permission is granted, the ll_qq path reuses shareWechatFriend and changes
                // only the package name argument.
                ShareUtils.shareWechatFriend(X5WebviewActivity.this, file, "com.tencent.mobileqq");
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // When permission is permanently denied, list the missing permissions and offer to
                // open system settings with request code 10000.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    // 获取无法使用的权限名字
                    List<String> deniedPermissionNames = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(X5WebviewActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", deniedPermissionNames))
                            .setOkButton((baseDialog, v) -> {
                                // 前往系统的权限设置，这里同样可以使用AndPermission提供的api
                                AndPermission.with(X5WebviewActivity.this).runtime().setting().start(10000);
                                return false;
                            })
                            .show();
                } else {
                    // 授权失败，再次弹框授权
                    X5WebviewActivity.this.checkPermissions(file);
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor requestExecutor) {
                // 获取无法使用的权限名字
                List<String> deniedPermissionNames = Permission.transformText(context, deniedPermissions);
                MessageDialog.build(X5WebviewActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", deniedPermissionNames))
                        .setOkButton((baseDialog, v) -> {
                            // Confirming resumes the pending permission request through the
                            // executor that was handed in.
                            requestExecutor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader created in initView once the activity is torn down.
        mTbsReaderView.onStop();
    }
}
