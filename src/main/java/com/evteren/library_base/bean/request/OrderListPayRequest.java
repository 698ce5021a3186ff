package com.evteren.library_base.bean.request;

import com.evteren.library_base.bean.ScoreTradeType;

/**
 * Pays a work order: id of the order, payType how (alipay, wxpay, account), password for the wallet.
 */
public class OrderListPayRequest {
    private long id;
    private ScoreTradeType payType;
    private String payChannel;
    private String password;

    public void setId(long id) {
        this.id = id;
    }

    public void setPayType(ScoreTradeType payType) {
        this.payType = payType;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
