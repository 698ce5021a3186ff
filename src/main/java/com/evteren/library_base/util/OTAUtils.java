/*
 * startDownloadAndInstall queues one download with the system DownloadManager. The file is named
 * after the last segment of config.url and saved in the app's external Downloads folder. It then
 * registers a receiver on the application context that waits for that download's completion
 * broadcast, unregisters itself and, for an APK, starts the installer on the downloaded file's
 * URI. A missing URL, a missing DownloadManager or a failed download only shows a toast.
 */
package com.evteren.library_base.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an update through the system DownloadManager and, for an APK, opens the installer
 * when the download completes.
 */
public class OTAUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Context context;
    private final DownLoadConfig config;

    /**
     * Plain settings read on each call. url must be set, and the rest may stay unset.
     */
    public static class DownLoadConfig {
        public String url;
        public boolean isShowNotification;
        public String notificationTitle;
        public String notificationDescription;
        public boolean isAPK;
    }

    public OTAUtils(Context context, DownLoadConfig config) {
        // The application context outlives the screen, so the receiver registered on it can still
        // hear the completion.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public void startDownloadAndInstall() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || config.url == null) {
            ToastUitl.showShort("下载失败");
            return;
        }
        // A URL ending in /v2.apk gives v2.apk. With no last segment, the name falls back to
        // update.apk or update.
        String name = Uri.parse(config.url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = config.isAPK ? "update.apk" : "update";
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(config.url));
        request.setNotificationVisibility(config.isShowNotification
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        if (config.notificationTitle != null) {
            request.setTitle(config.notificationTitle);
        }
        if (config.notificationDescription != null) {
            request.setDescription(config.notificationDescription);
        }
        if (config.isAPK) {
            request.setMimeType(APK_TYPE);
        }
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        long id = manager.enqueue(request);

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The broadcast comes for every finished download, so other ids are ignored and
                // the receiver keeps waiting.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered on the first matching broadcast, whether the download succeeded or
                // not.
                context.unregisterReceiver(this);
                Uri uri = manager.getUriForDownloadedFile(id);
                // A null URI means no downloaded file is available. A finished file that is not an
                // APK is left where it is.
                if (uri == null) {
                    ToastUitl.showShort("下载失败");
                } else if (config.isAPK) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(uri, APK_TYPE);
                    // NEW_TASK is needed to start an activity from the application context, and
                    // the read grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
