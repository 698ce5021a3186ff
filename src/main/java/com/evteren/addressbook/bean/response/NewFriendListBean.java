package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * Friend requests, split into those of the last three days (nearest) and older ones (before).
 */
public class NewFriendListBean {

    private List<DataBean> nearest;
    private List<DataBean> before;

    public List<DataBean> getNearest() {
        return nearest;
    }

    public void setNearest(List<DataBean> nearest) {
        this.nearest = nearest;
    }

    public List<DataBean> getBefore() {
        return before;
    }

    public void setBefore(List<DataBean> before) {
        this.before = before;
    }

    /**
     * One friend request. state: 0 deleted, 1 accepted, 2 refused, 3 waiting, 4 expired, 5 waiting
     * for verification. action is not sent by the server: the new-friend list builds its section
     * headers with DataBean(action) and clears it to "" on real requests.
     */
    public static class DataBean {

        private String uuid;
        private String remark;
        private String greet;
        private String state;
        private String users_photo;
        private String action;

        public DataBean() {
        }

        public DataBean(String action) {
            this.action = action;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGreet() {
            return greet;
        }

        public void setGreet(String greet) {
            this.greet = greet;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUsers_photo() {
            return users_photo;
        }

        public void setUsers_photo(String users_photo) {
            this.users_photo = users_photo;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
