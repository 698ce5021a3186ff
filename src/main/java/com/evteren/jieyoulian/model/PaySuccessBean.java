package com.evteren.jieyoulian.model;

/**
 * The server's confirmation of a paid recharge: the user's points after it.
 */
public class PaySuccessBean {
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
