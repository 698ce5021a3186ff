package com.example.interest.bean.request;

/**
 * Asks or records whether the user has read a group's notice (api/groupnoticerecord/read and add).
 */
public class GroupDetailsNoticeIsReadRequest {

    private long groupId;
    private long noticeId;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }
}
