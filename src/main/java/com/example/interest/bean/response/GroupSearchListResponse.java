/*
 * Holds one page of groups from a name or category search: a page count and records, each one a
 * read-only group with its join rule, the user's isJoin and a status.
 */
package com.example.interest.bean.response;

import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * A page of groups found by name or category (api/group/pager).
 */
public class GroupSearchListResponse {

    private int pages;
    private List<Records> records;

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * One group found.
     */
    public static class Records {

        /**
         * An int here, but a long in the other group records and in the request types, so ids
         * beyond the int range cannot be held.
         */
        private int id;
        private String groupName;
        private String headImg;
        private String introduce;
        private int joinNo;
        private JoinWay joinWay;
        private YesOrNo isJoin;
        /**
         * Typed CheckStatus, where the hot and joined lists keep the same value as a String name.
         */
        private CheckStatus status;

        public int getId() {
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

        public JoinWay getJoinWay() {
            return joinWay;
        }

        public YesOrNo getIsJoin() {
            return isJoin;
        }

        public CheckStatus getStatus() {
            return status;
        }
    }
}
