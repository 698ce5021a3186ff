/*
 * Uploads one local image file as a multipart form POST with the saved login token in a header,
 * and returns the data field of the JSON reply.
 */
package com.evteren.library_base.util;

import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImage {

    /**
     * 上传图片，返回响应中的 data 字段
     */
    public static String uploadImage(String url, String path) throws IOException, JSONException {
        OkHttpClient client= new OkHttpClient();
        KLog.e("LLL0", url + "**" + path);
        String token = SPUtil.read("userInfo", "token","");
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody builder =new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", path, body).build();
        Request request = new Request.Builder().header("token", token).url(url).post(builder).build();
        // execute blocks until the reply arrives, so this must run off the Android main thread.
        Response response = client.newCall(request).execute();
        JSONObject jsonObject = new JSONObject(response.body().string());
        // optString yields an empty string when data is absent; a body that is not JSON throws
        // JSONException.
        String result = jsonObject.optString("data");
        return result;
    }
}
