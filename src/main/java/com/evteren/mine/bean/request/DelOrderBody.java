/*
 * Wraps one long id, set only in the constructor.
 */
package com.evteren.mine.bean.request;

public class DelOrderBody {

    private long id;

    public DelOrderBody(long id) {
        this.id = id;
    }
}
