/*
 * Carries two ints, id and groupId, both fixed by the constructor.
 */
package com.example.interest.requestbody;

public class DelGroupBody {

    private int id;
    private int groupId;

    public DelGroupBody(int id, int groupId) {
        this.id = id;
        this.groupId = groupId;
    }
}
