package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.TokenCallback;

/**
 * Checks with the server that the stored session token is still good. The answer goes to the
 * screen's TokenCallback, a request that fails on the way to its ErrorCallback2.
 */
public class TokenService extends BaseService<TokenCallback> {
    public TokenService() {
        super("single");
    }

    public void setTokenCallback(TokenCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * The answer's result is the user's UserInfoBean.
     */
    public void checkToken(String token, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        http.post("user/checkToken.do", params, tag, reply(TokenCallback::onReturnBeanResult));
    }
}
