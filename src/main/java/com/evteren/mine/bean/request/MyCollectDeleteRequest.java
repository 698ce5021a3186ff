package com.evteren.mine.bean.request;

/**
 * Removes one collected item (id) of the user (uuid). The id travels as a String.
 */
public class MyCollectDeleteRequest {
    private String uuid;
    private String id;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
