package com.evteren.mine.bean.request;

/**
 * Reads one work order by id.
 */
public class OrderDetailsRequest {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
