package com.example.interest.requestbody;

/**
 * Asks for one group as seen by a user.
 */
public class GroupBody {

    private String groupId;
    private String uuid;

    public GroupBody(String groupId, String uuid) {
        this.groupId = groupId;
        this.uuid = uuid;
    }
}
