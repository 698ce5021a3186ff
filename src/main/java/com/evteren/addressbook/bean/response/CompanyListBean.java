package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * One page of companies, shared by the company list and the company search. pages is the total
 * page count and reads 0 when never set.
 */
public class CompanyListBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One company card. licenseUrl is the business licence, certificateUrl and certificateUrlList
     * the qualifications (certificateUrlList is a single String, not a List). createDate is the raw
     * "yyyy-MM-dd HH:mm:ss" text; companyScore runs from 0 to 100.
     */
    public static class RecordsBean {

        private int id;
        private String logo;
        private String companyName;
        private String companyAddress;
        private String createDate;
        private String licenseUrl;
        private String certificateUrl;
        private String certificateUrlList;
        private int companyScore;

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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

        public String getCertificateUrlList() {
            return certificateUrlList;
        }

        public void setCertificateUrlList(String certificateUrlList) {
            this.certificateUrlList = certificateUrlList;
        }

        public int getCompanyScore() {
            return companyScore;
        }

        public void setCompanyScore(int companyScore) {
            this.companyScore = companyScore;
        }
    }
}
