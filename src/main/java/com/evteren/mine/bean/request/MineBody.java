/*
 * Wraps a single uuid passed to the constructor.
 */
package com.evteren.mine.bean.request;

public class MineBody {
    private String uuid;

    public MineBody(String uuid) {
        this.uuid = uuid;
    }
}
