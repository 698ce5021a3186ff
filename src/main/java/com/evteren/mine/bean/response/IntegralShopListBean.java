/*
 * Carries one page of points-mall goods: pages is the total page count and records holds the items
 * of this page, read only through getters.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of points-mall goods. integral is the price in points, originalPrice in fen.
 */
public class IntegralShopListBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String goodsName;
        private String goodsImages;
        /**
         * integral and originalPrice are ints in different units, points and fen, so they must not
         * be added or compared directly; an originalPrice of 1999 fen is 19.99 yuan.
         */
        private int integral;
        private int originalPrice;

        public int getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImages() {
            return goodsImages;
        }

        public int getIntegral() {
            return integral;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }
    }
}
