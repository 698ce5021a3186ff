/*
 * Holds four display strings for one person, all supplied at construction and each replaceable
 * later through its setter.
 */
package com.evteren.mine.bean.response;

public class PersinonInfoBean {
    private String photoIcon;
    private String userName;
    private String phoneNum;
    private String mYUrlId;

    /**
     * This is the only constructor and it needs all four values, so there is no no-argument way to
     * create an instance; arguments are stored as passed, including null.
     */
    public PersinonInfoBean(String photoIcon, String userName, String phoneNum, String mYUrlId) {
        this.photoIcon = photoIcon;
        this.userName = userName;
        this.phoneNum = phoneNum;
        this.mYUrlId = mYUrlId;
    }

    public String getPhotoIcon() {
        return photoIcon;
    }

    public void setPhotoIcon(String photoIcon) {
        this.photoIcon = photoIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * The accessor keeps the lowercase m from the field, giving getmYUrlId rather than getMYUrlId.
     */
    public String getmYUrlId() {
        return mYUrlId;
    }

    public void setmYUrlId(String mYUrlId) {
        this.mYUrlId = mYUrlId;
    }
}
