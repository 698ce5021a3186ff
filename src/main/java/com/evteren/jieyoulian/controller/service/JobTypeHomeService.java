package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;

import callback.ServiceCallback;
import handler.ResponseHandler;
import handler.ResultCallback;
import http.HttpInterface;

/**
 * Loads the job home page.
 */
public class JobTypeHomeService {
    @Inject
    private HttpInterface http;
    private ServiceCallback serviceCallback;
    private ResultCallback resultCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (serviceCallback != null) {
                serviceCallback.onResult(bean, tag);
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

    public void addServiceCallback(ServiceCallback callback) {
        serviceCallback = callback;
    }

    public void addResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public void requestHomeData(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeResultCallback(ResultCallback callback) {
        http.cancelAll();
        serviceCallback = null;
        resultCallback = null;
    }

    public void release() {
        http.cancelAll();
        serviceCallback = null;
        resultCallback = null;
    }
}
