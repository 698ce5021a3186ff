/*
 * Holds pageSize, pageIndex and uuid; the two ints sit side by side in the constructor, so
 * swapping them compiles without error.
 */
package com.evteren.mine.bean.request;

public class PersonalCommentsBody {
    private int pageSize;
    private int pageIndex;
    private String uuid;

    public PersonalCommentsBody(int pageSize, int pageIndex, String uuid) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.uuid = uuid;
    }
}
