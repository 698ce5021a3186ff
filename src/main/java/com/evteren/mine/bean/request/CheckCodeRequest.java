/*
 * Pairs a CheckPhoneType constant (updatePassword or deleteAccount) with verificationCode; both
 * are set only at construction.
 */
package com.evteren.mine.bean.request;

public class CheckCodeRequest {
    private CheckPhoneType type;
    private String verificationCode;

    public CheckCodeRequest(CheckPhoneType type, String verificationCode) {
        this.type = type;
        this.verificationCode = verificationCode;
    }
}
