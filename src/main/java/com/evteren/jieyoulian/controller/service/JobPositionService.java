package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;

import callback.DataCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * Loads the job positions, grouped by category.
 */
public class JobPositionService {
    @Inject
    private HttpInterface http;
    private DataCallback dataCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (dataCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                dataCallback.onRequestResult(bean, tag);
            } else {
                dataCallback.onRequestError(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void attach(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    public void requestJobPositions(String tag) {
        http.post("job/positions.do", new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void detach(ErrorCallback2 callback) {
        http.cancelAll();
        dataCallback = null;
        errorCallback = null;
    }

    public void release() {
        http.cancelAll();
        dataCallback = null;
        errorCallback = null;
    }
}
