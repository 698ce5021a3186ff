package com.evteren.jieyoulian.model;

/**
 * The id the server gives an SMS code it sent; the code is checked against it later.
 */
public class MsgId {
    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }
}
