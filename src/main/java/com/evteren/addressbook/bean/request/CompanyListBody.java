package com.evteren.addressbook.bean.request;

/**
 * Body of selCompanyAll. The company list leaves companyName unset and so gets every company; the
 * company search sets it to the search text.
 */
public class CompanyListBody {

    /**
     * pageIndex : 1
     * pageSize : 10
     * companyName : 测试
     */

    private int pageIndex;
    private int pageSize;
    private String companyName;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
