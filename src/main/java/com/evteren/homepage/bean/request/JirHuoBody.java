/*
 * Has exactly the fields, types and constructor argument order of FaHuoBody, so both can be built
 * from the same values; nothing is validated.
 */
package com.evteren.homepage.bean.request;

/**
 *接或请求
 */
public class JirHuoBody {
    private int type;
    private String lng;
    private String lat;
    private String content;
    private int pageNo;
    private int pageSize;
    private String area;

    public JirHuoBody(int type, String lng, String lat, String content, int pageNo, int pageSize, String area) {
        this.type = type;
        this.lng = lng;
        this.lat = lat;
        this.content = content;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.area = area;
    }
}
