package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ResumeCallback;
import http.HttpInterface;

/**
 * Loads the user's resume and deletes one of its work experiences.
 */
public class ResumeDetailService {
    @Inject
    private HttpInterface http;
    private ResumeCallback resumeCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (resumeCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                resumeCallback.onReturnResult(bean, tag);
            } else {
                resumeCallback.onSecondaryResult(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setResumeCallback(ResumeCallback callback) {
        resumeCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void getResumeDetail(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("resume/detail.do", params, tag, listener);
    }

    public void deleteWorkExperience(String uuid, String undergoId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("undergo_id", undergoId);
        http.post("resume/deleteWorkExperience.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        http.cancelAll();
        resumeCallback = null;
        errorCallback = null;
    }

    public void release() {
        http.cancelAll();
        resumeCallback = null;
        errorCallback = null;
    }
}
