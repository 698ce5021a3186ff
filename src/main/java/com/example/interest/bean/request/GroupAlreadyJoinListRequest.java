package com.example.interest.bean.request;

/**
 * A page of groups: joined ones (api/group/join/pager) or this week's hot ones
 * (api/group/week/pager), which area ("province-city", empty for nationwide) filters.
 */
public class GroupAlreadyJoinListRequest {

    private int pageIndex;
    private int pageSize;
    private String area;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
