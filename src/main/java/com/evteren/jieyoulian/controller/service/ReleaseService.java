/*
 * Lists the user's releases and runs an action, such as a refresh, on one of them. Both kinds of
 * request share one listener that reports to onReturnResult and onReturnFailure of the screen's
 * ReleaseCallback. Set both callbacks before requesting, and use unregister or release to drop the
 * pending requests and callbacks.
 */
package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ReleaseCallback;
import http.HttpInterface;

/**
 * Loads the user's releases and refreshes or deletes one of them.
 */
public class ReleaseService extends BaseService<ReleaseCallback> {
    private final HttpInterface.Listener listener =
            reply(ReleaseCallback::onReturnResult, ReleaseCallback::onReturnFailure);

    public void setReleaseCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void queryReleaseList(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("release/myRelease.do", params, tag, listener);
    }

    /**
     * @param action the action's path under release/, such as "insertRefresh.do"
     */
    public void requestAction(String uuid, String releaseUuid, String id, String action,
            String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("release_uuid", releaseUuid);
        params.put("id", id);
        // The action is appended as given, so "insertRefresh.do" posts to
        // release/insertRefresh.do. The list answer and every action answer arrive at the same
        // listener.
        http.post("release/" + action, params, tag, listener);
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
