package com.evteren.mine.bean.response;

import java.io.Serializable;

/**
 * A published team as read back for editing. Handed on with ARouter withObject, i.e. as JSON, to
 * the PublicTeammachineryActivity edit screen, which reads it as its own bean: the fields below
 * are what that screen shows, so they must keep these names.
 */
public class CarTeamDetailBean implements Serializable {
    private String id;
    private String name;
    private String describe;
    private String scope;
    private String demandType;  // 逗号分隔
    private String linkman;
    private String phone;
    private int timeLimit;
    private String imgs;  // 逗号分隔

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getLinkman() {
        return linkman;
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
