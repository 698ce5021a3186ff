package com.evteren.library_base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.evteren.library_base.util.ToastUitl;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.List;

/**
 * Runtime permission requests through AndPermission, and the system settings screens for
 * permissions and notifications.
 */
public class PermissionUtils {
    private final Activity activity;
    private final String packageName;

    public abstract static class PermissionListener {
        /**
         * Every permission asked for was granted.
         */
        public abstract void onSuccess(Context context);

        /**
         * Some were refused; by default the user is told so.
         */
        public void onFailed(Context context, List<String> permissions) {
            ToastUitl.showShort("权限被拒绝，部分功能无法使用");
        }

        /**
         * Asked to explain before asking again; execute() asks, cancel() gives up. By default it
         * asks again at once.
         */
        public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
            executor.execute();
        }
    }

    public PermissionUtils(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    public static void applicationPermissions(Context context, PermissionListener listener, String... permissions) {
        request(context, AndPermission.with(context).runtime().permission(permissions), listener);
    }

    public static void applicationPermissions(Context context, PermissionListener listener, String[]... groups) {
        request(context, AndPermission.with(context).runtime().permission(groups), listener);
    }

    private static void request(Context context, PermissionRequest request, PermissionListener listener) {
        request.rationale((c, permissions, executor) -> listener.onCustomDialogGoToSetting(c, permissions, executor))
                .onGranted(permissions -> listener.onSuccess(context))
                .onDenied(permissions -> listener.onFailed(context, permissions))
                .start();
    }

    /**
     * Opens this app's page in the system settings, where permissions are granted.
     */
    public void jumpPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }

    /**
     * Opens this app's notification settings (its app page before Android 8).
     */
    public void goToNotificationSetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        }
        activity.startActivity(intent);
    }
}
