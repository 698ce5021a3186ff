/*
 * Holds an enterprise's state, name and registered number as three Strings, each behind a plain
 * getter and setter and null until set.
 */
package com.evteren.mine.bean.response;

public class CompanyNextBean {

    /**
     * A String here, whereas BindPhoneBean keeps a field of the same name typed as Object.
     */
    private String company_state;
    private String enterpriseName;
    private String enterpriseRegisteredNumber;

    public String getCompany_state() {
        return company_state;
    }

    public void setCompany_state(String company_state) {
        this.company_state = company_state;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseRegisteredNumber() {
        return enterpriseRegisteredNumber;
    }

    public void setEnterpriseRegisteredNumber(String enterpriseRegisteredNumber) {
        this.enterpriseRegisteredNumber = enterpriseRegisteredNumber;
    }
}
