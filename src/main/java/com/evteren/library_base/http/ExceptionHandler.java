package com.evteren.library_base.http;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.base.BaseApplication;
import com.evteren.library_base.base.exception.CustomDataResultException;
import com.evteren.library_base.base.exception.DataResultException;
import com.evteren.library_base.base.exception.NoDataExceptionException;
import com.evteren.library_base.base.exception.ServerFailerResponseException;
import com.evteren.library_base.util.ToastUitl;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a toast, with the same texts as DefaultObserver. A 401 answer
 * (token expired) also opens the login screen.
 */
public class ExceptionHandler {

    public static void handleException(Throwable e) {
        Log.e("ExceptionHandler", String.valueOf(e));
        String text;
        if (e instanceof HttpException) {
            text = "服务器异常";
        } else if (e instanceof CustomDataResultException) {
            text = e.getMessage();
        } else if (e instanceof DataResultException) {
            text = "参数有误";
        } else if (e instanceof ServerFailerResponseException) {
            text = "服务器异常";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            text = "连接失败";
        } else if (e instanceof InterruptedIOException) {
            text = "连接超时,请稍后再试";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof JsonSyntaxException) {
            text = "解析数据失败";
        } else if (e instanceof NoDataExceptionException) {
            text = "服务器异常";
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.getErrcode() == 401) {//token过期
                ARouter.getInstance().build("/fourth/login/").navigation(BaseApplication.getApplication());
            }
            text = apiException.getErrmsg();
        } else {
            text = e.toString();
        }
        if (text != null && !text.isEmpty()) {
            ToastUitl.showShort(text);
        }
    }
}
