/*
 * Holds userState, objType and id, all strings set once by the constructor in that order.
 */
package com.evteren.mine.bean.request;

public class OrderDetailBody {

    private String userState;
    private String objType;
    private String id;

    public OrderDetailBody(String userState, String objType, String id) {
        this.userState = userState;
        this.objType = objType;
        this.id = id;
    }
}
