/*
 * Mutable holder for two state strings, exposed through plain getters and setters that keep the
 * snake_case field names.
 */
package com.evteren.homepage.bean.response;

/**
 *是否认证返回
 */
public class IsAuthenticationStateBean {
    /**
     * Both fields start null until a setter assigns them.
     */
    private String company_state;
    private String person_state;

    public String getCompany_state() {
        return company_state;
    }

    public void setCompany_state(String company_state) {
        this.company_state = company_state;
    }

    public String getPerson_state() {
        return person_state;
    }

    public void setPerson_state(String person_state) {
        this.person_state = person_state;
    }
}
