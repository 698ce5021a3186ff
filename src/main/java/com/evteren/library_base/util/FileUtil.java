package com.evteren.library_base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * The MIME type from the extension of the file name; any type when unknown.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }

    /**
     * A content URI through the FileProvider with that authority (Android 7+), else a file URI.
     */
    public static Uri getUri(Context context, String authority, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Opens the file in another app that can view it.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUitl.showShort("文件不存在");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(getUri(context, context.getPackageName() + ".fileprovider", file), getMIMEType(file));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showShort("文件不能打开，请下载相关软件！");
        }
    }
}
