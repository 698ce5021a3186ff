package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ResultCallback2;
import http.HttpInterface;

/**
 * Loads the car types and the pages of the car list filtered by region, sell type and car type.
 */
public class CarFilterService {
    @Inject
    private HttpInterface http;
    private ResultCallback2 resultCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (resultCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                resultCallback.onReturnResult(bean, tag);
            } else {
                resultCallback.onReturnFailure(bean, tag);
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

    public void setErrorCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadCarTypes(String tag) {
        http.post("car/carTypes.do", new HashMap<String, String>(), tag, listener);
    }

    public void filterCars(String region, String sellType, String carType, int page, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("sell_type", sellType);
        params.put("car_type", carType);
        params.put("page", String.valueOf(page));
        http.post("car/filter.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallback(ResultCallback2 callback) {
        http.cancelAll();
        resultCallback = null;
        errorCallback = null;
    }

    public void cancelAll() {
        http.cancelAll();
        resultCallback = null;
        errorCallback = null;
    }
}
