package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * A chat group with its members. count is the member count; users_remark is the current user's
 * nickname in this group. data stays null until set.
 */
public class GroupDetailBean {

    private String gname;
    private String photo;
    private int count;
    private String users_remark;
    private List<DataBean> data;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUsers_remark() {
        return users_remark;
    }

    public void setUsers_remark(String users_remark) {
        this.users_remark = users_remark;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group member: uuid, username (nickname in the group), name (the name shown on the
     * member grid and in the IM cache) and photo. add marks the extra "add member" cell that the
     * screens put into the member grid themselves; it reads false for members from the server.
     */
    public static class DataBean {

        private String uuid;
        private String username;
        private String name;
        private String photo;
        private boolean add;

        public DataBean() {
        }

        public DataBean(boolean add) {
            this.add = add;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }
    }
}
