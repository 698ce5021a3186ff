/*
 * Holds userId and type, plus paging as int pageNo and pageSize; the constructor fixes all of them
 * in that order.
 */
package com.evteren.mine.bean.request;

public class MyPublishBody {
    private String userId;
    private String type;
    private int pageNo;
    private int pageSize;

    public MyPublishBody(String userId, String type, int pageNo, int pageSize) {
        this.userId = userId;
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
