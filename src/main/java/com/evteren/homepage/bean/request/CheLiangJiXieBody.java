/*
 * Body asking for one page of vehicle and machine listings, narrowed by kind, rent state, search
 * text and area. The fields are fixed at construction and have no getters.
 */
package com.evteren.homepage.bean.request;

/**
 *车辆机械列表请求
 */
public class CheLiangJiXieBody {
    private int type;
    private String mechanicalvehicleType;
    /**
     * "0" 出租, "1" 求租, the same values PublicDetatilBody sends when publishing.
     */
    private String state;
    private String lng;
    private String lat;
    private String content;
    private int pageNo;
    private int pageSize;
    private String area;

    /**
     * Arguments follow the field order. type is the only int among the filters, while state
     * travels as a string.
     */
    public CheLiangJiXieBody(int type, String mechanicalvehicleType, String state, String lng, String lat, String content, int pageNo, int pageSize, String area) {
        this.type = type;
        this.mechanicalvehicleType = mechanicalvehicleType;
        this.state = state;
        this.lng = lng;
        this.lat = lat;
        this.content = content;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.area = area;
    }
}
