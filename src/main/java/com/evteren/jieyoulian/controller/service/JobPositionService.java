/*
 * Requests the job position list with no parameters. A successful answer reaches
 * DataCallback.onRequestResult and a refused one its onRequestError. A failure on the way reaches
 * the ErrorCallback2 with a null flag.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;

import callback.DataCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * Loads the job positions, grouped by category.
 */
public class JobPositionService extends BaseService<DataCallback> {
    private final HttpInterface.Listener listener = reply(DataCallback::onRequestResult, DataCallback::onRequestError);

    public void attach(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void setDataCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void requestJobPositions(String tag) {
        http.post("job/positions.do", new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void detach(ErrorCallback2 callback) {
        // Its argument is unused; it does the same as release.
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
