/*
 * Holds the hot groups as a single records list, with no page count, unlike the other group page
 * responses. Each Records entry is read-only and gives a group's id, name, picture, introduction,
 * member count, join rule, whether the user joined, and status.
 */
package com.example.interest.bean.response;

import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * This week's ten hottest groups (api/group/week/pager).
 */
public class GroupHotTenListDataResponse {

    /**
     * Null if never filled; check before iterating.
     */
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    /**
     * One hot group.
     */
    public static class Records {

        private long id;
        private String groupName;
        private String headImg;
        private String introduce;
        private int joinNo;
        /**
         * Typed as JoinWay, where GroupDetailBean keeps the same rule as a plain String.
         */
        private JoinWay joinWay;
        private YesOrNo isJoin;
        // CheckStatus name; disable means switched off
        private String status;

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

        public JoinWay getJoinWay() {
            return joinWay;
        }

        public YesOrNo getIsJoin() {
            return isJoin;
        }

        public String getStatus() {
            return status;
        }
    }
}
