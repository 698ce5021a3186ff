/*
 * Pairs an id with a userId, both assigned once by the constructor.
 */
package com.evteren.homepage.bean.request;

/**
 *
 * 主页项目详情
 */
public class HomeProjectDetailBody {
    private String id;
    private String userId;

    public HomeProjectDetailBody(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }
}
