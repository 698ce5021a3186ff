/*
 * Carries one page of the signed-in user's credit changes: pages is the total page count and
 * records holds the entries on this page. Each Records entry names its kind through the shared
 * CreditTradeType from library_base and keeps its amount as a long.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.CreditTradeType;

import java.util.List;

/**
 * One page of credit changes of the signed-in user.
 */
public class CreditHistoryListResponse {
    private int pages;
    private List<Records> records;

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public static class Records {
        private CreditTradeType tradeType;
        /**
         * Kept as a long and handed on unformatted, so any sign or unit formatting is left to
         * whoever shows it.
         */
        private long changeFee;
        private String changeDesc;
        private String creditUserName;
        private String createDate;

        public CreditTradeType getTradeType() {
            return tradeType;
        }

        public long getChangeFee() {
            return changeFee;
        }

        public String getChangeDesc() {
            return changeDesc;
        }

        public String getCreditUserName() {
            return creditUserName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
