package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.RegisterCallback;

/**
 * Registering an account with a phone number, an SMS code and a password. Answers go to the
 * screen's RegisterCallback, requests that fail on the way to its ErrorCallback2.
 */
public class RegisterService extends BaseService<RegisterCallback> {
    public RegisterService() {
        super("single");
    }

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
        dropCallbacks();
    }

    /**
     * Has the server text an SMS code to the phone; the answer's result holds its msg_id.
     */
    public void sendVerifyCode(String phone, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        http.post("sms/send.do", params, tag, reply(RegisterCallback::onReturnResult));
    }

    public void register(String phone, String msgId, String code, String password, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("msg_id", msgId);
        params.put("code", code);
        params.put("password", password);
        http.post("user/register.do", params, tag, reply(RegisterCallback::register));
    }
}
