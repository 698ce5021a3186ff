/*
 * Shows a legal aid page whose call button leads, through a CALL_PHONE permission request, to a
 * confirmation dialog that opens the dialer with a fixed number. If the permission is granted or
 * plainly denied, the dialog appears. If it is permanently denied, a dialog lists the missing
 * permissions and sends the user to the app's settings with request code 10000. onActivityResult
 * catches that code and runs the request again, so each return from settings rechecks the
 * permission. A custom rationale dialog resumes the pending request through the supplied executor.
 */
package com.evteren.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.permission.PermissionUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 法律援助机构
 */
public class LegalAidActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;

    private TextView tv_call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_legal_aid;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("法律援助");
        tv_call = findViewById(R.id.tv_call);
        tv_call.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_call) {
            requestPermission();
        }
    }

    /**
     * 拨打电话提示
     */
    private void telHint(final String phone) {
        // mContext comes from the base class and must be an AppCompatActivity for this cast to
        // succeed.
        MessageDialog.build((AppCompatActivity) mContext)
                .setTitle("提示")
                .setMessage("确定拨打法律援助电话？")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to press call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return false;
                    }
                })
                .show();
    }

    private void requestPermission() {
        // The dial prompt is shown once CALL_PHONE is granted or plainly denied.
        PermissionUtils.applicationPermissions(this,
                new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess(Context context) {
                        // Granted: show the confirmation dialog with the fixed number.
                        telHint("400-000-0000");
                    }

                    @Override
                    public void onFailed(Context context, List<String> permissions) {
                        // 是否有不再允许的权限。
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            // 转换成中文权限名称
                            List<String> color = Permission.transformText(context, permissions);
                            // Permanently denied: list the localized permission names, separated
                            // by spaces. OK opens the app's permission settings with request code
                            // 10000, and this branch shows no dial prompt.
                            MessageDialog.build(LegalAidActivity.this)
                                    .setTitle("提示")
                                    .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", color))
                                    .setOkButton((baseDialog, v) -> {
                                        AndPermission.with(LegalAidActivity.this).runtime().setting().start(10000);
                                        return false;
                                    })
                                    .show();

                        } else {
                            // After a plain denial the dial prompt is still shown, since ACTION_DIAL
                            // needs no permission.
                            telHint("400-000-0000");
                        }
                    }

                    @Override
                    public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {
                        // Custom rationale path: the dialog has only an OK button, which calls
                        // executor.execute() to resume the pending permission request.
                        List<String> color = Permission.transformText(context, deniedPermissions);
                        MessageDialog.build(LegalAidActivity.this)
                                .setTitle("提示")
                                .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", color))
                                .setOkButton((baseDialog, v) -> {
                                    executor.execute();
                                    return false;
                                })
                                .show();
                    }
                },
                Manifest.permission.CALL_PHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 matches the code passed to setting().start. The request runs again whatever the
        // user did in settings, so a still-denied permission brings the settings dialog back.
        if (requestCode == 10000) {
            requestPermission();
        }
    }

}
