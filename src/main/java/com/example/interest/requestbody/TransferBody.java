/*
 * Carries an int group id and a target uuid, toUuid, both set only by the constructor.
 */
package com.example.interest.requestbody;

public class TransferBody {

    private int groupId;
    private String toUuid;

    public TransferBody(int groupId, String toUuid) {
        this.groupId = groupId;
        this.toUuid = toUuid;
    }
}
