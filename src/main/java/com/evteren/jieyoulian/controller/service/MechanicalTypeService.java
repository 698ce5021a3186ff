package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;

import callback.ErrorCallback2;
import callback.MechanicalTypeCallback;
import http.HttpInterface;

/**
 * Loads the machine types.
 */
public class MechanicalTypeService {
    @Inject
    private HttpInterface http;
    private MechanicalTypeCallback typeCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (typeCallback != null) {
                typeCallback.onMechanicalTypeResponse(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setCallback(MechanicalTypeCallback callback) {
        typeCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadMechanicalTypes(String tag) {
        http.post("mechanical/types.do", new HashMap<String, String>(), tag, listener);
    }
}
