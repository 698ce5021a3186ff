/*
 * Body for one page of the team list, filtered by content. Its fields are set only in the
 * constructor, and nothing here reads them back.
 */
package com.evteren.homepage.bean.request;

/**
 *车队列表请求
 */
public class CarTeamBody {
    private String content;
    private int pageNo;
    private int pageSize;
    /**
     * Team category; the callers always send "0".
     */
    private String type;

    public CarTeamBody(String content, int pageNo, int pageSize, String type) {
        this.content = content;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
    }
}
