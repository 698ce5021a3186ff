package com.example.interest.bean.request;

/**
 * The head of a group's page (api/group/read); id is the group id.
 */
public class GroupDetailsTopDataRequest {

    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
