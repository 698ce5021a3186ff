package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;

import callback.ErrorCallback2;
import callback.ListResultCallback;
import http.HttpInterface;

/**
 * Loads the machine home page.
 */
public class MechanicalHomeService {
    @Inject
    private HttpInterface http;
    private ListResultCallback listResultCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (listResultCallback != null) {
                listResultCallback.onReturnBean(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void addListResultCallback(ListResultCallback callback) {
        listResultCallback = callback;
    }

    public void addCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestHomeData(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallback(ErrorCallback2 callback) {
        http.cancelAll();
        listResultCallback = null;
        errorCallback = null;
    }

    public void release() {
        http.cancelAll();
        listResultCallback = null;
        errorCallback = null;
    }
}
