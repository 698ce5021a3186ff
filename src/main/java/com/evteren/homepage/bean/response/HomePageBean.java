/*
 * Parsed home-page reply with two lists: company items and personal vehicle or machine items. Both
 * nested types are getter-only holders that reflective parsing fills. The company items use an int
 * type code and the personal items a string state, so a screen that shows both must compare them
 * differently.
 */
package com.evteren.homepage.bean.response;

import java.util.List;

/**
 *首页信息返回
 */
public class HomePageBean {
    /**
     * Either list stays null if the reply lacks it, since the getters return the field as is.
     */
    private List<FirmListBean> firmList;
    private List<MechanicalvehicleListBean> mechanicalvehicleList;

    public List<FirmListBean> getFirmList() {
        return firmList;
    }

    public List<MechanicalvehicleListBean> getMechanicalvehicleList() {
        return mechanicalvehicleList;
    }

    /**
     *首页项目优选条目; type 0 发包, 1 接活
     */
    public static class FirmListBean {
        /**
         * Same fields as FaHuoBean.DataBean, minus scope.
         */
        private String id;
        private int type;
        private String name;
        private String area;
        private String juli;
        private String demand;
        private String imgs;
        private String enterpriseName;
        private String enterpriseLogo;
        /**
         * enterpriseCredit here and credit below are ints, so a missing value reads as 0 rather
         * than null.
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

    /**
     *首页个人优选条目; state "0" 出租, "1" 求租
     */
    public static class MechanicalvehicleListBean {
        /**
         * Same field names and types as RentSeekingBean.DataBean.
         */
        private String id;
        private String text;
        private String offer;
        /**
         * state is compared as text, so "0" and "1" are strings, not ints.
         */
        private String state;
        private String area;
        private String juli;
        private String imgs;
        private String photo;
        private String username;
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
