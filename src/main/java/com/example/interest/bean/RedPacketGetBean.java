package com.example.interest.bean;

import java.util.List;

/**
 * A page of the red packets the user has grabbed (api/redpackrecord/pager). Money is in cents.
 */
public class RedPacketGetBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One grab: the amount taken and the packet it came from.
     */
    public static class RecordsBean {

        private int id;
        private int redpackId;
        // common or ad
        private String redpackCategory;
        // fixed or random
        private String redpackType;
        private int totalMoney;
        private String updateDate;
        private RedpackBean redpack;

        public int getId() {
            return id;
        }

        public int getRedpackId() {
            return redpackId;
        }

        public String getRedpackCategory() {
            return redpackCategory;
        }

        public String getRedpackType() {
            return redpackType;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public RedpackBean getRedpack() {
            return redpack;
        }
    }

    /**
     * The packet grabbed from: how many of its shares are taken out of all.
     */
    public static class RedpackBean {

        private int leftCount;
        private int totalCount;

        public int getLeftCount() {
            return leftCount;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
