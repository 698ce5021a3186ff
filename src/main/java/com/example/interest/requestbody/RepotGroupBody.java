/*
 * Carries a report. The target id, its type and the report type are fixed by the constructor.
 * Extra info and images are optional and stay null until their setters are called.
 */
package com.example.interest.requestbody;

public class RepotGroupBody {

    private String tradeId;//举报对象id
    private String tradeType;//类型
    private String fbType;//举报类型
    private String moreInfo;
    private String images;

    public RepotGroupBody(String tradeId, String tradeType, String fbType) {
        this.tradeId = tradeId;
        this.tradeType = tradeType;
        this.fbType = fbType;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
