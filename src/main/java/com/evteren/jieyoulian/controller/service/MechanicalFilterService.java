package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.FilterCallback;
import http.HttpInterface;

/**
 * Loads the machine types and the pages of the machine list filtered by region, sell type and
 * machine type.
 */
public class MechanicalFilterService {
    @Inject
    private HttpInterface http;
    private FilterCallback filterCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (filterCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                filterCallback.onRequestResult(bean, tag);
            } else {
                filterCallback.onRequestError(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setCallback(FilterCallback callback) {
        filterCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadMechanicalTypes(String tag) {
        http.post("mechanical/types.do", new HashMap<String, String>(), tag, listener);
    }

    public void loadMechanicalList(String region, String sellType, String mechanicalType, int page,
            String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("sell_type", sellType);
        params.put("mechanical_type", mechanicalType);
        params.put("page", String.valueOf(page));
        http.post("mechanical/filter.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        http.cancelAll();
        filterCallback = null;
        errorCallback = null;
    }

    public void release() {
        http.cancelAll();
        filterCallback = null;
        errorCallback = null;
    }
}
