package com.evteren.mine.bean.request;

/**
 * One page of the user's work orders. status filters by order state (null = all) and
 * searchContent by text; paging values travel as Strings.
 */
public class OrderListBody {
    private String status;
    private String searchContent;
    private String pageIndex;
    private String pageSize;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
