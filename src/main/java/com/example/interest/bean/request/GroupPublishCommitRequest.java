/*
 * Holds one new post, filled through setters only; each setter overwrites its field without any
 * check, and a field never set keeps its Java default, 0 for groupId and null for every string.
 */
package com.example.interest.bean.request;

/**
 * A new post in a group (api/groupinfo/add). images is a comma-separated list of URLs.
 */
public class GroupPublishCommitRequest {

    private long groupId;
    private String content;
    private String images;
    private String area;
    private String addressDesc;
    /**
     * lat and lng are strings, not numbers, so they keep whatever format the caller passes.
     */
    private String lat;
    private String lng;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
