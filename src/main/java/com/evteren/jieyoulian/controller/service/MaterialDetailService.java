/*
 * Sends material detail and collect requests, both answered through one shared listener. The
 * RequestCallback2 gets success in onReturnSuccess and refusal in onReturnFailure for either
 * request, so it tells them apart by tag. Failures on the way reach the ErrorCallback2 with a null
 * flag.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.RequestCallback2;
import http.HttpInterface;

/**
 * Loads a material's detail and adds a material to the user's collection.
 */
public class MaterialDetailService extends BaseService<RequestCallback2> {
    private final HttpInterface.Listener listener =
            reply(RequestCallback2::onReturnSuccess, RequestCallback2::onReturnFailure);

    public void setRequestCallback(RequestCallback2 callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    /**
     * The detail path comes from the caller, and unlike collectMaterial no uuid is sent.
     */
    public void requestMaterialDetail(String id, String url, String type, String fatherId,
            String serialId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("father_id", fatherId);
        params.put("serial_id", serialId);
        http.post(url, params, tag, listener);
    }

    /**
     * Sends the same id, type and father_id keys as the detail request, plus the user's uuid.
     */
    public void collectMaterial(String uuid, String id, String type, String fatherId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("id", id);
        params.put("type", type);
        params.put("father_id", fatherId);
        http.post("material/collect.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        // Ignores the argument; release does the same.
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
