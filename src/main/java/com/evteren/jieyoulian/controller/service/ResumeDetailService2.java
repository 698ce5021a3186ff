package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import dz.ResumeDetailListener;
import http.HttpInterface;

/**
 * Loads another person's resume for the user.
 */
public class ResumeDetailService2 {
    @Inject
    private HttpInterface http;
    private ResumeDetailListener detailListener;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (detailListener != null) {
                detailListener.dispatchReturn(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setListener(ResumeDetailListener callback) {
        detailListener = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadResumeDetail(String uuid, String pid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("pid", pid);
        http.post("resume/detail.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        http.cancelAll();
        detailListener = null;
        errorCallback = null;
    }

    public void cancelRequests() {
        http.cancelAll();
        detailListener = null;
        errorCallback = null;
    }
}
