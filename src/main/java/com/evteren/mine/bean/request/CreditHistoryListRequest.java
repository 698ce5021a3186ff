package com.evteren.mine.bean.request;

/**
 * One page of the credit history of the signed-in user.
 */
public class CreditHistoryListRequest {
    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
