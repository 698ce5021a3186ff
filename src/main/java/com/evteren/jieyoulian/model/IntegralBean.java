/*
 * Holds a user's points-center data as strings: the wxBind, qqBind and phoneBind fields,
 * first-publish and first-refresh reward points, the remaining balance, and the personal and
 * company verification states, each with a plain getter and setter.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述  用户积分中心数据
 */
public class IntegralBean extends BaseBean {

    /**
     * The three bind fields are neither checked nor parsed here, so their accepted values are set
     * only by whatever fills them.
     */
    private String wxBind;
    private String qqBind;
    private String phoneBind;
    private String first_insert;    // 首次发布奖励积分
    private String first_refresh;   // 首次刷新奖励积分
    /**
     * The balance is text, so comparing it with a reward such as first_insert needs both values
     * parsed; compared as Strings, "50" is greater than "100".
     */
    private String residue;         // 用户积分余额
    private String status_person;   //个人认证状态
    private String status_company;  //企业认证状态

    public String getStatus_person() {
        return status_person;
    }

    public void setStatus_person(String status_person) {
        this.status_person = status_person;
    }

    public String getStatus_company() {
        return status_company;
    }

    public void setStatus_company(String status_company) {
        this.status_company = status_company;
    }

    public String getPhoneBind() {
        return phoneBind;
    }

    public void setPhoneBind(String phoneBind) {
        this.phoneBind = phoneBind;
    }

    public String getWxBind() {
        return wxBind;
    }

    public void setWxBind(String wxBind) {
        this.wxBind = wxBind;
    }

    public String getQqBind() {
        return qqBind;
    }

    public void setQqBind(String qqBind) {
        this.qqBind = qqBind;
    }

    public String getFirst_insert() {
        return first_insert;
    }

    public void setFirst_insert(String first_insert) {
        this.first_insert = first_insert;
    }

    public String getFirst_refresh() {
        return first_refresh;
    }

    public void setFirst_refresh(String first_refresh) {
        this.first_refresh = first_refresh;
    }

    public String getResidue() {
        return residue;
    }

    public void setResidue(String residue) {
        this.residue = residue;
    }
}
