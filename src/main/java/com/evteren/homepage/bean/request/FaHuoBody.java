/*
 * Query parameters for a paged listing: a numeric type, location strings, free text, paging
 * numbers and an area, all set by one constructor with no checks.
 */
package com.evteren.homepage.bean.request;

/**
 *发货请求
 */
public class FaHuoBody {
    private int type;
    private String lng;
    private String lat;
    private String content;
    private int pageNo;
    private int pageSize;
    private String area;

    public FaHuoBody(int type, String lng, String lat, String content, int pageNo, int pageSize, String area) {
        this.type = type;
        this.lng = lng;
        this.lat = lat;
        this.content = content;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.area = area;
    }
}
