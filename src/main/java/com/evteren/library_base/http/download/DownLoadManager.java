/*
 * load resolves the URL on the caller's thread, then starts a new thread per call. That thread
 * streams the body into a ".part" file and renames it onto the target only once fully written.
 * Progress, success and download errors are posted to the main looper. baseUrl is shared state
 * read at each load, so buildNetWork must come first for relative URLs.
 */
package com.evteren.library_base.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file with OkHttp on a background thread into the callback's folder and name.
 * An absolute file URL is fetched as it is; a relative one is resolved against the base URL
 * given to buildNetWork. No session token is sent, since the file may live on another host.
 */
public class DownLoadManager {
    private static DownLoadManager instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Tied to the main looper, so the posted callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String baseUrl;

    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    public DownLoadManager buildNetWork(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public void load(String fileUrl, ProgressCallBack callBack) {
        HttpUrl url = HttpUrl.parse(fileUrl);
        // A relative path does not parse alone and is resolved like a link; for example, base path
        // "/api/" plus "files/a.pdf" gives "/api/files/a.pdf", while a leading "/" would replace
        // the base path.
        if (url == null && baseUrl != null && HttpUrl.parse(baseUrl) != null) {
            url = HttpUrl.parse(baseUrl).resolve(fileUrl);
        }
        if (url == null) {
            // This error is reported at once on the caller's thread, unlike the errors from the
            // download thread.
            callBack.onError(new IOException("下载地址无效: " + fileUrl));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        new Thread(() -> {
            File dir = new File(callBack.getDestFileDir());
            File target = new File(dir, callBack.getDestFileName());
            // Writing to a side file means a half-finished download never sits under the target
            // name.
            File part = new File(dir, callBack.getDestFileName() + ".part");
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("下载失败: HTTP " + response.code());
                }
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("无法创建目录: " + dir);
                }
                // contentLength is -1 when the server sends no length; then total > 0 fails and no
                // progress is reported.
                long total = body.contentLength();
                long done = 0;
                long shownPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Posts only when the whole percent changes. Example: with total 100000,
                        // the first 8192-byte read gives 8 and posts; following reads post only as
                        // the percent moves up, so there are at most 101 posts.
                        if (total > 0 && done * 100 / total != shownPercent) {
                            shownPercent = done * 100 / total;
                            // done keeps changing, so the lambda gets its own final copy.
                            long current = done;
                            mainHandler.post(() -> callBack.progress(current, total));
                        }
                    }
                }
                // File.renameTo's result with an existing destination differs between platforms,
                // so the old target is deleted first.
                if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                    throw new IOException("无法保存文件: " + target);
                }
                mainHandler.post(() -> callBack.onSuccess(target));
            } catch (IOException e) {
                // Removes the partial file; an existing target is only touched once its
                // replacement has fully downloaded.
                part.delete();
                // Wrapping message-less exceptions ensures the callback always receives text to
                // show.
                IOException error = e.getMessage() == null ? new IOException("下载失败", e) : e;
                mainHandler.post(() -> callBack.onError(error));
            }
        }).start();
    }
}
