/*
 * Pairs an id with a userId for a detail request, both fixed at construction.
 */
package com.evteren.homepage.bean.request;

/**
 *接或详情请求
 */
public class ConpanyJieHuoDetailBody {
    private String id;
    private String userId;

    public ConpanyJieHuoDetailBody(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }
}
