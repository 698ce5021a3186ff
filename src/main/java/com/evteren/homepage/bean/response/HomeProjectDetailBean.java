package com.evteren.homepage.bean.response;

/**
 *企业项目详情, 编辑时回显
 */
public class HomeProjectDetailBean {
    private String name;
    private String describe;
    /**
     * Kinds and counts as "val-num,val-num"; every entry holds a "-".
     */
    private String demandType;
    private String startTime;
    /**
     * 预计工期(天)
     */
    private String predict;
    private String phone;
    private int timeLimit;
    private String imgs;
    private String address;
    private String area;
    private String lat;
    private String lng;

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
