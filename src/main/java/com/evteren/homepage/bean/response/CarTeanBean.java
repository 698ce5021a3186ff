/*
 * Parsed reply to a team list request: one page of teams and the last page number. There are only
 * getters, so the private fields are filled by reflective parsing and only read afterwards.
 */
package com.evteren.homepage.bean.response;

import java.util.List;

/**
 *车队列表返回
 */
public class CarTeanBean {
    /**
     * Holds the teams of the current page only.
     */
    private List<DataBean> data;
    /**
     * Number of the last page; load-more stops when the page index reaches it.
     */
    private int lastPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }

    /**
     *一个车队
     */
    public static class DataBean {
        private String id;
        private String name;
        private String demand;
        private String imgs;
        private String photo;
        private String username;
        /**
         * credit is an int, unlike the string id, so a missing value reads as 0.
         */
        private int credit;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDemand() {
            return demand;
        }

        public String getImgs() {
            return imgs;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUsername() {
            return username;
        }

        public int getCredit() {
            return credit;
        }
    }
}
