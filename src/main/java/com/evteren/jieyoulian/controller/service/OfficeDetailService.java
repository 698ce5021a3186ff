/*
 * Posts the job-detail request for one posting id (rid) and passes the answer through one shared
 * listener to handleResult of the screen's RequestCallback. Set both callbacks before requesting,
 * and use removeCallback or cancel to drop the pending requests and both callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.RequestCallback;
import http.HttpInterface;

/**
 * Loads a job posting.
 */
public class OfficeDetailService extends BaseService<RequestCallback> {
    private final HttpInterface.Listener listener = reply(RequestCallback::handleResult);

    public void setRequestCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestJobDetail(String rid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("rid", rid);
        http.post("job/detail.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallback(ErrorCallback2 callback) {
        // Whatever callback is passed, the same full drop happens.
        dropCallbacks();
    }

    public void cancel() {
        dropCallbacks();
    }
}
