/*
 * Wraps a single uuid string, set once through the constructor.
 */
package com.evteren.sever.requestbody;

public class ServeDetailBody {
    private String uuid;
    public ServeDetailBody(String uuid){
        this.uuid = uuid;
    }
}
