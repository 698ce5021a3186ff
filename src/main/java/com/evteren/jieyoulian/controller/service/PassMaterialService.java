package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.ErrorCallback2;
import callback.UploadCallback;
import http.HttpInterface;

/**
 * Sends a material release: its data and its compressed pictures.
 */
public class PassMaterialService {
    @Inject
    private HttpInterface http;
    private UploadCallback uploadCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (uploadCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                uploadCallback.onUploadSuccess(bean, tag);
            } else {
                uploadCallback.onSaveSuccess(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setUploadCallback(UploadCallback callback) {
        uploadCallback = callback;
    }

    public void attach(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void releaseMaterial(List<File> files, String tag, Map<String, String> params) {
        http.upload("material/release.do", params, files, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void cancel() {
        http.cancelAll();
        uploadCallback = null;
        errorCallback = null;
    }

    public void detach(ErrorCallback2 callback) {
        http.cancelAll();
        uploadCallback = null;
        errorCallback = null;
    }
}
