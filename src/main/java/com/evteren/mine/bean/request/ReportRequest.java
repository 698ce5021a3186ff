/*
 * Mutable holder for a report: the id of the item reported, its TradeType and FbType, free-text
 * extra detail and an images string. Every field is read and written through plain getters and
 * setters with no validation, so any field left unset stays null.
 */
package com.evteren.mine.bean.request;

import com.evteren.library_base.bean.FbType;
import com.evteren.library_base.bean.TradeType;

public class ReportRequest {
    private String tradeId;
    private TradeType tradeType;
    private FbType fbType;
    private String moreInfo;
    /**
     * One String rather than a list; nothing here splits, parses or checks its contents.
     */
    private String images;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public TradeType getTradeType() {
        return tradeType;
    }

    public void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    public FbType getFbType() {
        return fbType;
    }

    public void setFbType(FbType fbType) {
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
