/*
 * Sends the car type and filtered car list requests through one shared listener. A successful
 * answer goes to ResultCallback2.onReturnResult and a refused one to onReturnFailure. A request
 * that fails on the way goes to the ErrorCallback2 with a null flag, because the no-argument base
 * constructor sets none.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ResultCallback2;
import http.HttpInterface;

/**
 * Loads the car types and the pages of the car list filtered by region, sell type and car type.
 */
public class CarFilterService extends BaseService<ResultCallback2> {
    /**
     * Built once, this listener reads the callback field only when an answer arrives, so a
     * callback set or dropped later still takes effect.
     */
    private final HttpInterface.Listener listener =
            reply(ResultCallback2::onReturnResult, ResultCallback2::onReturnFailure);

    public void setResultCallback(ResultCallback2 callback) {
        this.callback = callback;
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
        // The page number is sent as decimal text, so 3 becomes "3".
        params.put("page", String.valueOf(page));
        http.post("car/filter.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallback(ResultCallback2 callback) {
        // The argument is never compared, so any call cancels everything, the same as cancelAll.
        dropCallbacks();
    }

    public void cancelAll() {
        dropCallbacks();
    }
}
