/*
 * Uploads a car release, its fields and picture files, in one request through the inherited
 * client. The answer goes to ReleaseCallback.onReturnResult on success or onReturnFailure
 * otherwise. A failure on the way goes to the ErrorCallback2 with a null flag.
 */
package com.evteren.jieyoulian.controller.service;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ReleaseCallback;
import http.HttpInterface;

/**
 * Sends a car release: its data and its compressed pictures.
 */
public class CarReleaseService extends BaseService<ReleaseCallback> {
    private final HttpInterface.Listener listener =
            reply(ReleaseCallback::onReturnResult, ReleaseCallback::onReturnFailure);

    public void registerCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    public void registerErrorCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void upload(List<File> files, Map<String, String> params, String tag) {
        http.upload("car/release.do", params, files, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void cancelRequests() {
        dropCallbacks();
    }

    /**
     * Ignores its argument and, like cancelRequests, cancels pending uploads and drops both
     * callbacks.
     */
    public void unregisterErrorCallback(ErrorCallback2 callback) {
        dropCallbacks();
    }
}
