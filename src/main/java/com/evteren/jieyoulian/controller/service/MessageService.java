package com.evteren.jieyoulian.controller.service;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ErrorCallback2;
import callback.MessageCallback;

/**
 * Sending the user's feedback, a text with pictures. The answer goes to the screen's
 * MessageCallback, a request that fails on the way to its ErrorCallback2.
 */
public class MessageService extends BaseService<MessageCallback> {
    public MessageService() {
        super("single");
    }

    public void setMessageCallback(MessageCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void removeErrorCallback(ErrorCallback2 errorCallback) {
        cancelRequests();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void cancelRequests() {
        dropCallbacks();
    }

    public void sendMessageBack(String token, String content, String uuid, List<File> files, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        params.put("uuid", uuid);
        http.upload("feedback/add.do", params, files, tag, reply(MessageCallback::onSuccess));
    }
}
