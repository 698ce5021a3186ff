package com.evteren.sever.bean;

import java.util.List;

/**
 * One page of service shops, from both the list and the search call. lastPage is the number of
 * the last page.
 */
public class ServeListBean {
    private int lastPage;
    private List<DataBean> data;

    public int getLastPage() {
        return lastPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One shop. source is the collect state ("0" not collected, "1" collected); photos is a
     * comma-separated URL list; distance is in km and empty when no location was sent; callState
     * true means calling costs points.
     */
    public static class DataBean {
        private String uuid;
        private String name;
        private String phone;
        private String address;
        private String detailedAddress;
        private String describe;
        private String photos;
        private String users_photo;
        private String lat;
        private String lng;
        private String distance;
        private String source;
        private int clicks;
        private boolean callState;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPhotos() {
            return photos;
        }

        public String getUsers_photo() {
            return users_photo;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getDistance() {
            return distance;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getClicks() {
            return clicks;
        }

        public boolean isCallState() {
            return callState;
        }

        public void setCallState(boolean callState) {
            this.callState = callState;
        }
    }
}
