/*
 * Holds a single wxpay string through a plain getter and setter; it is null until set.
 */
package com.evteren.mine.bean.response;

public class GetMoneyBean {

    private String wxpay;

    public String getWxpay() {
        return wxpay;
    }

    public void setWxpay(String wxpay) {
        this.wxpay = wxpay;
    }
}
