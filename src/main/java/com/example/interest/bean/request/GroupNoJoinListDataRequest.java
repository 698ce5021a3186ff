package com.example.interest.bean.request;

/**
 * A page of the groups the user has not joined (api/group/unjoin/pager).
 */
public class GroupNoJoinListDataRequest {

    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
