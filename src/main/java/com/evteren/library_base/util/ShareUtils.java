/*
 * Shares one file into a named app. It builds an ACTION_SEND intent whose stream is a content URI
 * from the app's FileProvider, using the authority "<package>.fileprovider". A missing file or a
 * missing target app only shows a short toast.
 */
package com.evteren.library_base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class ShareUtils {

    /**
     * Sends the file to the app with that package name (WeChat "com.tencent.mm", QQ
     * "com.tencent.mobileqq") through the system share intent.
     */
    public static void shareWechatFriend(Context context, File file, String packageName) {
        if (file == null || !file.exists()) {
            ToastUitl.showShort("文件不存在");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(packageName);
            intent.setType(FileUtil.getMIMEType(file));
            intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getUri(context, context.getPackageName() + ".fileprovider", file));
            // The read grant lets the receiving app open the content URI; without it the target
            // cannot read the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showShort("未安装该应用");
        }
    }
}
