/*
 * Plain holder of one company's detail: a getter and setter for each field and no other logic.
 */
package com.evteren.addressbook.bean.response;

/**
 * Company detail. isFork is "Y" when the current user follows the company and "N" when not.
 * companyScore runs from 0 to 100 and reads 0 when never set.
 */
public class CompanyBean {

    private String logo;
    private String companyName;
    private String companyAddress;
    private String companyDesc;
    /**
     * A score missing from the response cannot be told apart from a real score of 0.
     */
    private int companyScore;
    private String isFork;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public int getCompanyScore() {
        return companyScore;
    }

    public void setCompanyScore(int companyScore) {
        this.companyScore = companyScore;
    }

    public String getIsFork() {
        return isFork;
    }

    /**
     * Only the values "Y" and "N" carry a stated meaning. Any other text, or null, is neither
     * followed nor unfollowed.
     */
    public void setIsFork(String isFork) {
        this.isFork = isFork;
    }
}
