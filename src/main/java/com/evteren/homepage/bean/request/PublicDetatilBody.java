/*
 * Body of a vehicle or machine listing, filled through setters before it is sent. It holds the
 * kind, the text, the description, the price offered, the rent state and valid days, the poster's
 * id, name and phone, the pictures, and the place with coordinates. Every value is a string,
 * numbers included, and an unset field stays null.
 */
package com.evteren.homepage.bean.request;

/**
 *车辆机械发布请求
 */
public class PublicDetatilBody {
    private String type;
    private String mechanicalvehicleType;
    private String text;
    private String describe;
    /**
     * offer is kept as a string, so no number format is checked here.
     */
    private String offer;
    /**
     * "0" 出租, "1" 求租.
     */
    private String state;
    /**
     * Days the listing stays valid; "0" is 长期有效.
     */
    private String timeLimit;
    private String userId;
    private String username;
    private String phone;
    private String imgs;
    private String address;
    private String area;
    private String lat;
    private String lng;

    public void setType(String type) {
        this.type = type;
    }

    public void setMechanicalvehicleType(String mechanicalvehicleType) {
        this.mechanicalvehicleType = mechanicalvehicleType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The days are passed as text, so "0" must be given as a string, not as the int 0.
     */
    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
