/*
 * Holds a phone, a code and a channel, set once in the constructor; BindPhoneBody uses the same
 * three plus an id.
 */
package com.evteren.mine.bean.request;

public class LoginRequestBody {
    private String phone;
    private String code;
    private String channel;

    public LoginRequestBody(String phone, String code, String channel) {
        this.phone = phone;
        this.code = code;
        this.channel = channel;
    }
}
