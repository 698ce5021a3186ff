/*
 * Posts the machine-type request, with no parameters, to the same endpoint MechanicalFilterService
 * uses, and hands the answer through one shared listener to onMechanicalTypeResponse of the
 * screen's MechanicalTypeCallback, which is set together with the ErrorCallback2 before loading.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;

import callback.ErrorCallback2;
import callback.MechanicalTypeCallback;
import http.HttpInterface;

/**
 * Loads the machine types.
 */
public class MechanicalTypeService extends BaseService<MechanicalTypeCallback> {
    private final HttpInterface.Listener listener = reply(MechanicalTypeCallback::onMechanicalTypeResponse);

    public void setCallback(MechanicalTypeCallback callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadMechanicalTypes(String tag) {
        http.post("mechanical/types.do", new HashMap<String, String>(), tag, listener);
    }
}
