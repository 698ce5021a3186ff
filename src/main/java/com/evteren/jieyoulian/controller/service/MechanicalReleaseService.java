package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * Sends a machine release: its data and its compressed pictures.
 */
public class MechanicalReleaseService {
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

    public void addCallback(DataCallback callback) {
        dataCallback = callback;
    }

    public void addErrorCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void submitRelease(List<File> files, Map<String, String> params, String tag) {
        http.upload("mechanical/release.do", params, files, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeErrorCallback(ErrorCallback2 callback) {
        http.cancelAll();
        dataCallback = null;
        errorCallback = null;
    }

    public void clear() {
        http.cancelAll();
        dataCallback = null;
        errorCallback = null;
    }
}
