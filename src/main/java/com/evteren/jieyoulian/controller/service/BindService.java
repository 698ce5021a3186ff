package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.BindCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * Binding a QQ ("qq") or WeChat ("wx") account to the user and unbinding it. Answers go to the
 * screen's BindCallback, requests that fail on the way to its ErrorCallback2.
 */
public class BindService {
    @Inject
    private HttpInterface http;
    private BindCallback callback;
    private ErrorCallback2 errorCallback;

    public void setCallback(BindCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void bind(String uuid, String openId, String type, String accessToken, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("open_id", openId);
        params.put("type", type);
        params.put("access_token", accessToken);
        http.post("user/bind.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onAltReturn(bean, tag);
                }
            }
        });
    }

    public void unbind(String uuid, String type, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("type", type);
        http.post("user/unbind.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onCheckReturn(bean, tag);
                }
            }
        });
    }

    /**
     * Hands a request that failed on its way to the screen's error callback.
     */
    private abstract class Reply implements HttpInterface.Listener {
        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, "single", tag);
            }
        }
    }
}
