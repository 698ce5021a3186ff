package com.evteren.addressbook.bean.request;

public class CaseListBody {

    /**
     * companyId : 200
     * pageIndex : 1
     * pageSize : 10
     */

    private int companyId;
    private int pageIndex;
    private int pageSize;

    /**
     * Body of caseList: one page of the cases of the company with this id.
     */
    public CaseListBody(int companyId, int pageIndex, int pageSize) {
        this.companyId = companyId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

}
