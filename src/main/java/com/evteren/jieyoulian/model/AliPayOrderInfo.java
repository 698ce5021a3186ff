/*
 * Holds an Alipay order as two strings, orderStr and outTradeNo, with plain getters and setters;
 * parceling is inherited from BaseBean, which carries only requestCode.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述    阿里支付订单
 */
public class AliPayOrderInfo extends BaseBean {
    private String orderStr;
    private String outTradeNo;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
