/*
 * Holds the search result for groups the user already belongs to as one list of records, each
 * giving a group's id, name and picture URL as strings.
 */
package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * Joined groups whose name matches the search. records stays null until set.
 */
public class SearchJoinGroupBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One matched group; unlike the not-joined search result it carries no member count, and each
     * field stays null until set.
     */
    public static class RecordsBean {

        private String gid;
        private String gname;
        private String photo;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
