/*
 * Parsed reply to a vehicle and machine list: one page of listings and the last page number.
 * Reflective parsing fills the private fields, and they are exposed only through getters, so code
 * outside cannot reassign a parsed page's fields.
 */
package com.evteren.homepage.bean.response;

import java.util.List;

/**
 *车辆机械列表返回
 */
public class RentSeekingBean {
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
     *一条车辆机械信息; state "0" 出租, "1" 求租
     */
    public static class DataBean {
        private String id;
        private String text;
        /**
         * offer and every other value except credit are strings, so prices come as text and are
         * not checked here.
         */
        private String offer;
        private String state;
        private String area;
        private String juli;
        private String imgs;
        private String photo;
        private String username;
        /**
         * credit is the only int; when absent, it stays 0.
         */
        private int credit;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getOffer() {
            return offer;
        }

        public String getState() {
            return state;
        }

        public String getArea() {
            return area;
        }

        public String getJuli() {
            return juli;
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
