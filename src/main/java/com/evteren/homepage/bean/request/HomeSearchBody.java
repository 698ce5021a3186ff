/*
 * Body of a home-page search, filled through setters. Any setter left uncalled leaves 0 for the
 * int fields and null for the strings.
 */
package com.evteren.homepage.bean.request;

/**
 *首页搜索请求
 */
public class HomeSearchBody {
    private int type;
    private String lng;
    private String lat;
    private String content;
    private int pageNo;
    private int pageSize;
    private String area;

    public void setType(int type) {
        this.type = type;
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

    /**
     * pageNo and pageSize are sent as given; nothing here checks that they are positive.
     */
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
