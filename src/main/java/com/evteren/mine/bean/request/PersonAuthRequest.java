package com.evteren.mine.bean.request;

/**
 * Personal verification: the name and id number read from the id card, and the URLs of the
 * uploaded front (idCardImg1) and back (idCardImg2) pictures.
 */
public class PersonAuthRequest {
    private String realName;
    private String idCard;
    private String idCardImg1;
    private String idCardImg2;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardImg1(String idCardImg1) {
        this.idCardImg1 = idCardImg1;
    }

    public void setIdCardImg2(String idCardImg2) {
        this.idCardImg2 = idCardImg2;
    }
}
