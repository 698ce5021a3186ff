/*
 * Carries one page of groups as read-only values: a page count plus the records of this page. Each
 * record gives a group's join rule and the user's place in it through isJoin, userIdentity and the
 * nested groupUser, whose isAdmin is a separate value. No field has a setter, so every value comes
 * from however the object is filled.
 */
package com.example.interest.bean.response;

import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.UserIdentity;
import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * A page of groups: the joined ones (api/group/join/pager) or the not joined ones
 * (api/group/unjoin/pager).
 */
public class GroupAlreadyJoinListDataResponse {

    private int pages;
    /**
     * Stays null if never filled, so code that iterates it must check first.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One group with the user's place in it.
     */
    public static class RecordsBean {

        private long id;
        private String groupName;
        private String headImg;
        private String introduce;
        private int joinNo;
        // posts not seen yet
        private long updateCount;
        private JoinWay joinWay;
        // CheckStatus name; disable means switched off
        private String status;
        /**
         * YesOrNo rather than a boolean, so it is compared against that enum's constants.
         */
        private YesOrNo isJoin;
        private UserIdentity userIdentity;
        /**
         * Nested membership object; it can be null independently of the record, so check it before
         * reading isAdmin.
         */
        private GroupUserBean groupUser;

        public long getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getJoinNo() {
            return joinNo;
        }

        public long getUpdateCount() {
            return updateCount;
        }

        public JoinWay getJoinWay() {
            return joinWay;
        }

        public String getStatus() {
            return status;
        }

        public YesOrNo getIsJoin() {
            return isJoin;
        }

        public UserIdentity getUserIdentity() {
            return userIdentity;
        }

        public GroupUserBean getGroupUser() {
            return groupUser;
        }
    }

    /**
     * The user's membership of the group.
     */
    public static class GroupUserBean {

        /**
         * Admin rights are kept apart from userIdentity, so an owner and an admin are two separate
         * checks.
         */
        private YesOrNo isAdmin;

        public YesOrNo getIsAdmin() {
            return isAdmin;
        }
    }
}
