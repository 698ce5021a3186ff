package com.example.interest.bean.request;

/**
 * A page of the red packets of a group (api/redpack/group/pager).
 */
public class GroupDetailsTopRedPackageDataRequest {

    private long groupId;
    private int pageIndex;
    private int pageSize;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
