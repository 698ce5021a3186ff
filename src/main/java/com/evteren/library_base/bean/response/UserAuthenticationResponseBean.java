/*
 * Gson target for the signed-in user. The three verification states are CheckStatus constants and
 * the VIP flag is a YesOrNo, so callers compare enum values rather than numbers or text. Points
 * and credit sit in the nested UserAccount.
 */
package com.evteren.library_base.bean.response;

import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.YesOrNo;

/**
 * The signed-in user: profile, verification states, VIP flag and account.
 */
public class UserAuthenticationResponseBean {
    private String username;
    private String nickName;
    private String phone;
    private String headPic;
    private String myUrl;  // 邀请链接
    /**
     * Gson leaves an enum field null when the key is missing or its value names no constant, so
     * check for null before switching on these.
     */
    private CheckStatus isPersonal;  // 个人认证
    private CheckStatus isTradenv;  // 行业认证
    private CheckStatus isCompany;  // 企业认证
    private YesOrNo isVip;
    /**
     * This is the firm's credit, separate from UserAccount.credit.
     */
    private int companyCredit;
    private int infoCount;  // 未读关注数
    /**
     * Null when the server omits it, so check before calling getIntegral or getCredit.
     */
    private UserAccount userAccount;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public CheckStatus getIsPersonal() {
        return isPersonal;
    }

    public CheckStatus getIsTradenv() {
        return isTradenv;
    }

    public CheckStatus getIsCompany() {
        return isCompany;
    }

    public YesOrNo getIsVip() {
        return isVip;
    }

    public int getCompanyCredit() {
        return companyCredit;
    }

    public int getInfoCount() {
        return infoCount;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    /**
     * The user's account: points and credit score.
     */
    public static class UserAccount {
        private int integral;  // 积分
        private int credit;  // 信用分

        public int getIntegral() {
            return integral;
        }

        public int getCredit() {
            return credit;
        }
    }
}
