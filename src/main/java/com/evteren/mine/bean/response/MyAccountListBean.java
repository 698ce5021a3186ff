package com.evteren.mine.bean.response;

/**
 * A bound cash-out account. accountType "alipayLogonId" is an Alipay account (account and
 * accountName shown); the WeChat types show bindNickname. select is only the screen's selection
 * flag.
 */
public class MyAccountListBean {
    private long id;
    private String accountType;
    private String account;
    private String accountName;
    private String bindNickname;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getId() {
        return id;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBindNickname() {
        return bindNickname;
    }
}
