/*
 * Holds a company's profile and review record as flat strings: name and card_id, the enterprise
 * name and registered number, legal representative details, license and card photos, a status with
 * comment and timestamps, and descriptive details such as address, scale and logo. Every field is
 * a String with a plain getter and setter and no validation, so numbers and times keep whatever
 * text was set. Parceling is inherited from BaseBean, which writes only requestCode, so none of
 * these fields survive a parcel round trip.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述   获取企业信息
 */
public class CompanyInfoBean extends BaseBean {
    private String name;
    private String card_id;
    private String enterprise_name;
    /**
     * Kept as a String, so leading zeros or letters in the registered number are preserved exactly
     * as given.
     */
    private String enterprise_registered_number;
    private String functionary_name;    // 企业法人姓名
    /**
     * Kept as text, so formatting such as spaces or a country prefix passes through unchanged.
     */
    private String functionary_phone;   // 企业法人电话
    private String business_license;    // 营业执照
    /**
     * The two card photos are separate fields rather than a list, so a third photo would need a
     * new field plus accessors.
     */
    private String cardPhoto1;
    private String cardPhoto2;
    private String single_enterprise;
    /**
     * status is free text; no accessor checks it against a set of allowed values, so callers must
     * compare the strings exactly.
     */
    private String status;
    /**
     * comment is stored independently of status; nothing in this class ties a comment to a
     * particular status value.
     */
    private String comment;
    private String submittime;          // 审核提交时间

    private String transittime;         // 审核转换时间
    private String updatetime;
    private String establishmentTime;   //  成立时间
    /**
     * capital is a String, so arithmetic on it needs parsing, and units or other text mixed into
     * the value would make Integer.parseInt throw.
     */
    private String capital;             //  	注册资金
    private String enterprise_address;  //  	企业地址
    private String enterprise_scale;    //  	企业规模
    private String enterprise_synopsis; //  	企业简介
    private String enterprise_Logo;     //  	企业LOGO
    private String enterprise_detail;   //  	企业详情

    /**
     * Each accessor below returns or replaces its field directly, with no copying, trimming or
     * null check.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getEnterprise_registered_number() {
        return enterprise_registered_number;
    }

    public void setEnterprise_registered_number(String enterprise_registered_number) {
        this.enterprise_registered_number = enterprise_registered_number;
    }

    public String getFunctionary_name() {
        return functionary_name;
    }

    public void setFunctionary_name(String functionary_name) {
        this.functionary_name = functionary_name;
    }

    public String getFunctionary_phone() {
        return functionary_phone;
    }

    public void setFunctionary_phone(String functionary_phone) {
        this.functionary_phone = functionary_phone;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getCardPhoto1() {
        return cardPhoto1;
    }

    public void setCardPhoto1(String cardPhoto1) {
        this.cardPhoto1 = cardPhoto1;
    }

    public String getCardPhoto2() {
        return cardPhoto2;
    }

    public void setCardPhoto2(String cardPhoto2) {
        this.cardPhoto2 = cardPhoto2;
    }

    public String getSingle_enterprise() {
        return single_enterprise;
    }

    public void setSingle_enterprise(String single_enterprise) {
        this.single_enterprise = single_enterprise;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSubmittime() {
        return submittime;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getTransittime() {
        return transittime;
    }

    public void setTransittime(String transittime) {
        this.transittime = transittime;
    }

    public String getEstablishmentTime() {
        return establishmentTime;
    }

    public void setEstablishmentTime(String establishmentTime) {
        this.establishmentTime = establishmentTime;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getEnterprise_address() {
        return enterprise_address;
    }

    public void setEnterprise_address(String enterprise_address) {
        this.enterprise_address = enterprise_address;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEnterprise_synopsis() {
        return enterprise_synopsis;
    }

    public void setEnterprise_synopsis(String enterprise_synopsis) {
        this.enterprise_synopsis = enterprise_synopsis;
    }

    public String getEnterprise_Logo() {
        return enterprise_Logo;
    }

    public void setEnterprise_Logo(String enterprise_Logo) {
        this.enterprise_Logo = enterprise_Logo;
    }

    public String getEnterprise_detail() {
        return enterprise_detail;
    }

    public void setEnterprise_detail(String enterprise_detail) {
        this.enterprise_detail = enterprise_detail;
    }

    /**
     * The updatetime accessors come last, apart from the other time fields, but behave the same as
     * every other accessor here.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
