/*
 * Request body for a service search. Every value is a string set through its setter; there are no
 * getters, so the object is filled in here and never read back.
 */
package com.evteren.sever.requestbody;

/**
 * 服务搜索请求. value is the search text; the other fields are as in ServeListBody.
 */
public class SearchBody {
    private String uuid;
    private String value;
    private String address;
    private String lat;
    private String lng;
    /**
     * As in ServeListBody: "0" means lat and lng are the user's own location, "1" means a chosen
     * address without coordinates.
     */
    private String source;
    /**
     * A string, not a number, so callers convert the page number before setting it.
     */
    private String pageNo;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
