/*
 * Gson fills this from the recharge answer. The caller takes alipay as the order string for
 * Alipay's SDK, or copies wxpay's fields into a WeChat pay request. Either field is null when the
 * server omits it.
 */
package com.evteren.library_base.bean.response;

/**
 * How to finish a recharge: the Alipay order string or the WeChat pay request.
 */
public class PayResponse {
    private String alipay;
    private WxPayApiResponse wxpay;

    public String getAlipay() {
        return alipay;
    }

    /**
     * Null unless the answer held a wxpay object, so check it before reading its fields.
     */
    public WxPayApiResponse getWxpay() {
        return wxpay;
    }

    /**
     * The fields of a WeChat PayReq.
     */
    public static class WxPayApiResponse {
        /**
         * Gson matches these fields to the server's JSON keys by name, so renaming one silently
         * leaves it null.
         */
        private String appId;
        private String partnerId;  // 商户号
        private String prepayId;  // 预支付单号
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
