package com.evteren.mine.bean.request;

/**
 * Sets the payment password. oldPassword is sent only when an existing password is changed.
 */
public class SetPSDRequest {
    private String password;
    private String oldPassword;

    public SetPSDRequest(String password) {
        this.password = password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
