/*
 * Holds phone, uuid and code; the constructor takes phone first and uuid second, and both are
 * Strings, so a swap still compiles.
 */
package com.evteren.mine.bean.request;

public class ModifyPhoneBody {
    private String phone;
    private String uuid;
    private String code;

    public ModifyPhoneBody(String phone, String uuid, String code) {
        this.phone = phone;
        this.uuid = uuid;
        this.code = code;
    }
}
