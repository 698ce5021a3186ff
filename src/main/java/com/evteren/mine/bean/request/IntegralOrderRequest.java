/*
 * Holds the trade type, pay type, pay channel and goodsId from the constructor, plus orderNum and
 * specificationId, which only setters fill; the first three share their names with the fields of
 * GetMoneyRequest.
 */
package com.evteren.mine.bean.request;

public class IntegralOrderRequest {
    /**
     * orderNum and specificationId start at 0 and stay 0 unless their setters are called, so an
     * unset value reads as 0.
     */
    private long orderNum;
    private long specificationId;
    private String tradeType;//交易类型
    private String payType;//支付类型
    private String payChannel;//支付渠道
    private long goodsId;


    public IntegralOrderRequest(String tradeType, String payType, String payChannel, long goodsId) {
        this.tradeType = tradeType;
        this.payType = payType;
        this.payChannel = payChannel;
        this.goodsId = goodsId;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public long getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(long specificationId) {
        this.specificationId = specificationId;
    }

}
