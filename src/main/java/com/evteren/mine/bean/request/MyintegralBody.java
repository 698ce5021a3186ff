/*
 * Holds uuid, pageNo and pageSize, all as strings; the constructor takes them in that order, and
 * page values are text rather than ints.
 */
package com.evteren.mine.bean.request;

public class MyintegralBody {
    
    private String uuid;
    private String pageNo;
    private String pageSize;

    public MyintegralBody(String uuid, String pageNo, String pageSize) {
        this.uuid = uuid;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
