package com.evteren.library_base.bean.request;

/**
 * A page of a list that needs no other filter.
 */
public class CommonEmptyPageRequest {
    private int pageIndex;
    private int pageSize;

    public CommonEmptyPageRequest(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
