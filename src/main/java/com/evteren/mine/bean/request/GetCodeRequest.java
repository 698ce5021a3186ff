/*
 * Pairs a CheckPhoneType with a phone number, both fixed at construction; CheckCodeRequest uses
 * the same type field.
 */
package com.evteren.mine.bean.request;

public class GetCodeRequest {
    private CheckPhoneType type;
    private String phone;

    public GetCodeRequest(CheckPhoneType type, String phone) {
        this.type = type;
        this.phone = phone;
    }
}
