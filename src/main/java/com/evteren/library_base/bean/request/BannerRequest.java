/*
 * Carries a single fromType string through a plain getter and setter, with no check on its value.
 */
package com.evteren.library_base.bean.request;

public class BannerRequest {
    private String fromType;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
