package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ReleaseCallback;
import http.HttpInterface;

/**
 * Sends a car release: its data and its compressed pictures.
 */
public class CarReleaseService {
    @Inject
    private HttpInterface http;
    private ReleaseCallback releaseCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (releaseCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                releaseCallback.onReturnResult(bean, tag);
            } else {
                releaseCallback.onReturnFailure(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void registerCallback(ReleaseCallback callback) {
        releaseCallback = callback;
    }

    public void registerErrorCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void upload(List<File> files, Map<String, String> params, String tag) {
        http.upload("car/release.do", params, files, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void cancelRequests() {
        http.cancelAll();
        releaseCallback = null;
        errorCallback = null;
    }

    public void unregisterErrorCallback(ErrorCallback2 callback) {
        http.cancelAll();
        releaseCallback = null;
        errorCallback = null;
    }
}
