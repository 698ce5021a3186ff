/*
 * Carries one page of the user's published machinery and vehicles: lastPage marks the final page
 * and data holds the entries. Each DataBean offers only getters except enabled, whose setter lets
 * the listed state of an entry be changed in place.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of the user's published machinery and vehicles ("my publish").
 */
public class MechanicalEquipmentBean {
    private int lastPage;
    private List<DataBean> data;

    public int getLastPage() {
        return lastPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String text;
        private String mechanicalvehicleTypeName;
        private String offer;
        /**
         * state is text while audit and enabled are ints, so its 0 is compared as "0".
         */
        private String state;  // 0 出租, 1 求租
        private String imgs;  // 逗号分隔
        private int audit;  // 0 审核中, 1 通过, 2 拒绝
        /**
         * Only the 1 and 0 of the note are meaningful; setEnabled accepts any int without a check.
         */
        private int enabled;  // 1 已上架, 0 已下架

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getMechanicalvehicleTypeName() {
            return mechanicalvehicleTypeName;
        }

        public String getOffer() {
            return offer;
        }

        public String getState() {
            return state;
        }

        public String getImgs() {
            return imgs;
        }

        public int getAudit() {
            return audit;
        }
    }
}
