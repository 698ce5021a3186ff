/*
 * Wraps a UserCashOutAccountType, the same type used by the accountType field of
 * AddAccountRequest.
 */
package com.evteren.mine.bean.request;

public class MyAccountListRequest {
    private UserCashOutAccountType accountType;

    public MyAccountListRequest(UserCashOutAccountType accountType) {
        this.accountType = accountType;
    }
}
