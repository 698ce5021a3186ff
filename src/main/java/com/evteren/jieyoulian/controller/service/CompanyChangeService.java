package com.evteren.jieyoulian.controller.service;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ChangeCallback;
import callback.ErrorCallback2;
import http.HttpInterface;

/**
 * A company's authentication on record and its changes. A successful answer goes to the screen's
 * ChangeCallback.onReturnSuccess, a refused one to its onReturnFail, and a request that fails on
 * the way to its ErrorCallback2.
 */
public class CompanyChangeService extends BaseService<ChangeCallback> {
    public CompanyChangeService() {
        super("single");
    }

    public void setChangeCallback(ChangeCallback callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void unregister(ErrorCallback2 errorCallback) {
        cancelAll();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void cancelAll() {
        dropCallbacks();
    }

    /**
     * The answer's result is the CompanyInfoBean of the user's authentication of the given type.
     */
    public void getCompanyInfo(String uuid, String type, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("type", type);
        http.post("userAuthentic/getCompanyInfo.do", params, tag, reply());
    }

    /**
     * Sends the changed authentication to the given path, with its licence and logo pictures.
     */
    public void updateAuthentication(String uuid, String companyName, String registerNumber, String legalName,
                                     String legalCard, String principalName, String principalPhone, String scale,
                                     List<File> files, String establishTime, String capital, String introduction,
                                     String detailAddress, String address, String path, String tag) {
        http.upload(path, AuthenticationService.companyParams(uuid, companyName, registerNumber, legalName, legalCard,
                principalName, principalPhone, scale, establishTime, capital, introduction, detailAddress, address),
                files, tag, reply());
    }

    private HttpInterface.Listener reply() {
        return reply(ChangeCallback::onReturnSuccess, ChangeCallback::onReturnFail);
    }
}
