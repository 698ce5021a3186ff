package com.example.interest.bean.request;

/**
 * A page of the groups of one category in an area (api/group/pager).
 */
public class GroupCategorySearchRequest {

    private long classId;
    private String area;
    private int pageIndex;
    private int pageSize;

    public void setClassId(long classId) {
        this.classId = classId;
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
