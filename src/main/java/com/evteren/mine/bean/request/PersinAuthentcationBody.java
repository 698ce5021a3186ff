/*
 * Personal-authentication form: uuid, name, card id, both sides of the card photo and both sides
 * of the driving licence. One constructor sets all seven strings, and each can be read or replaced
 * later through its getter/setter pair, so an instance can be built in full and then changed one
 * field at a time.
 */
package com.evteren.mine.bean.request;

public class PersinAuthentcationBody {

    private String uuid;
    private String name;
    private String cardId;
    private String cardPhotoFront;
    private String cardPhotoVerson;
    /**
     * drivingLicenseFront and drivingLicenseVerson match the two licence fields of DirBody.
     */
    private String drivingLicenseFront;
    private String drivingLicenseVerson;

    /**
     * Every parameter is a String, so swapped arguments compile without error; the card photos
     * come before the driving-licence pair, in the same order as the fields.
     */
    public PersinAuthentcationBody(String uuid, String name, String cardId, String cardPhotoFront, String cardPhotoVerson, String drivingLicenseFront, String drivingLicenseVerson) {
        this.uuid = uuid;
        this.name = name;
        this.cardId = cardId;
        this.cardPhotoFront = cardPhotoFront;
        this.cardPhotoVerson = cardPhotoVerson;
        this.drivingLicenseFront = drivingLicenseFront;
        this.drivingLicenseVerson = drivingLicenseVerson;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getCardPhotoFront() {
        return cardPhotoFront;
    }

    public void setCardPhotoFront(String cardPhotoFront) {
        this.cardPhotoFront = cardPhotoFront;
    }

    public String getCardPhotoVerson() {
        return cardPhotoVerson;
    }

    public void setCardPhotoVerson(String cardPhotoVerson) {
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
}
