package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.TokenCallback;
import http.HttpInterface;

/**
 * Checks with the server that the stored session token is still good. The answer goes to the
 * screen's TokenCallback, a request that fails on the way to its ErrorCallback2.
 */
public class TokenService {
    @Inject
    private HttpInterface http;
    private TokenCallback callback;
    private ErrorCallback2 errorCallback;

    public void setTokenCallback(TokenCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * The answer's result is the user's UserInfoBean.
     */
    public void checkToken(String token, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        http.post("user/checkToken.do", params, tag, new HttpInterface.Listener() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onReturnBeanResult(bean, tag);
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
