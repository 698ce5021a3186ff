package com.evteren.addressbook.bean.request;

public class SearchUnJoinGroupBody {

    /**
     * searchContent : 测试
     * pageIndex : 1
     * pageSize : 10
     */

    private String searchContent;
    private String pageIndex;
    private String pageSize;

    /**
     * Body of searchUnJoinGroup. The paging values are sent as text.
     */
    public SearchUnJoinGroupBody(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

}
