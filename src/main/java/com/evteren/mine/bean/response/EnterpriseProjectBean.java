/*
 * Carries one page of the user's published company projects: lastPage marks the final page and
 * data holds the entries. Each DataBean offers only getters except enabled, which alone can be
 * changed after the object is built, so an entry's listed state can be updated in place.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of the user's published company projects ("my publish").
 */
public class EnterpriseProjectBean {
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
        /**
         * Any value other than 0, not just 1, counts as the job-offer kind.
         */
        private int type;  // 0 发货, 其他 接活
        private String name;
        private String enterpriseName;
        private String demand;  // 逗号分隔
        private String imgs;  // 逗号分隔
        private int audit;  // 0 审核中, 1 通过, 2 拒绝
        /**
         * The only field with a setter; keep it within the 1 and 0 of the note, as setEnabled
         * makes no check.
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

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getDemand() {
            return demand;
        }

        public String getImgs() {
            return imgs;
        }

        public int getAudit() {
            return audit;
        }
    }
}
