package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;

import callback.ServiceCallback;
import handler.ResultCallback;
import http.HttpInterface;

/**
 * Loads the job home page.
 */
public class JobTypeHomeService extends BaseService<ServiceCallback> {
    private final HttpInterface.Listener listener = reply(ServiceCallback::onResult);

    public void addServiceCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * A failed request reaches this screen as a failed answer (its errorCallBack if any).
     */
    public void addResultCallback(ResultCallback callback) {
        errorCallback = failedAnswers(callback);
    }

    public void requestHomeData(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeResultCallback(ResultCallback callback) {
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
