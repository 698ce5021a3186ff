/*
 * Posts the home data and daily sign-in requests through one shared listener. Both answers
 * therefore reach the same DataCallback methods, onRequestResult on success and onRequestError
 * otherwise, and the screen tells them apart by tag. A request that fails on the way goes to the
 * ErrorCallback2 with a null flag.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.DataCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * Loads the home page data of a place and signs the user in for the day.
 */
public class HomeDataService extends BaseService<DataCallback> {
    private final HttpInterface.Listener listener = reply(DataCallback::onRequestResult, DataCallback::onRequestError);

    public void setDataCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void setCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadHomeData(String provinceCity, String switchover, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("province_city", provinceCity);
        params.put("switchover", switchover);
        http.post("home/homeData.do", params, tag, listener);
    }

    public void signIn(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("user/signIn.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallback(ErrorCallback2 callback) {
        // The argument is not compared, so any call cancels everything, like cancel.
        dropCallbacks();
    }

    public void cancel() {
        dropCallbacks();
    }
}
