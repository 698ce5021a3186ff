/*
 * Parsed reply to a company project list: one page of items and the last page number. The fields
 * are private and have getters only, so reflective parsing fills them and callers only read them.
 */
package com.evteren.homepage.bean.response;

import java.util.List;

/**
 *企业项目列表返回
 */
public class FaHuoBean {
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
     *一条企业项目; type 0 发包, 1 接活
     */
    public static class DataBean {
        private String id;
        /**
         * type is an int here, while FaHuoPublishBody sends its type as a string.
         */
        private int type;
        private String name;
        private String area;
        private String juli;
        private String demand;
        /**
         * Unlike HomePageBean.FirmListBean, each item here also carries a scope.
         */
        private String scope;
        /**
         * imgs comes as one string; any splitting is left to the caller.
         */
        private String imgs;
        private String enterpriseName;
        private String enterpriseLogo;
        /**
         * enterpriseCredit is an int, so it stays 0 when the reply lacks it.
         */
        private int enterpriseCredit;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getArea() {
            return area;
        }

        public String getJuli() {
            return juli;
        }

        public String getDemand() {
            return demand;
        }

        public String getScope() {
            return scope;
        }

        public String getImgs() {
            return imgs;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getEnterpriseLogo() {
            return enterpriseLogo;
        }

        public int getEnterpriseCredit() {
            return enterpriseCredit;
        }
    }
}
