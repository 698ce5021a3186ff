package com.evteren.homepage.bean.response;

/**
 *车辆机械详情, 编辑时回显
 */
public class JiXieDetailBean {
    private String id;
    private String objType;
    private String mechanicalvehicleType;
    private String text;
    private String describe;
    private String offer;
    /**
     * "0" 出租, "1" 求租.
     */
    private String state;
    /**
     * Days valid; 0 is 长期有效 (出租 only).
     */
    private int timeLimit;
    private String linkman;
    private String phone;
    private String imgs;
    private String address;
    private String area;
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public String getObjType() {
        return objType;
    }

    public String getMechanicalvehicleType() {
        return mechanicalvehicleType;
    }

    public String getText() {
        return text;
    }

    public String getDescribe() {
        return describe;
    }

    public String getOffer() {
        return offer;
    }

    public String getState() {
        return state;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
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
