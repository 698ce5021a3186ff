/*
 * Gathers the inputs for a credential check: a CheckType naming the document kind, plus three
 * pairs of image strings, each pair split into a first and a second side. Every field has a plain
 * getter and setter and starts as null. Nothing here requires any pair to be filled or ties a pair
 * to the chosen CheckType, so which fields are set is left entirely to the caller.
 */
package com.evteren.mine.bean.request;

import com.evteren.library_base.bean.CheckType;

public class TradeAuthRequest {

    /**
     * 证件类型
     */
    private CheckType checkType;

    /**
     * First side of the driver pair; driverImg2 below holds the back, following the same 1/2 split
     * as the goImg and operImg pairs.
     */
    private String driverImg1;

    /**
     * 背面
     */
    private String driverImg2;

    /**
     * 驾驶本的格式图片，正面
     */
    private String goImg1;

    /**
     * 驾驶本的格式图片，背面
     */
    private String goImg2;


    /**
     * 营运证的格式图片，正面
     */
    private String operImg1;

    /**
     * 营运证的格式图片，背面
     */
    private String operImg2;

    public CheckType getCheckType() {
        return checkType;
    }

    public void setCheckType(CheckType checkType) {
        this.checkType = checkType;
    }

    public String getDriverImg1() {
        return driverImg1;
    }

    public void setDriverImg1(String driverImg1) {
        this.driverImg1 = driverImg1;
    }

    public String getDriverImg2() {
        return driverImg2;
    }

    public void setDriverImg2(String driverImg2) {
        this.driverImg2 = driverImg2;
    }

    public String getGoImg1() {
        return goImg1;
    }

    public void setGoImg1(String goImg1) {
        this.goImg1 = goImg1;
    }

    public String getGoImg2() {
        return goImg2;
    }

    public void setGoImg2(String goImg2) {
        this.goImg2 = goImg2;
    }

    public String getOperImg1() {
        return operImg1;
    }

    public void setOperImg1(String operImg1) {
        this.operImg1 = operImg1;
    }

    public String getOperImg2() {
        return operImg2;
    }

    public void setOperImg2(String operImg2) {
        this.operImg2 = operImg2;
    }
}
