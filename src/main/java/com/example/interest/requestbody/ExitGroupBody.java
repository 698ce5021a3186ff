/*
 * Wraps the int groupId, set only through the constructor.
 */
package com.example.interest.requestbody;

public class ExitGroupBody {

    private int groupId;

    public ExitGroupBody(int groupId) {
        this.groupId = groupId;
    }
}
