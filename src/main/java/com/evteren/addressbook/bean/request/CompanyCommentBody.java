package com.evteren.addressbook.bean.request;

public class CompanyCommentBody {

    /**
     * companyId : 200
     * pageIndex : 1
     * pageSize : 10
     */

    private int companyId;
    private int pageIndex;
    private int pageSize;

    /**
     * Shared by getComment and getCompanyContacts: one page of the company's reviews or of its
     * contacts.
     */
    public CompanyCommentBody(int companyId, int pageIndex, int pageSize) {
        this.companyId = companyId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

}
