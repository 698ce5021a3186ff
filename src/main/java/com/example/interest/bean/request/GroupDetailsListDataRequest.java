package com.example.interest.bean.request;

/**
 * A page of the posts of a group (api/groupinfo/pager).
 */
public class GroupDetailsListDataRequest {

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
