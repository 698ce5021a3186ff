/*
 * Carries one page of the wallet's money log: lastPage marks the final page and data holds the
 * entries, which offer getters only.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of the wallet's money log.
 */
public class MyWalletListInfoResponse {
    private int lastPage;
    private List<DataBean> data;

    public int getLastPage() {
        return lastPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String text;
        /**
         * Text, not a number, so it is shown as sent; any arithmetic on it needs a parse first.
         */
        private String money;
        private String createTime;
        private String img;
        private String payType;

        public String getText() {
            return text;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImg() {
            return img;
        }

        public String getPayType() {
            return payType;
        }
    }
}
