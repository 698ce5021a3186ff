/*
 * Holds uuid, position, enterpriseRegisteredNumber and enterpriseName from the constructor;
 * CompanyNextBody has the same fields but takes enterpriseName second, so the two constructor
 * calls are not interchangeable.
 */
package com.evteren.mine.bean.request;

public class JoinCompanyBody {
    public JoinCompanyBody(String uuid, String position, String enterpriseRegisteredNumber, String enterpriseName) {
        this.uuid = uuid;
        this.position = position;
        this.enterpriseRegisteredNumber = enterpriseRegisteredNumber;
        this.enterpriseName = enterpriseName;
    }

    private String uuid;
    private String position;
    private String enterpriseRegisteredNumber;
    private String enterpriseName;
}
