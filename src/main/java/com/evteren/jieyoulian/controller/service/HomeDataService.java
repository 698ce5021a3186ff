package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.DataCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * Loads the home page data of a place and signs the user in for the day.
 */
public class HomeDataService {
    @Inject
    private HttpInterface http;
    private DataCallback dataCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (dataCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                dataCallback.onRequestResult(bean, tag);
            } else {
                dataCallback.onRequestError(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    public void setCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadHomeData(String provinceCity, String switchover, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("province_city", provinceCity);
        params.put("switchover", switchover);
        http.post("home/homeData.do", params, tag, listener);
    }

    public void signIn(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("user/signIn.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallback(ErrorCallback2 callback) {
        http.cancelAll();
        dataCallback = null;
        errorCallback = null;
    }

    public void cancel() {
        http.cancelAll();
        dataCallback = null;
        errorCallback = null;
    }
}
