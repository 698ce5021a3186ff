/*
 * Serves two kinds of screen through one listener. Each answer goes to whichever of the
 * ResultCallback2 and DataCallback are set, with success choosing between their result and failure
 * methods. Requests that fail on the way reach only the ErrorCallback2, with a null flag. loadData
 * posts to whatever path the caller gives, with no parameters.
 */
package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;

import java.util.HashMap;

import callback.DataCallback;
import callback.ErrorCallback2;
import callback.ResultCallback2;
import http.HttpInterface;

/**
 * Loads the car type list (CarTypeActivity) and the car home page, its type icons and cars
 * (CarTypeHomeActivity).
 */
public class CarTypeService extends BaseService<ResultCallback2> {
    /**
     * A second receiver of answers, needed because the base holds only one callback;
     * cancelRequests clears it along with the base's callbacks.
     */
    private DataCallback dataCallback;

    private final HttpInterface.Listener listener = new HttpInterface.Listener() {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (callback != null) {
                if (bean.isSuccess()) {
                    callback.onReturnResult(bean, tag);
                } else {
                    callback.onReturnFailure(bean, tag);
                }
            }
            // This is checked separately from the callback above, so a screen may register either
            // or both and each gets the same answer.
            if (dataCallback != null) {
                if (bean.isSuccess()) {
                    dataCallback.onRequestResult(bean, tag);
                } else {
                    dataCallback.onRequestError(bean, tag);
                }
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            failed(errorNo, errorInfo, tag);
        }
    };

    public void setResultCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    public void addDataListener(DataCallback callback) {
        dataCallback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestCarTypes(String tag) {
        http.post("car/carTypes.do", new HashMap<String, String>(), tag, listener);
    }

    public void loadData(String url, String tag) {
        http.post(url, new HashMap<String, String>(), tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        // The argument is unused; this does the same as cancelRequests.
        cancelRequests();
    }

    public void cancelRequests() {
        dropCallbacks();
        dataCallback = null;
    }
}
