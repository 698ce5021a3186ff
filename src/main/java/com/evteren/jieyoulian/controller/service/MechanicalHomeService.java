/*
 * Posts a home-page request, with no parameters, to a URL the caller picks, and hands the answer
 * through one listener to the screen's ListResultCallback. The callbacks are set before the
 * request, and removeCallback or release drops the pending requests and both callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;

import callback.ErrorCallback2;
import callback.ListResultCallback;
import http.HttpInterface;

/**
 * Loads the machine home page.
 */
public class MechanicalHomeService extends BaseService<ListResultCallback> {
    private final HttpInterface.Listener listener = reply(ListResultCallback::onReturnBean);

    public void addListResultCallback(ListResultCallback callback) {
        this.callback = callback;
    }

    public void addCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestHomeData(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeCallback(ErrorCallback2 callback) {
        // The argument is never looked at, so any callback passed here clears everything.
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
