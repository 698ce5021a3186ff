/*
 * Builds form or multipart POST bodies for RetrofitClient's base URL, sends them through its
 * shared OkHttpClient, and parses each successful body into a ReturnBean. Asynchronous sends are
 * kept in a synchronized call list until answered. deliver posts each outcome to the main looper
 * and runs it only if the call is still listed and not cancelled. That is how cancelAll keeps late
 * answers from reaching a listener. uploadFile is the one blocking path: it returns raw JSON text
 * and is not tracked.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.library_base.http.RetrofitClient;
import com.evteren.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older version's HTTP client. It posts form parameters to the app's server (the address the
 * main version reads) and hands each answer, a ReturnBean, or its failure to the listener on the
 * main thread. Each service holds its own client, so cancelAll drops only that service's
 * requests; nothing reaches a listener after it.
 */
public class HttpInterface {
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    public interface Listener {
        void onResult(ReturnBean bean, String tag);

        void onError(String errorNo, String errorInfo, String tag);
    }

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though OkHttp
     * answers on its own worker threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Calls are added on the caller's thread and removed on the main thread. cancelAll iterates
     * the list, so every access goes through the list's own lock.
     */
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    public void post(String path, Map<String, String> params, String tag, Listener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Entries with null values are left out of the form instead of being sent.
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        send(path, form.build(), tag, listener);
    }

    /**
     * Posts the parameters and the files, each under the part name "files".
     */
    public void upload(String path, Map<String, String> params, List<File> files, String tag, Listener listener) {
        send(path, multipart(params, files), tag, listener);
    }

    /**
     * Sends the user's new head picture and waits for the answer; the answer's JSON text, or null
     * when the request fails.
     */
    public String uploadFile(String uuid, File file) {
        Map<String, String> params = Collections.singletonMap("uuid", uuid);
        Request request = new Request.Builder().url(url("user/uploadHeadPic.do"))
                .post(multipart(params, Collections.singletonList(file))).build();
        // execute blocks the calling thread until the response arrives. try-with-resources closes
        // the response, which releases its connection even when reading the body fails.
        try (Response response = RetrofitClient.getInstance().getOkHttpClient().newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    public void cancelAll() {
        // Iterating a synchronized list needs its lock held by hand. Clearing under the same lock
        // means no call can be added between the cancel loop and the clear and then escape
        // cancellation.
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    private static String url(String path) {
        return RetrofitClient.getBaseUrl() + path;
    }

    private static RequestBody multipart(Map<String, String> params, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (File file : files) {
            body.addFormDataPart("files", file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        return body.build();
    }

    private void send(String path, RequestBody body, final String tag, final Listener listener) {
        final Call call = RetrofitClient.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url(path)).post(body).build());
        // The call is listed before it is enqueued. Otherwise a very fast answer could reach
        // deliver first, calls.remove would return false, and the result would be dropped.
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A cancelled call also ends up here, but deliver drops it because cancelAll has
                // already unlisted it.
                deliver(call, () -> listener.onError("-1", "网络异常，请稍后再试", tag));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The body is read fully on OkHttp's thread, so the main-thread runnable only
                // handles parsed data.
                String text = response.body() == null ? null : response.body().string();
                // A non-2xx status skips parsing, so bean stays null. An HTTP 500 therefore
                // reaches onError with errorNo "500" and the generic server message.
                ReturnBean bean = response.isSuccessful() ? JsonUtils.fromJson(text, ReturnBean.class) : null;
                if (bean == null) {
                    deliver(call, () -> listener.onError(String.valueOf(response.code()), "服务器异常，请稍后再试", tag));
                } else {
                    // The bean carries the request's tag, so code that gets only the bean can
                    // still tell which request it answers.
                    bean.setRequestCode(tag);
                    deliver(call, () -> listener.onResult(bean, tag));
                }
            }
        });
    }

    private void deliver(final Call call, final Runnable result) {
        mainHandler.post(() -> {
            // remove returns true only for a call that is still listed. After cancelAll the list
            // is empty, so every late answer is discarded. The isCanceled check also covers a call
            // cancelled by other means.
            if (calls.remove(call) && !call.isCanceled()) {
                result.run();
            }
        });
    }
}
