package com.example.interest.bean.response;

/**
 * A joined group the user can post in (api/group/join/list).
 */
public class GroupPublishAlreadyJoinResponse {

    private long id;
    private String groupName;
    private String cover;

    public long getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCover() {
        return cover;
    }
}
