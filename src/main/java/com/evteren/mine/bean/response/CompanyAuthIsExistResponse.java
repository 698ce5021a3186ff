/*
 * Mutable holder for a company verification record: identifying strings, several image or document
 * strings, a free-text reason and a CheckStatus, each behind a plain getter and setter. It does
 * not implement Parcelable and has no id, certificate list, first-time flag or operation log,
 * unlike CompanyAuthResponse, which otherwise shares its field names. Every field starts as null
 * and nothing here checks formats or required values.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.CheckStatus;

public class CompanyAuthIsExistResponse {

    /**
     * logo : 公司Logo
     * companyName : 公司名称
     * companyAddress : 公司地址
     * lawName : 法人姓名
     * lawIdCard : 法人身份证
     * larPhone : 法人电话号码
     * regeditNo : 统一社会信用代码
     * poster : 身份证正面照信息
     * licenseUrl : 营业执照信息
     * certificateUrl : 委托书信息
     * status : 状态
     * companyDesc : 实名认证理由
     */

    private String uuid;
    /**
     * Every String field from here down is stored as given, with no trimming, length or format
     * check.
     */
    private String logo;
    private String companyName;
    private String companyAddress;
    private String lawName;
    private String lawIdCard;
    private String larPhone;
    private String regeditNo;
    /**
     * poster, licenseUrl and certificateUrl are each a single String; nothing here joins or splits
     * several values.
     */
    private String poster;
    private String licenseUrl;
    private String certificateUrl;
    private String companyDesc;
    /**
     * Enum status; null until set, so callers reading it must handle the null case before
     * switching on it.
     */
    private CheckStatus status;

    /**
     * uuid is the one field not covered by the field list above.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    /**
     * Returns null when the status was never assigned, not a default constant.
     */
    public CheckStatus getStatus() {
        return status;
    }

    public void setStatus(CheckStatus status) {
        this.status = status;
    }
}
