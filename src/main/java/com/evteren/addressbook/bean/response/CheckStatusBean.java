/*
 * Pairs a CheckStatus value with a free-text reason. Both fields start null, and the accessors
 * store and return them unchanged.
 */
package com.evteren.addressbook.bean.response;

import com.evteren.library_base.bean.CheckStatus;

public class CheckStatusBean {

    private String reason;
    private CheckStatus status;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public CheckStatus getStatus() {
        return status;
    }

    public void setStatus(CheckStatus status) {
        this.status = status;
    }
}
