package com.evteren.library_base.util;

import com.evteren.library_base.http.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stored documents (agreement templates) by key. They are served by the app's own server under
 * "oss/&lt;key&gt;" of the server address, so no storage credentials are needed.
 */
public class OssUtils {
    private static OssUtils instance;

    public interface DownloadListener {
        /**
         * The file is complete. Called on the download thread, like the other two.
         */
        void onSuccess();

        void onProgress(long currentSize, long totalSize);

        void onFailure();
    }

    public static synchronized OssUtils getInstance() {
        if (instance == null) {
            instance = new OssUtils();
        }
        return instance;
    }

    /**
     * Prepares access to the key before signUrl. The app's server needs no per-file
     * authorisation, so nothing has to be fetched.
     */
    public void requestOss(String key) {
    }

    /**
     * The address the document can be fetched from.
     */
    public String signUrl(String key) {
        return RetrofitClient.getBaseUrl() + "oss/" + key;
    }

    /**
     * Downloads the document into dir/saveName on a background thread. onProgress is only
     * called while the size is known, once per percent.
     */
    public void downloadFile(String key, String dir, String saveName, DownloadListener listener) {
        String url = signUrl(key);
        new Thread(() -> {
            File folder = new File(dir);
            File target = new File(folder, saveName);
            File part = new File(folder, saveName + ".part");
            Request request = new Request.Builder().url(url).build();
            try (Response response = RetrofitClient.getInstance().getOkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                if (!folder.exists() && !folder.mkdirs()) {
                    throw new IOException("no folder " + folder);
                }
                long total = body.contentLength();
                long done = 0;
                long shownPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0 && done * 100 / total != shownPercent) {
                            shownPercent = done * 100 / total;
                            listener.onProgress(done, total);
                        }
                    }
                }
                if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                    throw new IOException("cannot save " + target);
                }
            } catch (IOException | RuntimeException e) {
                part.delete();
                listener.onFailure();
                return;
            }
            listener.onSuccess();
        }).start();
    }
}
