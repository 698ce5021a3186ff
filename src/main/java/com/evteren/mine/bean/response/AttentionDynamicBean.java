/*
 * Carries one page of a followed company's posts: pages is the total page count and records holds
 * the posts on this page, each a RecordsBean of text fields. No member sets a value, so the
 * getters only hand back what the object held when it was built.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of the posts of a followed company.
 */
public class AttentionDynamicBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        private String name;
        private String demand;
        private String address;
        private String imgs;  // 逗号分隔
        private String createTime;
        /**
         * Kept as text, unlike the int enabled of the my-publish beans, so it is compared as a
         * String.
         */
        private String enabled;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDemand() {
            return demand;
        }

        public String getAddress() {
            return address;
        }

        public String getImgs() {
            return imgs;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEnabled() {
            return enabled;
        }
    }
}
