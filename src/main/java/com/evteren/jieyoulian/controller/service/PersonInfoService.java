package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.PersonInfoCallback;
import http.HttpInterface;

/**
 * Changing the user's phone number (with an SMS code sent to the new one) and nickname. Answers go
 * to the screen's PersonInfoCallback, requests that fail on the way to its ErrorCallback2.
 */
public class PersonInfoService {
    @Inject
    private HttpInterface http;
    private PersonInfoCallback callback;
    private ErrorCallback2 errorCallback;

    public void setPersonInfoCallback(PersonInfoCallback callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void removeCallback(ErrorCallback2 errorCallback) {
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

    public void changePhone(String uuid, String phone, String msgId, String code, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("phone", phone);
        params.put("msg_id", msgId);
        params.put("code", code);
        http.post("user/changePhone.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onPersonInfoResult(bean, tag);
                }
            }
        });
    }

    public void updateNickName(String uuid, String nickname, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("nickname", nickname);
        http.post("user/updateNickname.do", params, tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onNickNameResult(bean, tag);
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
