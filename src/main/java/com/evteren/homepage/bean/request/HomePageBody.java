package com.evteren.homepage.bean.request;

/**
 *首页信息请求
 */
public class HomePageBody {
    /**
     * Empty coordinates are sent when a picked city differs from the located one; address is "省-市-区".
     */
    private String lng;
    private String lat;
    private String address;

    public HomePageBody(String lng, String lat, String address) {
        this.lng = lng;
        this.lat = lat;
        this.address = address;
    }
}
