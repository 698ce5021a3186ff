/*
 * Wraps a single uuid string, set only through the constructor.
 */
package com.evteren.homepage.bean.request;

/**
 *是否认证请求
 */
public class IsAuthenticationStateBody {
    private String uuid;

    public IsAuthenticationStateBody(String uuid) {
        this.uuid = uuid;
    }

}
