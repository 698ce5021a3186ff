/*
 * Mutable holder for paying a work order: the password, the order id and its OrderWorkType, the
 * channel, the pay method, and ids of a linked guarantee deposit or project fund. Each field has a
 * getter and setter that pass the value through unchanged, with no check for null or format.
 */
package com.evteren.library_base.bean.request;

import com.evteren.library_base.bean.OrderWorkType;
import com.evteren.library_base.bean.ScoreTradeType;

public class OrderPayRequest {
    /**
     * Kept exactly as the setter receives it, since nothing here transforms it.
     */
    private String password;
    private String workId;      // 工单ID
    private OrderWorkType workType;    // 工单类型
    private String payChannel;  // 交易渠道
    /**
     * Reuses ScoreTradeType, whose wxpay, alipay and account constants name the pay methods.
     */
    private ScoreTradeType payType;     // 支付方式
    /**
     * This and projectFunds hold ids as strings, not amounts.
     */
    private String guarantee;     // 关联的保证金id
    private String projectFunds;     // 关联的项目公金id

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public OrderWorkType getWorkType() {
        return workType;
    }

    public void setWorkType(OrderWorkType workType) {
        this.workType = workType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public ScoreTradeType getPayType() {
        return payType;
    }

    public void setPayType(ScoreTradeType payType) {
        this.payType = payType;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getProjectFunds() {
        return projectFunds;
    }

    public void setProjectFunds(String projectFunds) {
        this.projectFunds = projectFunds;
    }
}
