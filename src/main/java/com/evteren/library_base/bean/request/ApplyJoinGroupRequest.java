package com.evteren.library_base.bean.request;

/**
 * Body of a request to join a group: joinWay is anybody, check or paswd (then passwd is the group's password).
 */
public class ApplyJoinGroupRequest {
    private long groupId;
    private String joinWay;
    private String passwd;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setJoinWay(String joinWay) {
        this.joinWay = joinWay;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
