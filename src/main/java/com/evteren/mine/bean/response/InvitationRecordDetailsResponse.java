package com.evteren.mine.bean.response;

/**
 * One invited user with the results of their verifications: an empty realName, companyName or
 * tradenvqCheckType means that verification has not passed.
 */
public class InvitationRecordDetailsResponse {
    private String nickName;
    private String phone;
    private String createTime;
    private String realName;
    private long companyId;
    private String companyName;
    private String tradenvqCheckType;  // driver, go, oper

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRealName() {
        return realName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTradenvqCheckType() {
        return tradenvqCheckType;
    }
}
