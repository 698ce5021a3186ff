package com.evteren.mine.bean.response;

/**
 * What id card recognition read from the uploaded pictures.
 */
public class OrcIdcardResponse {
    private String cardName;
    private String cardNum;
    private String cardAddress;

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardAddress() {
        return cardAddress;
    }
}
