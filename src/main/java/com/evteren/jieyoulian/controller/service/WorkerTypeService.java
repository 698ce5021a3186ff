package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.WorkerTypeCallback;
import handler.ResponseHandler;
import handler.ResultCallback;
import http.HttpInterface;

/**
 * Loads the worker types of job seekers or recruiters.
 */
public class WorkerTypeService {
    @Inject
    private HttpInterface http;
    private WorkerTypeCallback workerTypeCallback;
    private ResultCallback resultCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (workerTypeCallback != null) {
                workerTypeCallback.onReturnResult(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            // A failed request reaches the screen as a failed answer (its errorCallBack if any).
            if (resultCallback != null) {
                new ResponseHandler(resultCallback)
                        .handle(new ReturnBean(errorNo, errorInfo), tag, null);
            }
        }
    };

    public void setWorkerTypeCallback(WorkerTypeCallback callback) {
        workerTypeCallback = callback;
    }

    public void addResultCallback(ResultCallback callback) {
        resultCallback = callback;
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
        http.cancelAll();
        workerTypeCallback = null;
        resultCallback = null;
    }

    public void release() {
        http.cancelAll();
        workerTypeCallback = null;
        resultCallback = null;
    }
}
