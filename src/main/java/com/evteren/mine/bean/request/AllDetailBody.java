/*
 * Holds an id and a userId, both set once in the constructor, with no accessors.
 */
package com.evteren.mine.bean.request;

public class AllDetailBody {
    private String id;
    private String userId;

    public AllDetailBody(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }
}
