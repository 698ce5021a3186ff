/*
 * Holds uuid, enterpriseName, enterpriseRegisteredNumber and position, set only by the
 * constructor; JoinCompanyBody carries the same four fields but takes them in a different
 * parameter order.
 */
package com.evteren.mine.bean.request;

public class CompanyNextBody {

    public CompanyNextBody(String uuid, String enterpriseName, String enterpriseRegisteredNumber, String position) {
        this.uuid = uuid;
        this.enterpriseName = enterpriseName;
        this.enterpriseRegisteredNumber = enterpriseRegisteredNumber;
        this.position = position;
    }

    private String uuid;
    private String enterpriseName;
    private String enterpriseRegisteredNumber;
    private String position;
}
