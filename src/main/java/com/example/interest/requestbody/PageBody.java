package com.example.interest.requestbody;

/**
 * A page of a list with no other filter. pageSize is fixed at construction.
 */
public class PageBody {

    private int pageIndex;
    private int pageSize;

    public PageBody(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
