/*
 * Holds an int id, a phone, a code and a channel, set once by the constructor in that argument
 * order, with no accessors.
 */
package com.evteren.mine.bean.request;

public class BindPhoneBody {
    private int id;
    private String phone;
    private String code;
    private String channel;

    public BindPhoneBody(int id, String phone, String code, String channel) {
        this.id = id;
        this.phone = phone;
        this.code = code;
        this.channel = channel;
    }
}
