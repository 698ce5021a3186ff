package com.evteren.mine.bean.response;

import java.io.Serializable;

/**
 * A published company job offer (接活) as read back for editing. Handed on with ARouter withObject,
 * i.e. as JSON, to the JieHuoPublishActivity edit screen, which reads it as its own bean: the
 * fields below are what that screen shows, so they must keep these names.
 */
public class ConpanyJieHuoDetailBean implements Serializable {
    private String id;
    private String enterpriseName;
    private String describe;
    private String scope;
    private String demandType;  // 逗号分隔
    private String phone;
    private int timeLimit;
    private String imgs;  // 逗号分隔

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "ConpanyJieHuoDetailBean{id=" + id + ", enterpriseName=" + enterpriseName + ", demandType=" + demandType + "}";
    }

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
