/*
 * Loads the material type list and pages of the filtered material list through one shared
 * listener. The ResultCallback4 gets both kinds of answer in onReturnSuccess or onReturnFailure
 * and tells them apart by tag. Failures on the way go to the ErrorCallback2 with a null flag.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import dz.ResultCallback4;
import http.HttpInterface;

/**
 * Loads the material types and the pages of the material list filtered by region, trade type and
 * material type.
 */
public class MaterialTypeAndRegionService extends BaseService<ResultCallback4> {
    private final HttpInterface.Listener listener =
            reply(ResultCallback4::onReturnSuccess, ResultCallback4::onReturnFailure);

    public void addResultCallback(ResultCallback4 callback) {
        this.callback = callback;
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
        // The page is sent as decimal text, so 2 becomes "2".
        params.put("page", String.valueOf(page));
        http.post("material/filter.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallbacks(ResultCallback4 callback) {
        // The callback passed is not checked; any call cancels pending requests and drops both
        // callbacks.
        dropCallbacks();
    }

    public void cancelRequests() {
        dropCallbacks();
    }
}
