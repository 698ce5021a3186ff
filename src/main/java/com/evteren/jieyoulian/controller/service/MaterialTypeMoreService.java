package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;

import callback.ErrorCallback2;
import http.HttpInterface;
import listener.ReturnResultListener;

/**
 * Loads the material types.
 */
public class MaterialTypeMoreService {
    @Inject
    private HttpInterface http;
    private ReturnResultListener returnResultListener;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (returnResultListener != null) {
                returnResultListener.onReturnResult(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, null, tag);
            }
        }
    };

    public void setReturnResultListener(ReturnResultListener callback) {
        returnResultListener = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestMaterialTypes(String tag) {
        http.post("material/types.do", new HashMap<String, String>(), tag, listener);
    }
}
