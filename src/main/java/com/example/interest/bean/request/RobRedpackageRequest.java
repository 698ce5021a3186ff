package com.example.interest.bean.request;

/**
 * Grabs a share of a group's red packet (api/redpack/get); id is the packet.
 */
public class RobRedpackageRequest {

    private long id;
    private long groupId;

    public void setId(long id) {
        this.id = id;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
