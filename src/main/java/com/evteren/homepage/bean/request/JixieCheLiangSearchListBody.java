/*
 * Body of a search over vehicle and machine listings, filled through setters. It matches
 * CheLiangJiXieBody but has no state, and its type is a string rather than an int.
 */
package com.evteren.homepage.bean.request;

/**
 *车辆机械搜索列表请求
 */
public class JixieCheLiangSearchListBody {
    private String type;
    private String mechanicalvehicleType;
    private String lng;
    private String lat;
    private String content;
    /**
     * The paging fields are ints; if unset, they go out as 0.
     */
    private int pageNo;
    private int pageSize;
    private String area;

    public void setType(String type) {
        this.type = type;
    }

    public void setMechanicalvehicleType(String mechanicalvehicleType) {
        this.mechanicalvehicleType = mechanicalvehicleType;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
