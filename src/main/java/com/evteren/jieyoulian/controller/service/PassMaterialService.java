/*
 * Uploads a material release, with its fields as params and its pictures as files, and returns the
 * answer through one listener built from onUploadSuccess and onSaveSuccess of the screen's
 * UploadCallback. The callbacks go in through setUploadCallback and attach, and cancel or detach
 * drops the pending uploads and both callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.io.File;
import java.util.List;
import java.util.Map;

import callback.ErrorCallback2;
import callback.UploadCallback;
import http.HttpInterface;

/**
 * Sends a material release: its data and its compressed pictures.
 */
public class PassMaterialService extends BaseService<UploadCallback> {
    private final HttpInterface.Listener listener =
            reply(UploadCallback::onUploadSuccess, UploadCallback::onSaveSuccess);

    public void setUploadCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void attach(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    /**
     * In this signature tag comes before params.
     */
    public void releaseMaterial(List<File> files, String tag, Map<String, String> params) {
        http.upload("material/release.do", params, files, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void cancel() {
        dropCallbacks();
    }

    public void detach(ErrorCallback2 callback) {
        dropCallbacks();
    }
}
