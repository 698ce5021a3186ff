/*
 * Wraps the group id as a String, set only by the constructor.
 */
package com.example.interest.requestbody;

public class GroupUserBody {

    private String groupId;//群组id

    public GroupUserBody(String groupId) {
        this.groupId = groupId;
    }
}
