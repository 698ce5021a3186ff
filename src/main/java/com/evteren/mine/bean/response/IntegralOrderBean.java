package com.evteren.mine.bean.response;

/**
 * The points order created for a goods item; it is handed to the order screen as JSON.
 */
public class IntegralOrderBean {
    private int orderId;
    private int orderNum;
    private String goodsName;
    private String goodsImages;
    private String specificationName;
    private int realFee;  // 所需积分
    private boolean resultStatus;
    private int integral;  // 剩余积分

    public int getOrderId() {
        return orderId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImages() {
        return goodsImages;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public int getRealFee() {
        return realFee;
    }

    public boolean isResultStatus() {
        return resultStatus;
    }

    public int getIntegral() {
        return integral;
    }
}
