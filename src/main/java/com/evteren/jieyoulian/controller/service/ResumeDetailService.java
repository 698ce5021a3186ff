/*
 * Loads the user's resume and deletes a work experience from it. Both requests share one listener
 * that reports to onReturnResult and onSecondaryResult of the screen's ResumeCallback. The
 * callbacks are set first, and unregister or release drops the pending requests and callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ResumeCallback;
import http.HttpInterface;

/**
 * Loads the user's resume and deletes one of its work experiences.
 */
public class ResumeDetailService extends BaseService<ResumeCallback> {
    private final HttpInterface.Listener listener =
            reply(ResumeCallback::onReturnResult, ResumeCallback::onSecondaryResult);

    public void setResumeCallback(ResumeCallback callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void getResumeDetail(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        // Only uuid is sent here. ResumeDetailService2 posts to the same endpoint with a pid added
        // to load another person's resume.
        params.put("uuid", uuid);
        http.post("resume/detail.do", params, tag, listener);
    }

    public void deleteWorkExperience(String uuid, String undergoId, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("undergo_id", undergoId);
        http.post("resume/deleteWorkExperience.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
