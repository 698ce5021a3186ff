package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.BindCallback;
import callback.ErrorCallback2;

/**
 * Binding a QQ ("qq") or WeChat ("wx") account to the user and unbinding it. Answers go to the
 * screen's BindCallback, requests that fail on the way to its ErrorCallback2.
 */
public class BindService extends BaseService<BindCallback> {
    public BindService() {
        super("single");
    }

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
        http.post("user/bind.do", params, tag, reply(BindCallback::onAltReturn));
    }

    public void unbind(String uuid, String type, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("type", type);
        http.post("user/unbind.do", params, tag, reply(BindCallback::onCheckReturn));
    }
}
