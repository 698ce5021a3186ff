package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ReleaseCallback;
import http.HttpInterface;

/**
 * Loads the user's releases and refreshes or deletes one of them.
 */
public class ReleaseService {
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

    public void setReleaseCallback(ReleaseCallback callback) {
        releaseCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void queryReleaseList(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("release/myRelease.do", params, tag, listener);
    }

    /**
     * @param action the action's path under release/, such as "insertRefresh.do"
     */
    public void requestAction(String uuid, String releaseUuid, String id, String action,
            String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("release_uuid", releaseUuid);
        params.put("id", id);
        http.post("release/" + action, params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        http.cancelAll();
        releaseCallback = null;
        errorCallback = null;
    }

    public void release() {
        http.cancelAll();
        releaseCallback = null;
        errorCallback = null;
    }
}
