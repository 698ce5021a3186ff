package com.evteren.jieyoulian.controller.service;

import java.util.Collections;

import callback.ErrorCallback2;
import callback.OfferReleaseCallback;

/**
 * Releasing a company's job offer or a person's job wanted, each sent as the JSON text of its form
 * under "data". Answers go to the screen's OfferReleaseCallback, requests that fail on the way to
 * its ErrorCallback2.
 */
public class OfferReleaseService extends BaseService<OfferReleaseCallback> {
    public OfferReleaseService() {
        super("single");
    }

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
        dropCallbacks();
    }

    public void releaseCompanyOffer(String json, String tag) {
        http.post("job/releaseCompany.do", Collections.singletonMap("data", json), tag,
                reply(OfferReleaseCallback::onReturnBeanResultE));
    }

    public void releasePersonalOffer(String json, String tag) {
        http.post("job/releasePersonal.do", Collections.singletonMap("data", json), tag,
                reply(OfferReleaseCallback::onReturnBeanResultF));
    }
}
