/*
 * Holds uuid, pageSize and pageIndex; the constructor takes pageSize before pageIndex, and both
 * are ints, so a swap still compiles.
 */
package com.evteren.mine.bean.request;

public class PersonalActionBody {
    private String uuid;
    private int pageSize;
    private int pageIndex;

    public PersonalActionBody(String uuid, int pageSize, int pageIndex) {
        this.uuid = uuid;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
