package com.evteren.util;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

import java.io.File;

/**
 * The account's data on this device: the app's caches and the signed-in session.
 */
public class AccountUtils {

    /**
     * The size of the app's internal and external caches, e.g. "1.50 MB".
     */
    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Ends the session on this device: the stored user is cleared, and the main screen is told
     * ("unbind_jzj") to stop listening for chat messages.
     */
    public static void logout(Context context) {
        new UserUtils().clearUser();
        context.sendBroadcast(new Intent("unbind_jzj"));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
