package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.PersonInfoCallback;

/**
 * Changing the user's phone number (with an SMS code sent to the new one) and nickname. Answers go
 * to the screen's PersonInfoCallback, requests that fail on the way to its ErrorCallback2.
 */
public class PersonInfoService extends BaseService<PersonInfoCallback> {
    public PersonInfoService() {
        super("single");
    }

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
        dropCallbacks();
    }

    public void changePhone(String uuid, String phone, String msgId, String code, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("phone", phone);
        params.put("msg_id", msgId);
        params.put("code", code);
        http.post("user/changePhone.do", params, tag, reply(PersonInfoCallback::onPersonInfoResult));
    }

    public void updateNickName(String uuid, String nickname, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("nickname", nickname);
        http.post("user/updateNickname.do", params, tag, reply(PersonInfoCallback::onNickNameResult));
    }
}
