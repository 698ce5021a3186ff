/*
 * Mutable result holding a trade name, two int counts, a ScoreTradeType and a SignState, each
 * exposed by a plain getter and setter.
 */
package com.evteren.homepage.bean.response;

import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.SignState;

/**
 *签到返回
 */
public class SignBean {
    private String tradeName;
    /**
     * total and sumTotal are independent ints; nothing here derives one from the other, and both
     * default to 0.
     */
    private int total;
    private ScoreTradeType tradeType;
    /**
     * The field is named getStatus, so its accessors become getGetStatus and setGetStatus.
     */
    private SignState getStatus;
    private int sumTotal;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ScoreTradeType getTradeType() {
        return tradeType;
    }

    public void setTradeType(ScoreTradeType tradeType) {
        this.tradeType = tradeType;
    }

    public SignState getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(SignState getStatus) {
        this.getStatus = getStatus;
    }

    public int getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(int sumTotal) {
        this.sumTotal = sumTotal;
    }
}
