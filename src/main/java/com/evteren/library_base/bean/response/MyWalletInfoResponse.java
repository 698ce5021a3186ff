/*
 * Holds wallet details: whether a payment password is set, the Alipay and WeChat Pay accounts, and
 * the balance and guarantee as strings. Each field has a plain getter and setter.
 */
package com.evteren.library_base.bean.response;

public class MyWalletInfoResponse {
    /**
     * Because this field is a boolean, its getter is named isPasswordStatus under the bean naming
     * convention.
     */
    private boolean passwordStatus;     // 是否设置支付密码
    private String alipayAccount;
    private String weChatPayAccount;
    /**
     * This and guarantee are strings, so callers must parse them before any arithmetic.
     */
    private String remainingSum;
    private String guarantee;

    public String getWeChatPayAccount() {
        return weChatPayAccount;
    }

    public void setWeChatPayAccount(String weChatPayAccount) {
        this.weChatPayAccount = weChatPayAccount;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public boolean isPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(boolean passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public String getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(String remainingSum) {
        this.remainingSum = remainingSum;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }
}
