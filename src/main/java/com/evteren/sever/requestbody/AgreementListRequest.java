package com.evteren.sever.requestbody;

/**
 * 协议模板列表请求. classOneId is the level-one category, classTwoId the level-two category
 * (0 when the whole level-one category is wanted). pageIndex starts at 1.
 */
public class AgreementListRequest {
    private int pageIndex;
    private int pageSize;
    private long classOneId;
    private long classTwoId;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setClassOneId(long classOneId) {
        this.classOneId = classOneId;
    }

    public void setClassTwoId(long classTwoId) {
        this.classTwoId = classTwoId;
    }
}
