package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;

import callback.ShowListCallback;
import handler.ResponseHandler;
import handler.ResultCallback;
import http.HttpInterface;

/**
 * Loads the material show list: the material types and the materials on show.
 */
public class ShowListService {
    @Inject
    private HttpInterface http;
    private ShowListCallback showListCallback;
    private ResultCallback resultCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (showListCallback != null) {
                showListCallback.onReturnResult(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            // A failed request reaches the screen as a failed answer (its errorCallBack if any).
            if (resultCallback != null) {
                new ResponseHandler(resultCallback)
                        .handle(new ReturnBean(errorNo, errorInfo), tag, null);
            }
        }
    };

    public void setShowListCallback(ShowListCallback callback) {
        showListCallback = callback;
    }

    public void addResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public void requestShowList(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void removeResultCallback(ResultCallback callback) {
        http.cancelAll();
        showListCallback = null;
        resultCallback = null;
    }

    public void release() {
        http.cancelAll();
        showListCallback = null;
        resultCallback = null;
    }
}
