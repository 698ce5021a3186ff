/*
 * Carries just a uuid, assigned once when constructed.
 */
package com.evteren.homepage.bean.request;

/**
 *签到请求
 */
public class SignBody {
    private String uuid;

    public SignBody(String uuid) {
        this.uuid = uuid;
    }

}
