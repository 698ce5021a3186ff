/*
 * Holds a page number and page size, both strings set once in the constructor.
 */
package com.evteren.sever.requestbody;

public class CaseListBody {
    private String pageNo;
    private String pageSize;

    public CaseListBody(String pageNo, String pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
