/*
 * The constructor fixes the group, the post and the page size; only pageIndex has a setter, so one
 * body can be reused while paging, and pageIndex stays 0 until it is set.
 */
package com.example.interest.requestbody;

/**
 * A page of the comments on one post (api/groupinfocomment/pager).
 */
public class GetCommentListBody {

    private int groupId;
    private int groupInfoId;
    private int pageIndex;
    private int pageSize;

    public GetCommentListBody(int groupId, int groupInfoId, int pageSize) {
        this.groupId = groupId;
        this.groupInfoId = groupInfoId;
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
