package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import http.HttpInterface;
import listener.ServiceRequestListener;

/**
 * The user's collections and browsing history (cars, machines, materials and jobs). Answers go to
 * the screen's ServiceRequestListener, requests that fail on the way to its ErrorCallback2.
 */
public class CollectionService {
    @Inject
    private HttpInterface http;
    private ServiceRequestListener listener;
    private ErrorCallback2 errorCallback;

    public void setRequestListener(ServiceRequestListener listener) {
        this.listener = listener;
    }

    public void addCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void removeCallback(ErrorCallback2 errorCallback) {
        cancelAll();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void cancelAll() {
        http.cancelAll();
        listener = null;
        errorCallback = null;
    }

    /**
     * The answer's result is a CollectionBean.
     */
    public void loadCollections(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("collection/list.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (listener != null) {
                    listener.onSingleResult(bean, tag);
                }
            }
        });
    }

    /**
     * The answer's result is a CollectionBean.
     */
    public void loadBrowseHistory(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("browse/list.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (listener != null) {
                    listener.onSingleResult(bean, tag);
                }
            }
        });
    }

    /**
     * Takes the item of the given type out of the user's collections.
     */
    public void cancelCollection(String uuid, String type, String id, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("type", type);
        params.put("id", id);
        http.post("collection/cancel.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (listener != null) {
                    listener.onReturnResult(bean, tag);
                }
            }
        });
    }

    /**
     * Hands a request that failed on its way to the screen's error callback.
     */
    private abstract class Reply implements HttpInterface.Listener {
        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, "single", tag);
            }
        }
    }
}
