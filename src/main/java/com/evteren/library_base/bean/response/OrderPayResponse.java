package com.evteren.library_base.bean.response;

/**
 * How to finish paying a work order: the Alipay order string or the WeChat pay request (null for a wallet payment).
 */
public class OrderPayResponse {
    private String aliAppResponse;
    private WxPayApiResponse wxAppApiResponse;

    public String getAliAppResponse() {
        return aliAppResponse;
    }

    public WxPayApiResponse getWxAppApiResponse() {
        return wxAppApiResponse;
    }

    /**
     * The fields of a WeChat PayReq.
     */
    public static class WxPayApiResponse {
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
