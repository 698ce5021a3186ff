package com.evteren.addressbook.im.notificationdata;

/**
 * Payload of a group notification about a user added to the group: the group's current name and
 * photo, which the receiver caches for the group.
 */
public class GroupAddData {

    private String groupName;
    private String groupPhoto;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }
}
