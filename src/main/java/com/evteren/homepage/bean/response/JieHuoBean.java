/*
 * Parsed reply to a list of company offers to take on work: one page of items and the last page
 * number. Reflective parsing fills the private fields, which are read only through getters.
 */
package com.evteren.homepage.bean.response;

import java.util.List;

/**
 *企业接活列表返回
 */
public class JieHuoBean {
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
     *一条接活信息
     */
    public static class DataBean {
        /**
         * Unlike FaHuoBean.DataBean, items carry no type, name or place; they hold only the needs,
         * scope, pictures and the company.
         */
        private String id;
        private String demand;
        private String scope;
        private String imgs;
        private String enterpriseName;
        private String enterpriseLogo;
        /**
         * An int, so it reads 0 when absent.
         */
        private int enterpriseCredit;

        public String getId() {
            return id;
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
