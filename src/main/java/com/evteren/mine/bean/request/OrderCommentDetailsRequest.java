package com.evteren.mine.bean.request;

/**
 * Asks for the work summary shown on the rating screen of one order.
 */
public class OrderCommentDetailsRequest {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
