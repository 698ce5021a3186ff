package com.evteren.sever.bean;

/**
 * The user's own shop. exist is "0" when the user has no shop yet (data is then empty) and "1"
 * when it has one.
 */
public class ShopDetailBean {
    private String exist;
    private DataBean data;

    public String getExist() {
        return exist;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * audit: 0 审核中, 1 通过, 2 拒绝 (reason holds why). delFlag: 0 正常, 1 已下架.
     * photos is a comma-separated URL list.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String address;
        private String detailedAddress;
        private String type;
        private String lng;
        private String lat;
        private String describe;
        private String photos;
        private int audit;
        private int delFlag;
        private String reason;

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

        public String getType() {
            return type;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPhotos() {
            return photos;
        }

        public int getAudit() {
            return audit;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public String getReason() {
            return reason;
        }
    }
}
