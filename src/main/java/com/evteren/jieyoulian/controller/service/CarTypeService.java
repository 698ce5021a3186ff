package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;

import callback.DataCallback;
import callback.ErrorCallback2;
import callback.ResultCallback2;
import http.HttpInterface;

/**
 * Loads the car type list (CarTypeActivity) and the car home page, its type icons and cars
 * (CarTypeHomeActivity).
 */
public class CarTypeService {
    @Inject
    private HttpInterface http;
    private ResultCallback2 resultCallback;
    private DataCallback dataCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (resultCallback != null) {
                if (bean.isSuccess()) {
                    resultCallback.onReturnResult(bean, tag);
                } else {
                    resultCallback.onReturnFailure(bean, tag);
                }
            }
            if (dataCallback != null) {
                if (bean.isSuccess()) {
                    dataCallback.onRequestResult(bean, tag);
                } else {
                    dataCallback.onRequestError(bean, tag);
                }
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setResultCallback(ResultCallback2 callback) {
        resultCallback = callback;
    }

    public void addDataListener(DataCallback callback) {
        dataCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestCarTypes(String tag) {
        http.post("car/carTypes.do", new HashMap<String, String>(), tag, listener);
    }

    public void loadData(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        http.cancelAll();
        resultCallback = null;
        dataCallback = null;
        errorCallback = null;
    }

    public void cancelRequests() {
        http.cancelAll();
        resultCallback = null;
        dataCallback = null;
        errorCallback = null;
    }
}
