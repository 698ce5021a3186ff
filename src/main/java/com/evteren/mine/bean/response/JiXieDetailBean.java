package com.evteren.mine.bean.response;

import java.io.Serializable;

/**
 * A published machine or vehicle as read back for editing. Handed on with ARouter withObject, i.e.
 * as JSON, to the PublicDetatilActivity edit screen, which reads it as its own bean: the fields
 * below are what that screen shows, so they must keep these names.
 */
public class JiXieDetailBean implements Serializable {
    private String id;
    private String objType;
    private String mechanicalvehicleType;
    private String text;
    private String describe;
    private String offer;
    private String state;  // 0 出租, 1 求租
    private int timeLimit;
    private String linkman;
    private String phone;
    private String area;
    private String address;
    private String lat;
    private String lng;
    private String imgs;  // 逗号分隔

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
