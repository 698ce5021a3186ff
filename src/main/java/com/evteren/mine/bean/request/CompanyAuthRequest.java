/*
 * Mutable company-authentication form: an int id plus twelve string fields covering logo, name,
 * address, legal-person details, licence images, description and qualification results, each read
 * and written through a plain getter/setter pair. With only the default constructor, every field
 * starts unset, id as 0 and the strings as null, and stays that way until its setter runs.
 */
package com.evteren.mine.bean.request;

public class CompanyAuthRequest {
    /**
     * If setId is never called, id stays 0, so here a 0 cannot be told apart from an unset id.
     */
    private int id;//企业id
    private String logo;//企业logo
    private String companyName;//企业名称
    private String companyAddress;//企业地址
    private String lawName;//法人姓名
    private String lawIdCard;//法人身份证
    private String larPhone;//法人手机号
    /**
     * regeditNo and poster mirror the two fields of CompanyAuthFirstRequest; nothing in this class
     * copies values between them.
     */
    private String regeditNo;//企业营业执照注册号
    private String poster;//企业营业执照正面
    private String licenseUrl;//营业执照副本
    private String certificateUrl;//管理人员手持营业执照
    private String companyDesc;//企业简介
    /**
     * certificateUrlList is a single String rather than a collection, so several results can only
     * be held as one packed string.
     */
    private String certificateUrlList;//资质结果


    public String getCertificateUrlList() {
        return certificateUrlList;
    }

    public void setCertificateUrlList(String certificateUrlList) {
        this.certificateUrlList = certificateUrlList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getLawIdCard() {
        return lawIdCard;
    }

    public void setLawIdCard(String lawIdCard) {
        this.lawIdCard = lawIdCard;
    }

    public String getLarPhone() {
        return larPhone;
    }

    public void setLarPhone(String larPhone) {
        this.larPhone = larPhone;
    }

    public String getRegeditNo() {
        return regeditNo;
    }

    public void setRegeditNo(String regeditNo) {
        this.regeditNo = regeditNo;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }
}
