package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.UserInfoCallback;

/**
 * The signed-in user's details. Answers go to the screen's UserInfoCallback, requests that fail on
 * the way to its ErrorCallback2.
 */
public class UserInfoService extends BaseService<UserInfoCallback> {
    public UserInfoService() {
        super("single");
    }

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
        dropCallbacks();
    }

    /**
     * The answer's result is the user's UserInfoBean.
     */
    public void getUserInfo(String uuid, String token, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("token", token);
        http.post("user/getUserInfo.do", params, tag, reply(UserInfoCallback::onUserInfoResult));
    }
}
