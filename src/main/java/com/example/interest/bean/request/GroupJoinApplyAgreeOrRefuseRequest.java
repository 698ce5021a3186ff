package com.example.interest.bean.request;

/**
 * One join request (api/groupuser/read, agree, reject); id is the request, groupId the group.
 */
public class GroupJoinApplyAgreeOrRefuseRequest {

    private int id;
    private long groupId;

    public void setId(int id) {
        this.id = id;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
