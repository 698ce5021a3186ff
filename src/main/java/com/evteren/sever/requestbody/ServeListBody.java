package com.evteren.sever.requestbody;

/**
 * 服务列表请求. type is the shop type label; source "0" means lat/lng are the user's own
 * location, "1" that the list is for a chosen address without coordinates. Paging values stay
 * strings.
 */
public class ServeListBody {
    private String uuid;
    private String type;
    private String address;
    private String lat;
    private String lng;
    private String source;
    private String pageNo;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(String type) {
        this.type = type;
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
