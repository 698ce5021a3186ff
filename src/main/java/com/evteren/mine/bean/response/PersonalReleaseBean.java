/*
 * Carries one page of a user's releases: lastPage for paging and data for the entries. Every value
 * except messageId is a string, the codes objId and state included, so readers compare them as
 * text.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of a user's releases, shown on the personal page.
 */
public class PersonalReleaseBean {
    /**
     * Paging is given here as a last page number, not a page count as in the comment and post
     * pages.
     */
    private int lastPage;
    private List<DataBean> data;

    public int getLastPage() {
        return lastPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long numeric id, unlike the string codes beside it.
         */
        private long messageId;
        /**
         * A string, so compare it with "3", "4" or "5" rather than as a number.
         */
        private String objId;  // 3 项目, 4 车队, 5 机械
        private String source;
        private String title;
        private String type;
        private String price;
        private String photo;
        /**
         * Kept as a string code; nothing here interprets it.
         */
        private String state;
        private String releasetime;

        public long getMessageId() {
            return messageId;
        }

        public String getObjId() {
            return objId;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoto() {
            return photo;
        }

        public String getState() {
            return state;
        }

        public String getReleasetime() {
            return releasetime;
        }
    }
}
