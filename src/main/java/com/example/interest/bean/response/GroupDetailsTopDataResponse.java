/*
 * Holds the head of a group's page: name, pictures, introduction, member count and the nested
 * current notice, all read-only.
 */
package com.example.interest.bean.response;

/**
 * The head of a group's page (api/group/read).
 */
public class GroupDetailsTopDataResponse {

    private long id;
    private String groupName;
    private String headImg;
    private String cover;
    private String introduce;
    private int joinNo;
    // null when the group has no notice
    private GroupNoticeBean groupNotice;

    public long getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getJoinNo() {
        return joinNo;
    }

    public GroupNoticeBean getGroupNotice() {
        return groupNotice;
    }

    /**
     * The group's current notice.
     */
    public static class GroupNoticeBean {

        /**
         * A long, like the noticeId that GroupDetailsNoticeIsReadRequest takes together with the
         * groupId, so the two can be passed straight through.
         */
        private long id;
        private long groupId;
        private String context;

        public long getId() {
            return id;
        }

        public long getGroupId() {
            return groupId;
        }

        public String getContext() {
            return context;
        }
    }
}
