package com.example.interest.bean;

import java.util.List;

/**
 * A page of comments on a group post (api/groupinfocomment/pager). A reply carries the
 * uuid and name of the user it answers; a plain comment leaves them empty.
 */
public class CommentListBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One comment.
     */
    public static class RecordsBean {

        private int id;
        private String uuid;
        private String uuidName;
        private String replyUuid;
        private String replyUuidName;
        private String content;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getUuidName() {
            return uuidName;
        }

        public String getReplyUuid() {
            return replyUuid;
        }

        public String getReplyUuidName() {
            return replyUuidName;
        }

        public String getContent() {
            return content;
        }
    }
}
