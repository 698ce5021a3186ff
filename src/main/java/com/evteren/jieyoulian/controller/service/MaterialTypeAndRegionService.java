package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import dz.ResultCallback4;
import http.HttpInterface;

/**
 * Loads the material types and the pages of the material list filtered by region, trade type and
 * material type.
 */
public class MaterialTypeAndRegionService {
    @Inject
    private HttpInterface http;
    private ResultCallback4 resultCallback;
    private ErrorCallback2 errorCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (resultCallback == null) {
                return;
            }
            if (bean.isSuccess()) {
                resultCallback.onReturnSuccess(bean, tag);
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

    public void addResultCallback(ResultCallback4 callback) {
        resultCallback = callback;
    }

    public void addErrorCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestMaterialTypeList(String tag) {
        http.post("material/types.do", new HashMap<String, String>(), tag, listener);
    }

    public void requestMaterialList(String region, String tradeType, String materialType, int page,
            String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("trade_type", tradeType);
        params.put("material_type", materialType);
        params.put("page", String.valueOf(page));
        http.post("material/filter.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallbacks(ResultCallback4 callback) {
        http.cancelAll();
        resultCallback = null;
        errorCallback = null;
    }

    public void cancelRequests() {
        http.cancelAll();
        resultCallback = null;
        errorCallback = null;
    }
}
