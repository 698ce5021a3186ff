package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.UserInfoCallback;
import http.HttpInterface;

/**
 * The signed-in user's details. Answers go to the screen's UserInfoCallback, requests that fail on
 * the way to its ErrorCallback2.
 */
public class UserInfoService {
    @Inject
    private HttpInterface http;
    private UserInfoCallback callback;
    private ErrorCallback2 errorCallback;

    public void setUserInfoCallback(UserInfoCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void removeCallback(ErrorCallback2 errorCallback) {
        release();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void release() {
        http.cancelAll();
        callback = null;
        errorCallback = null;
    }

    /**
     * The answer's result is the user's UserInfoBean.
     */
    public void getUserInfo(String uuid, String token, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("token", token);
        http.post("user/getUserInfo.do", params, tag, new HttpInterface.Listener() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onUserInfoResult(bean, tag);
                }
            }

            @Override
            public void onError(String errorNo, String errorInfo, String tag) {
                if (errorCallback != null) {
                    errorCallback.errorCallBack(errorNo, errorInfo, "single", tag);
                }
            }
        });
    }
}
