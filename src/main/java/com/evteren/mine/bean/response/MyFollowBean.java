/*
 * Carries one page of followed companies: pages is the total page count and records holds the
 * entries, each pairing a companyId with a nested CompanyBean of the company's name, address, logo
 * and unseen post count. infoCount is the only value with a setter, so it can be changed on a held
 * entry, for example reset to 0.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of the companies the user follows.
 */
public class MyFollowBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int companyId;
        private CompanyBean company;

        public int getCompanyId() {
            return companyId;
        }

        public CompanyBean getCompany() {
            return company;
        }

        /**
         * The followed company; infoCount is its number of posts not yet seen.
         */
        public static class CompanyBean {
            private String companyName;
            private String companyAddress;
            private String logo;
            /**
             * A long, so counts beyond the int range still fit; setInfoCount replaces the value
             * rather than adding to it.
             */
            private long infoCount;

            public long getInfoCount() {
                return infoCount;
            }

            public void setInfoCount(long infoCount) {
                this.infoCount = infoCount;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
