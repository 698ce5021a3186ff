/*
 * Holds one red packet configuration record as plain fields with getters and setters and no logic.
 * The four limits are ints with no range checks, so they read 0 until set and a setter accepts any
 * value, including negatives.
 */
package com.example.interest.bean;

/**
 * @相关说明:红包配置
 */
public class RedPacketConfigBean {
    private int id;
    /**
     * Kept as a string, not a boolean, and the class never interprets its value.
     */
    private String deleteTag;
    /**
     * Both dates stay strings exactly as received; nothing here parses or compares them.
     */
    private String createDate;
    private String updateDate;
    private int createMax;
    private int oneMax;
    private int commonMin;
    private int adMin;
    //    是否信用卡
    private String isCreditCard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeleteTag() {
        return deleteTag;
    }

    public void setDeleteTag(String deleteTag) {
        this.deleteTag = deleteTag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getCreateMax() {
        return createMax;
    }

    public void setCreateMax(int createMax) {
        this.createMax = createMax;
    }

    public int getOneMax() {
        return oneMax;
    }

    public void setOneMax(int oneMax) {
        this.oneMax = oneMax;
    }

    public int getCommonMin() {
        return commonMin;
    }

    public void setCommonMin(int commonMin) {
        this.commonMin = commonMin;
    }

    public int getAdMin() {
        return adMin;
    }

    public void setAdMin(int adMin) {
        this.adMin = adMin;
    }

    /**
     * Returns the raw string, since no boolean form is offered, so callers compare its value
     * themselves.
     */
    public String getIsCreditCard() {
        return isCreditCard;
    }

    public void setIsCreditCard(String isCreditCard) {
        this.isCreditCard = isCreditCard;
    }
}
