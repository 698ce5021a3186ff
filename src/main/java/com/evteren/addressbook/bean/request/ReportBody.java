/*
 * Body for reportCompany at api/commonfeedback/add. The constructor sets tradeId, tradeType and
 * fbType, while moreInfo and images stay null until their setters are called.
 */
package com.evteren.addressbook.bean.request;

public class ReportBody {

    /**
     * tradeId : 300
     * tradeType : 2
     * fbType : 1
     * moreInfo : bbb
     * images : 1.jpg,2.jpg
     */


    private String tradeId;
    private String tradeType;
    private String fbType;
    private String moreInfo;
    private String images;

    /**
     * No constructor takes moreInfo or images, so a report sent without calling their setters
     * carries those two fields as null.
     */
    public ReportBody(String tradeId,String tradeType,String fbType){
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
