/*
 * Withdrawal request: the constructor fixes the trade type, pay type, pay channel, amount and
 * password, while datas is the only field with a setter and stays null until it is set.
 */
package com.evteren.mine.bean.request;

public class GetMoneyRequest {
    private String tradeType;//交易类型
    private String payType;//支付类型
    private String payChannel;//支付渠道
    /**
     * realFee is a String, so the amount keeps whatever text form the caller supplies.
     */
    private String realFee;//提现金额
    private String password;//登录密码
    private String datas;//提现账号id(userCashOutId)

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public GetMoneyRequest(String tradeType, String payType, String payChannel, String realFee, String password) {
        this.tradeType = tradeType;
        this.payType = payType;
        this.payChannel = payChannel;
        this.realFee = realFee;
        this.password = password;
    }

    /**
     * Data wraps a single long userCashOutId with no accessor; the outer class declares no field
     * of this type.
     */
    public static class Data {
        private long userCashOutId;

        public Data(long userCashOutId) {
            this.userCashOutId = userCashOutId;
        }
    }
}
