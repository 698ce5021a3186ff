/*
 * Carries the points balance in integral alongside one page of the points ledger, nested as
 * ScoreRecordPageBean with its own pages count and records. The balance and the ledger lines are
 * read together from the same object, and only getters are offered.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * The points balance and one page of the points ledger.
 */
public class MyintegralBean {
    private int integral;
    private ScoreRecordPageBean scoreRecordPage;

    public int getIntegral() {
        return integral;
    }

    public ScoreRecordPageBean getScoreRecordPage() {
        return scoreRecordPage;
    }

    public static class ScoreRecordPageBean {
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One ledger line; total is negative when points were spent.
         */
        public static class RecordsBean {
            private String tradeName;
            /**
             * Signed: spending 50 points gives -50, so summing totals moves the balance down for
             * spends.
             */
            private int total;
            private String createDate;

            public String getTradeName() {
                return tradeName;
            }

            public int getTotal() {
                return total;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
