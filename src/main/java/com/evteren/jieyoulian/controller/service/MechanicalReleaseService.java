/*
 * Uploads a machine release, with its form fields as params and its pictures as files, to one
 * endpoint, and routes the answer through a single listener to the screen's DataCallback.
 * addCallback and addErrorCallback come before the upload, and removeErrorCallback or clear drops
 * the pending upload and both callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * Sends a machine release: its data and its compressed pictures.
 */
public class MechanicalReleaseService extends BaseService<DataCallback> {
    private final HttpInterface.Listener listener = reply(DataCallback::onRequestResult, DataCallback::onRequestError);

    public void addCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void addErrorCallback(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void submitRelease(List<File> files, Map<String, String> params, String tag) {
        http.upload("mechanical/release.do", params, files, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeErrorCallback(ErrorCallback2 callback) {
        dropCallbacks();
    }

    public void clear() {
        dropCallbacks();
    }
}
