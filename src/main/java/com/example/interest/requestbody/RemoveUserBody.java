/*
 * Names a group and the member uuids to remove from it. The constructor sets only groupId, so the
 * list stays null until it is assigned.
 */
package com.example.interest.requestbody;

import java.util.List;

public class RemoveUserBody {

    private int groupId;
    private List<String> removeUuidList;

    public RemoveUserBody(int groupId) {
        this.groupId = groupId;
    }

    public List<String> getRemoveUuidList() {
        return removeUuidList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible in this body.
     */
    public void setRemoveUuidList(List<String> removeUuidList) {
        this.removeUuidList = removeUuidList;
    }
}
