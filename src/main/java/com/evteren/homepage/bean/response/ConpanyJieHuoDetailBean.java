package com.evteren.homepage.bean.response;

/**
 *企业接活详情, 编辑时回显
 */
public class ConpanyJieHuoDetailBean {
    private String enterpriseName;
    private String scope;
    /**
     * Kinds and counts as "val-num,val-num".
     */
    private String demandType;
    private String describe;
    private String phone;
    /**
     * Days valid; 0 is 长期有效.
     */
    private int timeLimit;
    private String imgs;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getScope() {
        return scope;
    }

    public String getDemandType() {
        return demandType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPhone() {
        return phone;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getImgs() {
        return imgs;
    }
}
