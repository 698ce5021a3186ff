/*
 * Mutable holder for a payment: what the trade is for and how it is paid, both as ScoreTradeType,
 * plus the channel and the amount. Getters and setters pass values through unchanged.
 */
package com.evteren.library_base.bean.request;

import com.evteren.library_base.bean.ScoreTradeType;

public class PayRequest {
    private ScoreTradeType tradeType;
    private ScoreTradeType payType;     // 支付方式
    private String payChannel;          // 交易渠道
    /**
     * A string in yuan, such as "12.50". The setter stores any string, so the non-zero rule is
     * left to callers.
     */
    private String realFee;     // 真实支付金额（单位元） 非零

    public ScoreTradeType getTradeType() {
        return tradeType;
    }

    public void setTradeType(ScoreTradeType tradeType) {
        this.tradeType = tradeType;
    }

    public ScoreTradeType getPayType() {
        return payType;
    }

    public void setPayType(ScoreTradeType payType) {
        this.payType = payType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getRealFee() {
        return realFee;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }
}
