/*
 * Wraps a single password string passed to the constructor, with no accessor.
 */
package com.evteren.mine.bean.request;

public class CheckOldPSDRequest {
    private String password;

    public CheckOldPSDRequest(String password){
        this.password = password;
    }
}
