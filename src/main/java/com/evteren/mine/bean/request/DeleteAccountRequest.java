/*
 * Wraps one long id given to the constructor, with no accessor.
 */
package com.evteren.mine.bean.request;

public class DeleteAccountRequest {
    private long id;

    public DeleteAccountRequest(long id) {
        this.id = id;
    }
}
