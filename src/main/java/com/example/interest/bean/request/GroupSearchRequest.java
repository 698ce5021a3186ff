package com.example.interest.bean.request;

/**
 * A page of groups whose name matches, in an area (api/group/pager).
 */
public class GroupSearchRequest {

    private String groupName;
    private String area;
    private int pageIndex;
    private int pageSize;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
