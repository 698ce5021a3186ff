package com.evteren.mine.bean.response;

import java.util.List;

/**
 * A points-mall goods item. goodsListView is a comma-separated list of banner pictures and
 * goodsDetails the URL of one long detail picture.
 */
public class IntegralGoodsDetailBean {
    private String goodsName;
    private String goodsImages;
    private String goodsListView;
    private String goodsDetails;
    private List<SpecificationListBean> specificationList;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImages() {
        return goodsImages;
    }

    public String getGoodsListView() {
        return goodsListView;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public List<SpecificationListBean> getSpecificationList() {
        return specificationList;
    }

    /**
     * One specification; integral is its price in points, originalPrice in fen. choose is only
     * the screen's selection flag and never comes from the server.
     */
    public static class SpecificationListBean {
        private int id;
        private String specificationName;
        private int integral;
        private int originalPrice;
        private boolean choose;

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public int getId() {
            return id;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public int getIntegral() {
            return integral;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }
    }
}
