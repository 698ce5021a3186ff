/*
 * Body of a company project post, filled in through setters before it is sent. It carries the
 * project's name, start time, estimate, needed kinds and counts, contact details, time limit,
 * description, pictures, and the place with coordinates. There are no getters, so nothing in the
 * class reads the values back, and an unset field stays null.
 */
package com.evteren.homepage.bean.request;

/**
 *企业项目发布请求
 */
public class FaHuoPublishBody {
    private String type;
    private String name;
    private String startTime;
    private String predict;
    /**
     * Chosen kinds and counts as "val-num,val-num".
     */
    private String demand;
    private String userId;
    private String username;
    private String phone;
    private String timeLimit;
    private String describe;
    /**
     * Comma-joined image URLs.
     */
    private String imgs;
    private String address;
    private String area;
    private String lat;
    /**
     * Latitude and longitude travel as strings, as in the other request bodies here.
     */
    private String lng;

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPredict(String predict) {
        this.predict = predict;
    }

    /**
     * Stores the joined string as given; the class does not check the val-num format.
     */
    public void setDemand(String demand) {
        this.demand = demand;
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

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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
