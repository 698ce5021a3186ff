/*
 * Holds two string results, failure and succeed, each read and written through a plain getter and
 * setter with no checks or conversion.
 */
package com.evteren.addressbook.bean.response;

public class AddFriendGroupBean {
    private String failure;
    private String succeed;

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public String getSucceed() {
        return succeed;
    }

    public void setSucceed(String succeed) {
        this.succeed = succeed;
    }
}
