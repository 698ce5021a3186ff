package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;

import callback.ShowListCallback;
import handler.ResultCallback;
import http.HttpInterface;

/**
 * Loads the material show list: the material types and the materials on show.
 */
public class ShowListService extends BaseService<ShowListCallback> {
    private final HttpInterface.Listener listener = reply(ShowListCallback::onReturnResult);

    public void setShowListCallback(ShowListCallback callback) {
        this.callback = callback;
    }

    /**
     * A failed request reaches this screen as a failed answer (its errorCallBack if any).
     */
    public void addResultCallback(ResultCallback callback) {
        errorCallback = failedAnswers(callback);
    }

    public void requestShowList(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeResultCallback(ResultCallback callback) {
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
