package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.RequestCallback2;
import http.HttpInterface;

/**
 * Loads a material's detail and adds a material to the user's collection.
 */
public class MaterialDetailService {
    @Inject
    private HttpInterface http;
    private RequestCallback2 requestCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (requestCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                requestCallback.onReturnSuccess(bean, tag);
            } else {
                requestCallback.onReturnFailure(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setRequestCallback(RequestCallback2 callback) {
        requestCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestMaterialDetail(String id, String url, String type, String fatherId,
            String serialId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("father_id", fatherId);
        params.put("serial_id", serialId);
        http.post(url, params, tag, listener);
    }

    public void collectMaterial(String uuid, String id, String type, String fatherId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("id", id);
        params.put("type", type);
        params.put("father_id", fatherId);
        http.post("material/collect.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        http.cancelAll();
        requestCallback = null;
        errorCallback = null;
    }

    public void release() {
        http.cancelAll();
        requestCallback = null;
        errorCallback = null;
    }
}
