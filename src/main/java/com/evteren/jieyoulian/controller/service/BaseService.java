package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import callback.ErrorCallback2;
import handler.ResponseHandler;
import handler.ResultCallback;
import http.HttpInterface;

/**
 * What the older version's services share: their own client (so cancelAll drops only their own
 * requests), the callback the screen registers with its ErrorCallback2, and the listeners that
 * hand an answer to the one and a request that failed on its way to the other.
 *
 * @param <C> the screen's callback
 */
abstract class BaseService<C> {
    /**
     * Hands an answer to one of the screen callback's methods.
     */
    interface Delivery<C> {
        void deliver(C callback, ReturnBean bean, String tag);
    }

    @Inject
    HttpInterface http;
    C callback;
    ErrorCallback2 errorCallback;
    private final String errorFlag;

    BaseService() {
        this(null);
    }

    /**
     * @param errorFlag the flag the error callback gets with a request that failed on its way
     */
    BaseService(String errorFlag) {
        this.errorFlag = errorFlag;
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    void dropCallbacks() {
        http.cancelAll();
        callback = null;
        errorCallback = null;
    }

    /**
     * A listener that hands every answer to the screen's callback, while it has one.
     */
    HttpInterface.Listener reply(Delivery<C> delivery) {
        return reply(delivery, delivery);
    }

    /**
     * A listener that hands a successful answer to the screen's callback by the one method and any
     * other answer by the second, while the screen has a callback.
     */
    HttpInterface.Listener reply(final Delivery<C> success, final Delivery<C> failure) {
        return new HttpInterface.Listener() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    (bean.isSuccess() ? success : failure).deliver(callback, bean, tag);
                }
            }

            @Override
            public void onError(String errorNo, String errorInfo, String tag) {
                failed(errorNo, errorInfo, tag);
            }
        };
    }

    /**
     * Hands a request that failed on its way to the screen's error callback.
     */
    void failed(String errorNo, String errorInfo, String tag) {
        if (errorCallback != null) {
            errorCallback.errorCallBack(errorNo, errorInfo, errorFlag, tag);
        }
    }

    /**
     * An error callback that hands a request that failed on its way to the screen as a failed
     * answer (to its errorCallBack if any, else its onFailure); none without a screen.
     */
    static ErrorCallback2 failedAnswers(final ResultCallback callback) {
        return callback == null ? null : (errorNo, errorInfo, flag, tag) ->
                new ResponseHandler(callback).handle(new ReturnBean(errorNo, errorInfo), tag, flag);
    }
}
