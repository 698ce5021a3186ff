package com.example.interest.bean;

import com.evteren.library_base.bean.UserIdentity;

/**
 * Settings view of one group (api/group/read): names, pictures, join rule, notice and the
 * viewer's own role in it (userIdentity, isAdmin "Y"/"N").
 */
public class GroupDetailBean {

    private long id;
    private String groupNo;
    private String groupName;
    private String headImg;
    private String cover;
    private String introduce;
    // "province-city" or empty for nationwide
    private String area;
    private int joinNo;
    // anybody, check or paswd
    private String joinWay;
    private String passwd;
    private String isAdmin;
    private UserIdentity userIdentity;
    // first-level category
    private ClassBean oneClass;
    // second-level category
    private ClassBean groupClass;
    // null when the group has no notice
    private GroupNoticeBean groupNotice;

    public long getId() {
        return id;
    }

    public String getGroupNo() {
        return groupNo;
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

    public String getArea() {
        return area;
    }

    public int getJoinNo() {
        return joinNo;
    }

    public String getJoinWay() {
        return joinWay;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    public ClassBean getOneClass() {
        return oneClass;
    }

    public ClassBean getGroupClass() {
        return groupClass;
    }

    public GroupNoticeBean getGroupNotice() {
        return groupNotice;
    }

    /**
     * A category of the group.
     */
    public static class ClassBean {

        private int id;
        private String className;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }
    }

    /**
     * The group's current notice.
     */
    public static class GroupNoticeBean {

        private long id;
        private String context;

        public long getId() {
            return id;
        }

        public String getContext() {
            return context;
        }
    }
}
