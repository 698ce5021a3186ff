package com.evteren.jieyoulian.controller.service;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ErrorCallback;
import callback.ErrorCallback2;

/**
 * Sending a person's (identity card) or a company's (licence and logo) authentication with its
 * pictures. Answers go to the screen's ErrorCallback, requests that fail on the way to its
 * ErrorCallback2.
 */
public class AuthenticationService extends BaseService<ErrorCallback> {
    public AuthenticationService() {
        super("single");
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    public void attach(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void detach(ErrorCallback2 errorCallback) {
        cancelAll();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void cancelAll() {
        dropCallbacks();
    }

    /**
     * Sends the screen's fields with the pictures of the identity card.
     */
    public void submitPersonalAuthentication(List<File> files, Map<String, String> params, String tag) {
        http.upload("userAuthentic/addToPerson.do", params, files, tag, reply(ErrorCallback::onReturnError));
    }

    /**
     * Sends a company's authentication to the given path, with its licence and logo pictures.
     */
    public void submitCompanyAuthentication(String uuid, String companyName, String registerNumber, String legalName,
                                            String legalCard, String principalName, String principalPhone, String scale,
                                            List<File> files, String establishTime, String capital, String introduction,
                                            String detailAddress, String address, String path, String tag) {
        http.upload(path, companyParams(uuid, companyName, registerNumber, legalName, legalCard, principalName,
                principalPhone, scale, establishTime, capital, introduction, detailAddress, address), files, tag,
                reply(ErrorCallback::onReturnError));
    }

    /**
     * A company's authentication fields, named as the server's CompanyInfoBean names them.
     */
    static Map<String, String> companyParams(String uuid, String companyName, String registerNumber, String legalName,
                                             String legalCard, String principalName, String principalPhone, String scale,
                                             String establishTime, String capital, String introduction,
                                             String detailAddress, String address) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("enterprise_name", companyName);
        params.put("enterprise_registered_number", registerNumber);
        params.put("name", legalName);
        params.put("card_id", legalCard);
        params.put("functionary_name", principalName);
        params.put("functionary_phone", principalPhone);
        params.put("enterprise_scale", scale);
        params.put("establishmentTime", establishTime);
        params.put("capital", capital);
        params.put("enterprise_synopsis", introduction);
        params.put("enterprise_detail", detailAddress);
        params.put("enterprise_address", address);
        return params;
    }
}
