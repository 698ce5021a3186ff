package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * Friends of the current user that match the search. data stays null until set.
 */
public class SearchFriendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One matching friend: adverseUuid is the friend's uuid, remark the name shown.
     */
    public static class DataBean {

        private String adverseUuid;
        private String remark;
        private String phone;
        private String users_photo;

        public String getAdverseUuid() {
            return adverseUuid;
        }

        public void setAdverseUuid(String adverseUuid) {
            this.adverseUuid = adverseUuid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUsers_photo() {
            return users_photo;
        }

        public void setUsers_photo(String users_photo) {
            this.users_photo = users_photo;
        }
    }
}
