package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.SmsCodeCallback;

/**
 * Setting a new password for a phone number with an SMS code. A successful answer goes to the
 * screen's SmsCodeCallback.onSuccess, a refused one to its onFailure, and a request that fails on
 * the way to its ErrorCallback2.
 */
public class ForgetPasswordService extends BaseService<SmsCodeCallback> {
    public ForgetPasswordService() {
        super("single");
    }

    public void setSmsCallback(SmsCodeCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void removeErrorCallback(ErrorCallback2 errorCallback) {
        cancelRequests();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void cancelRequests() {
        dropCallbacks();
    }

    /**
     * Has the server text an SMS code to the phone; the answer's result holds its msg_id.
     */
    public void requestSmsCode(String phone, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        http.post("sms/send.do", params, tag, reply(SmsCodeCallback::onSuccess, SmsCodeCallback::onFailure));
    }

    public void findPassword(String phone, String msgId, String password, String code, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("msg_id", msgId);
        params.put("password", password);
        params.put("code", code);
        http.post("user/findPassword.do", params, tag, reply(SmsCodeCallback::onSuccess, SmsCodeCallback::onFailure));
    }
}
