package com.evteren.mine.bean.response;

import java.io.Serializable;

/**
 * A published company project (发货) as read back for editing. Handed on with ARouter withObject,
 * i.e. as JSON, to the FaHuoPublishActivity edit screen, which reads it as its own bean: the
 * fields below are what that screen shows, so they must keep these names.
 */
public class HomeProjectDetailBean implements Serializable {
    private String id;
    private String name;
    private String describe;
    private String demandType;  // 逗号分隔
    private String area;
    private String address;
    private String lat;
    private String lng;
    private String startTime;
    private String predict;
    private String username;
    private String phone;
    private int timeLimit;
    private String imgs;  // 逗号分隔

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDemandType() {
        return demandType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPredict() {
        return predict;
    }

    public String getUsername() {
        return username;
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

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
