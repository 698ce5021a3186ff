/*
 * Mutable holder for two resource ids, one for the face side and one for the back side, each
 * behind a getter/setter pair and null until set; neither setter checks or changes the other.
 */
package com.evteren.mine.bean.request;

public class OrcIdcardRequest {
    private String resourceIdFace;//正面
    private String resourceIdBack;//反面

    public String getResourceIdFace() {
        return resourceIdFace;
    }

    public void setResourceIdFace(String resourceIdFace) {
        this.resourceIdFace = resourceIdFace;
    }

    public String getResourceIdBack() {
        return resourceIdBack;
    }

    public void setResourceIdBack(String resourceIdBack) {
        this.resourceIdBack = resourceIdBack;
    }
}
