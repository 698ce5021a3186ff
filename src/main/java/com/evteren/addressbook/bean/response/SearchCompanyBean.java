/*
 * Wraps a list of enterprise records, each a flat bean of person, enterprise and document fields
 * with one getter and setter per field. setData keeps the caller's list reference, and getData
 * returns it unchanged, or null until set. Unlike the other beans in this package, the record id
 * is a String. Many fields are typed Object and return exactly what was set, so callers must check
 * their runtime type. The two int fields, pageSize and enterpriseCredit, read 0 when never set.
 */
package com.evteren.addressbook.bean.response;

import java.util.List;

public class SearchCompanyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has only the implicit no-argument constructor, so a new record starts with every reference
     * field null and both ints at 0.
     */
    public static class DataBean {

        /**
         * username and users_photo are Object here, while ContactsListBean.DataBean types both as
         * String. Values moved between the two need a check or cast.
         */
        private Object username;
        private Object users_photo;
        private Object source;
        private Object lng;
        private Object lat;
        private Object pageNo;
        /**
         * Primitive beside the Object paging fields pageNo, number and sumNum, so an unset
         * pageSize reads 0 while those read null.
         */
        private int pageSize;
        private Object number;
        private Object sumNum;
        private String uuid;
        private Object company_state;
        /**
         * A String, unlike the int id of the other beans in this package. Compare these ids with
         * equals, not ==, and convert before mixing them with int ids.
         */
        private String id;
        private String name;
        /**
         * cardId, phone and the registered number are plain strings with no format check, returned
         * exactly as stored.
         */
        private String cardId;
        private Object enterpriseType;
        private String enterpriseName;
        private String enterpriseAddress;
        private String phone;
        private String position;
        private String enterpriseRegisteredNumber;
        private Object enterpriseSynopsis;
        /**
         * cardPhotoFront and cardPhotoVerson are Object, whereas drivingLicenseFront and
         * drivingLicenseVerson are String, so the two pairs need different handling.
         */
        private Object cardPhotoFront;
        private Object cardPhotoVerson;
        private String drivingLicenseFront;
        private String drivingLicenseVerson;
        private String enterpriseLogo;
        private String businessLicense;
        private String certificateUrl;
        private String enterpriseCase;
        /**
         * No range is enforced, so any int is stored as given, and an unset value reads 0.
         */
        private int enterpriseCredit;
        private String singleEnterprise;
        /**
         * status and delFlag are free strings. The bean neither validates them nor maps them to
         * fixed values.
         */
        private String status;
        private Object comment;
        private String delFlag;
        /**
         * updatetime, submittime and transittime stay raw text. Nothing here parses or orders
         * them.
         */
        private String updatetime;
        private String submittime;
        private String transittime;
        private Object value;
        /**
         * Untyped like value; getJurisdiction returns what was set, or null.
         */
        private Object jurisdiction;

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getUsers_photo() {
            return users_photo;
        }

        public void setUsers_photo(Object users_photo) {
            this.users_photo = users_photo;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getLng() {
            return lng;
        }

        public void setLng(Object lng) {
            this.lng = lng;
        }

        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
            this.lat = lat;
        }

        public Object getPageNo() {
            return pageNo;
        }

        public void setPageNo(Object pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public Object getSumNum() {
            return sumNum;
        }

        public void setSumNum(Object sumNum) {
            this.sumNum = sumNum;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public Object getCompany_state() {
            return company_state;
        }

        public void setCompany_state(Object company_state) {
            this.company_state = company_state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public Object getEnterpriseType() {
            return enterpriseType;
        }

        public void setEnterpriseType(Object enterpriseType) {
            this.enterpriseType = enterpriseType;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getEnterpriseAddress() {
            return enterpriseAddress;
        }

        public void setEnterpriseAddress(String enterpriseAddress) {
            this.enterpriseAddress = enterpriseAddress;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getEnterpriseRegisteredNumber() {
            return enterpriseRegisteredNumber;
        }

        public void setEnterpriseRegisteredNumber(String enterpriseRegisteredNumber) {
            this.enterpriseRegisteredNumber = enterpriseRegisteredNumber;
        }

        public Object getEnterpriseSynopsis() {
            return enterpriseSynopsis;
        }

        public void setEnterpriseSynopsis(Object enterpriseSynopsis) {
            this.enterpriseSynopsis = enterpriseSynopsis;
        }

        public Object getCardPhotoFront() {
            return cardPhotoFront;
        }

        public void setCardPhotoFront(Object cardPhotoFront) {
            this.cardPhotoFront = cardPhotoFront;
        }

        public Object getCardPhotoVerson() {
            return cardPhotoVerson;
        }

        public void setCardPhotoVerson(Object cardPhotoVerson) {
            this.cardPhotoVerson = cardPhotoVerson;
        }

        public String getDrivingLicenseFront() {
            return drivingLicenseFront;
        }

        public void setDrivingLicenseFront(String drivingLicenseFront) {
            this.drivingLicenseFront = drivingLicenseFront;
        }

        public String getDrivingLicenseVerson() {
            return drivingLicenseVerson;
        }

        public void setDrivingLicenseVerson(String drivingLicenseVerson) {
            this.drivingLicenseVerson = drivingLicenseVerson;
        }

        public String getEnterpriseLogo() {
            return enterpriseLogo;
        }

        public void setEnterpriseLogo(String enterpriseLogo) {
            this.enterpriseLogo = enterpriseLogo;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public String getEnterpriseCase() {
            return enterpriseCase;
        }

        public void setEnterpriseCase(String enterpriseCase) {
            this.enterpriseCase = enterpriseCase;
        }

        public int getEnterpriseCredit() {
            return enterpriseCredit;
        }

        public void setEnterpriseCredit(int enterpriseCredit) {
            this.enterpriseCredit = enterpriseCredit;
        }

        public String getSingleEnterprise() {
            return singleEnterprise;
        }

        public void setSingleEnterprise(String singleEnterprise) {
            this.singleEnterprise = singleEnterprise;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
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

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getJurisdiction() {
            return jurisdiction;
        }

        public void setJurisdiction(Object jurisdiction) {
            this.jurisdiction = jurisdiction;
        }
    }
}
