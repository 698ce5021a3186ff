package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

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
public class CompanyChangeService {
    @Inject
    private HttpInterface http;
    private ChangeCallback callback;
    private ErrorCallback2 errorCallback;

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
        http.cancelAll();
        callback = null;
        errorCallback = null;
    }

    /**
     * The answer's result is the CompanyInfoBean of the user's authentication of the given type.
     */
    public void getCompanyInfo(String uuid, String type, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("type", type);
        http.post("userAuthentic/getCompanyInfo.do", params, tag, new Reply());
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
                files, tag, new Reply());
    }

    private class Reply implements HttpInterface.Listener {
        @Override
        public void onResult(ReturnBean bean, String tag) {
            if (callback == null) {
                return;
            }
            if (bean.isSuccess()) {
                callback.onReturnSuccess(bean, tag);
            } else {
                callback.onReturnFail(bean, tag);
            }
        }

        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, "single", tag);
            }
        }
    }
}
