/*
 * Posts the machine-type request and paged filter requests, and sends every answer through one
 * shared listener to the screen's FilterCallback. The screen sets its FilterCallback and
 * ErrorCallback2 before loading, and unregister or release later drops the pending requests and
 * both callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.FilterCallback;
import http.HttpInterface;

/**
 * Loads the machine types and the pages of the machine list filtered by region, sell type and
 * machine type.
 */
public class MechanicalFilterService extends BaseService<FilterCallback> {
    /**
     * Built once per service and passed to both loads, so type answers and filter pages reach the
     * same two FilterCallback methods.
     */
    private final HttpInterface.Listener listener =
            reply(FilterCallback::onRequestResult, FilterCallback::onRequestError);

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadMechanicalTypes(String tag) {
        http.post("mechanical/types.do", new HashMap<String, String>(), tag, listener);
    }

    public void loadMechanicalList(String region, String sellType, String mechanicalType, int page,
            String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("sell_type", sellType);
        params.put("mechanical_type", mechanicalType);
        // The page goes as decimal text, so page 2 is sent as "2".
        params.put("page", String.valueOf(page));
        http.post("mechanical/filter.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
