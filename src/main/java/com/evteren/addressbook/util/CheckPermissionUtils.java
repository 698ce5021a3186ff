package com.evteren.addressbook.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the answer to a runtime permission request: whether everything was granted, a
 * readable list of what was refused, and the dialog that sends the user to the system settings.
 */
public class CheckPermissionUtils {

    private CheckPermissionUtils() {
    }

    /**
     * True when every result is PERMISSION_GRANTED (also for an empty array).
     */
    public static boolean allPermissionGranted(int[] grantResults) {
        if (grantResults == null) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Names of the refused permissions for the user, joined with "、", without repeats (both storage
     * permissions read "存储").
     */
    public static String getNotGrantedPermissionMsg(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                String name = permissionName(permission);
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                builder.append("、");
            }
            builder.append(names.get(i));
        }
        return builder.toString();
    }

    private static String permissionName(String permission) {
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return "存储";
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return "相机";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "麦克风";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return "位置";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return "电话";
        }
        // Anything else is shown by its short name, e.g. "READ_CONTACTS".
        int dot = permission == null ? -1 : permission.lastIndexOf('.');
        return dot >= 0 ? permission.substring(dot + 1) : String.valueOf(permission);
    }

    /**
     * Shows message with "去设置" (BUTTON_POSITIVE) and "取消" (BUTTON_NEGATIVE); both buttons report
     * to listener, which tells them apart by the which argument.
     */
    public static void showPermissionAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("去设置", listener)
                .setNegativeButton("取消", listener)
                .setCancelable(false)
                .show();
    }
}
