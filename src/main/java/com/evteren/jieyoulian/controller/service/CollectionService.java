package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import listener.ServiceRequestListener;

/**
 * The user's collections and browsing history (cars, machines, materials and jobs). Answers go to
 * the screen's ServiceRequestListener, requests that fail on the way to its ErrorCallback2.
 */
public class CollectionService extends BaseService<ServiceRequestListener> {
    public CollectionService() {
        super("single");
    }

    public void setRequestListener(ServiceRequestListener listener) {
        this.callback = listener;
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
        dropCallbacks();
    }

    /**
     * The answer's result is a CollectionBean.
     */
    public void loadCollections(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("collection/list.do", params, tag, reply(ServiceRequestListener::onSingleResult));
    }

    /**
     * The answer's result is a CollectionBean.
     */
    public void loadBrowseHistory(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("browse/list.do", params, tag, reply(ServiceRequestListener::onSingleResult));
    }

    /**
     * Takes the item of the given type out of the user's collections.
     */
    public void cancelCollection(String uuid, String type, String id, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("type", type);
        params.put("id", id);
        http.post("collection/cancel.do", params, tag, reply(ServiceRequestListener::onReturnResult));
    }
}
