package com.example.interest.bean;

/**
 * A group as the group detail screen shows it; createUserId is the uuid of its creator.
 */
public class GroupBean {

    private String name;
    private String cover;
    private String introduce;
    private int peopleNum;
    private String createUserId;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getCreateUserId() {
        return createUserId;
    }
}
