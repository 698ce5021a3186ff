package com.evteren.mine.bean.request;

/**
 * Business licence recognition: resourceId is the md5 of the uploaded licence picture.
 */
public class OrcCompanyRequest {
    private String resourceId;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
