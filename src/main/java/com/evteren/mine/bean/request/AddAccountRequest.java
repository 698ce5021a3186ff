/*
 * Holds a cash-out account's type and account number, which the constructor fixes, plus an
 * optional account name, bind avatar and bind nickname that are set later through setters.
 */
package com.evteren.mine.bean.request;

public class AddAccountRequest {
    private UserCashOutAccountType accountType;//账户类型
    private String account;//提现账号
    private String accountName;//账户名称
    private String bindHeadPortrait;//绑定头像
    private String bindNickname;//绑定昵称

    /**
     *
     * @param type 账户类型
     * @param account 账号
     */
    public AddAccountRequest(UserCashOutAccountType type, String account) {
        this.accountType = type;
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBindHeadPortrait() {
        return bindHeadPortrait;
    }

    public void setBindHeadPortrait(String bindHeadPortrait) {
        this.bindHeadPortrait = bindHeadPortrait;
    }

    public String getBindNickname() {
        return bindNickname;
    }

    public void setBindNickname(String bindNickname) {
        this.bindNickname = bindNickname;
    }
}
