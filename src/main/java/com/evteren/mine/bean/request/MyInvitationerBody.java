/*
 * Holds a uuid and a phone, both set once in the constructor.
 */
package com.evteren.mine.bean.request;

public class MyInvitationerBody {
    private String uuid;
    private String phone;

    public MyInvitationerBody(String uuid, String phone) {
        this.uuid = uuid;
        this.phone = phone;
    }
}
