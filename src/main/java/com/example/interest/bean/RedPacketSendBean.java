package com.example.interest.bean;

import java.util.List;

/**
 * A page of the red packets the user has sent (api/redpack/pager). Money is in cents.
 */
public class RedPacketSendBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One sent packet. leftCount is the number of shares already taken.
     */
    public static class RecordsBean {

        private int id;
        // common or ad
        private String redpackCategory;
        // fixed or random
        private String redpackType;
        private int totalFee;
        private int leftCount;
        private int totalCount;
        private String updateDate;

        public int getId() {
            return id;
        }

        public String getRedpackCategory() {
            return redpackCategory;
        }

        public String getRedpackType() {
            return redpackType;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public int getLeftCount() {
            return leftCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getUpdateDate() {
            return updateDate;
        }
    }
}
