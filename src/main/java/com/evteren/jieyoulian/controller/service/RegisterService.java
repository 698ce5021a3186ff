package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.RegisterCallback;
import http.HttpInterface;

/**
 * Registering an account with a phone number, an SMS code and a password. Answers go to the
 * screen's RegisterCallback, requests that fail on the way to its ErrorCallback2.
 */
public class RegisterService {
    @Inject
    private HttpInterface http;
    private RegisterCallback callback;
    private ErrorCallback2 errorCallback;

    public void setRegisterCallback(RegisterCallback callback) {
        this.callback = callback;
    }

    public void addCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void removeCallback(ErrorCallback2 errorCallback) {
        cancelRequests();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void cancelRequests() {
        http.cancelAll();
        callback = null;
        errorCallback = null;
    }

    /**
     * Has the server text an SMS code to the phone; the answer's result holds its msg_id.
     */
    public void sendVerifyCode(String phone, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        http.post("sms/send.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onReturnResult(bean, tag);
                }
            }
        });
    }

    public void register(String phone, String msgId, String code, String password, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("msg_id", msgId);
        params.put("code", code);
        params.put("password", password);
        http.post("user/register.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.register(bean, tag);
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
