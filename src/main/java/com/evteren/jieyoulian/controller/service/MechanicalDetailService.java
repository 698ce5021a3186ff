/*
 * Sends machine detail and collect requests through one shared listener. The ListCallback receives
 * both in onReturnSuccess or onReturnFailure and tells them apart by tag. Failures on the way
 * reach the ErrorCallback2 with a null flag.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import dz.ListCallback;
import http.HttpInterface;

/**
 * Loads a machine's detail and adds a machine to the user's collection.
 */
public class MechanicalDetailService extends BaseService<ListCallback> {
    private final HttpInterface.Listener listener = reply(ListCallback::onReturnSuccess, ListCallback::onReturnFailure);

    public void setListCallback(ListCallback callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestMechanicalDetail(String id, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        http.post("mechanical/detail.do", params, tag, listener);
    }

    /**
     * Sends the user's uuid along with the machine id, whereas the detail request sends the id
     * alone.
     */
    public void collectMechanical(String uuid, String id, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("id", id);
        http.post("mechanical/collect.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        // Its argument is unused; release does the same.
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
