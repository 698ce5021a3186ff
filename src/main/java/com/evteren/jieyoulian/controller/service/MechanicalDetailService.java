package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import dz.ListCallback;
import http.HttpInterface;

/**
 * Loads a machine's detail and adds a machine to the user's collection.
 */
public class MechanicalDetailService {
    @Inject
    private HttpInterface http;
    private ListCallback listCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (listCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                listCallback.onReturnSuccess(bean, tag);
            } else {
                listCallback.onReturnFailure(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setListCallback(ListCallback callback) {
        listCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestMechanicalDetail(String id, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        http.post("mechanical/detail.do", params, tag, listener);
    }

    public void collectMechanical(String uuid, String id, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("id", id);
        http.post("mechanical/collect.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        http.cancelAll();
        listCallback = null;
        errorCallback = null;
    }

    public void release() {
        http.cancelAll();
        listCallback = null;
        errorCallback = null;
    }
}
