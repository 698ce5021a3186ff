package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.PhoneLoginCallback;

/**
 * Signing in by an SMS code or by a QQ/WeChat account, and the signed-in user's details. Answers
 * go to the screen's PhoneLoginCallback, requests that fail on the way to its ErrorCallback2.
 */
public class PhoneLoginService extends BaseService<PhoneLoginCallback> {
    public PhoneLoginService() {
        super("single");
    }

    public void setPhoneLoginCallback(PhoneLoginCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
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
        http.post("sms/send.do", params, tag, reply(PhoneLoginCallback::onPhoneCodeResult));
    }

    /**
     * Signs in with the SMS code; the answer's result is the UserBean.
     */
    public void phoneLogin(String phone, String msgId, String code, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("msg_id", msgId);
        params.put("code", code);
        http.post("user/phoneLogin.do", params, tag, reply(PhoneLoginCallback::onPhoneLoginResult));
    }

    /**
     * Signs in with a QQ ("qq") or WeChat ("wx") account; the answer's result is a ThirdLoginBean
     * or, for an account with a phone bound, the UserBean.
     */
    public void thirdLogin(String openId, String type, String accessToken, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("open_id", openId);
        params.put("type", type);
        params.put("access_token", accessToken);
        http.post("user/thirdLogin.do", params, tag, reply(PhoneLoginCallback::onThirdLoginResult));
    }

    /**
     * The answer's result is the user's UserInfoBean.
     */
    public void getUserInfo(String uuid, String token, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("token", token);
        http.post("user/getUserInfo.do", params, tag, reply(PhoneLoginCallback::onUserInfoResult));
    }
}
