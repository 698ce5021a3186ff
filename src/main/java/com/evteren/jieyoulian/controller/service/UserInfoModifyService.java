package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.UserModifyCallback;

/**
 * Changing one of the user's details: which one (key) and its new value. The answer goes to the
 * screen's UserModifyCallback, a request that fails on the way to its ErrorCallback2.
 */
public class UserInfoModifyService extends BaseService<UserModifyCallback> {
    public UserInfoModifyService() {
        super("single");
    }

    public void setCallback(UserModifyCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void modifyUserInfo(String uuid, String key, String value, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("key", key);
        params.put("value", value);
        http.post("user/modifyUserInfo.do", params, tag, reply(UserModifyCallback::onReturnResult));
    }
}
