package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.RequestCallback;
import http.HttpInterface;

/**
 * Loads a job posting.
 */
public class OfficeDetailService {
    @Inject
    private HttpInterface http;
    private RequestCallback requestCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (requestCallback != null) {
                requestCallback.handleResult(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setRequestCallback(RequestCallback callback) {
        requestCallback = callback;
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
        http.cancelAll();
        requestCallback = null;
        errorCallback = null;
    }

    public void cancel() {
        http.cancelAll();
        requestCallback = null;
        errorCallback = null;
    }
}
