/*
 * Holds a username and a uuid; the constructor takes username first.
 */
package com.evteren.mine.bean.request;

public class ModifyBody {
    private String username;
    private String uuid;

    public ModifyBody(String username, String uuid) {
        this.username = username;
        this.uuid = uuid;
    }
}
