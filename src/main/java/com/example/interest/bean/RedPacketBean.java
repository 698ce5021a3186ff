package com.example.interest.bean;

/**
 * The order created for a new red packet (api/order/add): the Alipay order string or the
 * WeChat pay request, whichever pay type was asked for.
 */
public class RedPacketBean {

    private String alipay;
    private WxpayBean wxpay;

    public String getAlipay() {
        return alipay;
    }

    public WxpayBean getWxpay() {
        return wxpay;
    }

    /**
     * The fields of a WeChat PayReq.
     */
    public static class WxpayBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageValue;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
