/*
 * Wraps the group id as a String, set only through the constructor.
 */
package com.example.interest.requestbody;

public class GroupDetailBody {

    private String id;//群组id


    public GroupDetailBody(String id) {
        this.id = id;
    }
}
