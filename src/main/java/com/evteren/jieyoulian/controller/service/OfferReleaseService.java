package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.Collections;

import callback.ErrorCallback2;
import callback.OfferReleaseCallback;
import http.HttpInterface;

/**
 * Releasing a company's job offer or a person's job wanted, each sent as the JSON text of its form
 * under "data". Answers go to the screen's OfferReleaseCallback, requests that fail on the way to
 * its ErrorCallback2.
 */
public class OfferReleaseService {
    @Inject
    private HttpInterface http;
    private OfferReleaseCallback callback;
    private ErrorCallback2 errorCallback;

    public void setOfferReleaseCallback(OfferReleaseCallback callback) {
        this.callback = callback;
    }

    public void attach(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void detach(ErrorCallback2 errorCallback) {
        cancelRequests();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void cancelRequests() {
        http.cancelAll();
        callback = null;
        errorCallback = null;
    }

    public void releaseCompanyOffer(String json, String tag) {
        http.post("job/releaseCompany.do", Collections.singletonMap("data", json), tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onReturnBeanResultE(bean, tag);
                }
            }
        });
    }

    public void releasePersonalOffer(String json, String tag) {
        http.post("job/releasePersonal.do", Collections.singletonMap("data", json), tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onReturnBeanResultF(bean, tag);
                }
            }
        });
    }

    /**
     * Hands a request that failed on its way to the screen's error callback.
     */
    private abstract class Reply implements HttpInterface.Listener {
        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, "single", tag);
            }
        }
    }
}
