/*
 * Paged list query whose constructor sets only pageSize; pageIndex and sortStauts stay null until
 * set, and all three are strings rather than numbers.
 */
package com.evteren.mine.bean.request;

public class IntegralShopListRequest {

    private String pageIndex;
    private String sortStauts;
    /**
     * pageSize has no getter or setter, so the value passed to the constructor is the only one it
     * ever holds.
     */
    private String pageSize;

    public IntegralShopListRequest(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortStauts() {
        return sortStauts;
    }

    public void setSortStauts(String sortStauts) {
        this.sortStauts = sortStauts;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
