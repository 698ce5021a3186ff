package com.evteren.activity.easeui.runtimepermissions;

/**
 * Hears how a request for the app's permissions stands.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(String permission);
}
