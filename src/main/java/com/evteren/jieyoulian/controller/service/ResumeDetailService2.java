/*
 * Posts resume/detail.do with the user's uuid and the other person's pid, and passes the answer
 * through one listener to dispatchReturn of the screen's ResumeDetailListener. Both callbacks are
 * set before loading, and unregister or cancelRequests drops the pending requests and callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import dz.ResumeDetailListener;
import http.HttpInterface;

/**
 * Loads another person's resume for the user.
 */
public class ResumeDetailService2 extends BaseService<ResumeDetailListener> {
    private final HttpInterface.Listener listener = reply(ResumeDetailListener::dispatchReturn);

    public void setListener(ResumeDetailListener callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void loadResumeDetail(String uuid, String pid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("pid", pid);
        http.post("resume/detail.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        // The passed callback is not compared, so any call clears everything.
        dropCallbacks();
    }

    public void cancelRequests() {
        dropCallbacks();
    }
}
