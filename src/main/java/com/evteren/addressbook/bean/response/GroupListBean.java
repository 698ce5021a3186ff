package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * All chat groups of the current user. data stays null until set.
 */
public class GroupListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group: id, name and picture URL.
     */
    public static class DataBean {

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
