package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.WorkerTypeCallback;
import handler.ResultCallback;
import http.HttpInterface;

/**
 * Loads the worker types of job seekers or recruiters.
 */
public class WorkerTypeService extends BaseService<WorkerTypeCallback> {
    private final HttpInterface.Listener listener = reply(WorkerTypeCallback::onReturnResult);

    public void setWorkerTypeCallback(WorkerTypeCallback callback) {
        this.callback = callback;
    }

    /**
     * A failed request reaches this screen as a failed answer (its errorCallBack if any).
     */
    public void addResultCallback(ResultCallback callback) {
        errorCallback = failedAnswers(callback);
    }

    public void requestWorkerTypes(String type, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        http.post("job/workerTypes.do", params, tag, listener);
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
