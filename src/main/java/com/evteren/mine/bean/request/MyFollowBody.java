/*
 * Wraps a single uuid set by the constructor.
 */
package com.evteren.mine.bean.request;

public class MyFollowBody {

    private String uuid;

    public MyFollowBody(String uuid) {
        this.uuid = uuid;
    }
}
