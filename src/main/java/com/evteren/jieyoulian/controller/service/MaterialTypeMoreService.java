/*
 * Requests the material type list with no parameters. Every answer, successful or not, goes to
 * ReturnResultListener.onReturnResult, and a failure on the way goes to the ErrorCallback2 with a
 * null flag.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;

import callback.ErrorCallback2;
import http.HttpInterface;
import listener.ReturnResultListener;

/**
 * Loads the material types.
 */
public class MaterialTypeMoreService extends BaseService<ReturnResultListener> {
    private final HttpInterface.Listener listener = reply(ReturnResultListener::onReturnResult);

    public void setReturnResultListener(ReturnResultListener callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestMaterialTypes(String tag) {
        http.post("material/types.do", new HashMap<String, String>(), tag, listener);
    }
}
