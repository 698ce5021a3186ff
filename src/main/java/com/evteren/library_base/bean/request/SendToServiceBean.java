/*
 * Pairs a trade id with a ScoreTradeType that is fixed at construction.
 */
package com.evteren.library_base.bean.request;

import com.evteren.library_base.bean.ScoreTradeType;

public class SendToServiceBean {

    //积分订单id
   private String tradeId;
    //积分类型
    private ScoreTradeType tradeType;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    /**
     * This is the only constructor, so tradeType must be given, and tradeId stays null until
     * setTradeId runs.
     */
    public SendToServiceBean(ScoreTradeType tradeType) {
        this.tradeType = tradeType;
    }
}
