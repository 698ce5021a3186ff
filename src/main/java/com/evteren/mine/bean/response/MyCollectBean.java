/*
 * Carries one page of the user's collections of every category in one flat DataBean shape:
 * lastPage marks the final page and data holds the entries. Each entry carries fields for all
 * categories, and objId tells which category it is. For the chat categories "0" and "1",
 * enshrineId holds JSON in the MyCollectEnshrineIdBen shape rather than a plain id, so it must be
 * parsed before use. Only callState can change after the object is built.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of the user's collections. objId is the category ("0" chat file, "1" chat location, "2"
 * shop, "3" project, "4" team, "5" machinery); for chat collections enshrineId is a JSON string.
 */
public class MyCollectBean {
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
         * A long, while MyCollectDeleteRequest takes its id as a String, so it must be converted
         * before a delete; for example 42 becomes "42".
         */
        private long id;
        /**
         * A String, so categories compare as text: "3" matches a project, while the number 3 would
         * not.
         */
        private String objId;
        private String enshrineId;
        private String title;
        private String type;
        private String username;
        private String users_photo;
        private String photo;  // 逗号分隔
        private String phone;
        private String price;
        private String demand;
        private String describe;
        private String address;
        private String detailedAddress;
        private String state;
        private String searchText;
        private String releasetime;
        /**
         * The only field with a setter; it is not part of the category data and can be changed on
         * an entry after it is built.
         */
        private boolean callState;

        public boolean isCallState() {
            return callState;
        }

        public void setCallState(boolean callState) {
            this.callState = callState;
        }

        public long getId() {
            return id;
        }

        public String getObjId() {
            return objId;
        }

        public String getEnshrineId() {
            return enshrineId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public String getUsers_photo() {
            return users_photo;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getDemand() {
            return demand;
        }

        public String getDescribe() {
            return describe;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getState() {
            return state;
        }

        public String getSearchText() {
            return searchText;
        }

        public String getReleasetime() {
            return releasetime;
        }
    }
}
