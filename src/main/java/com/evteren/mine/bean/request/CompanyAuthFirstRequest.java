/*
 * Mutable holder for a poster and a regeditNo, both null until their setters run;
 * CompanyAuthRequest declares the same two fields.
 */
package com.evteren.mine.bean.request;

public class CompanyAuthFirstRequest {
    private String poster;//海报
    private String regeditNo;//注册号

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getRegeditNo() {
        return regeditNo;
    }

    public void setRegeditNo(String regeditNo) {
        this.regeditNo = regeditNo;
    }
}
