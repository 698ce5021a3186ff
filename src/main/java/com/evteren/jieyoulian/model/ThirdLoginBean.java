package com.evteren.jieyoulian.model;

/**
 * The answer to a QQ/WeChat sign-in: binding "1" when the account has no phone bound yet, with the
 * uuid the phone is to be bound to.
 */
public class ThirdLoginBean {
    private String binding;
    private String uuid;

    public String getBinding() {
        return binding;
    }

    public String getUuid() {
        return uuid;
    }
}
