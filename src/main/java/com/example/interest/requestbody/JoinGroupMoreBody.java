/*
 * Wraps a creator user id, set only through the constructor.
 */
package com.example.interest.requestbody;

public class JoinGroupMoreBody {

    private String createUserId;

    public JoinGroupMoreBody(String createUserId) {
        this.createUserId = createUserId;
    }
}
