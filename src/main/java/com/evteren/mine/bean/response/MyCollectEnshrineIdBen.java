package com.evteren.mine.bean.response;

/**
 * The JSON held in enshrineId of a chat file or chat location collection. fileSize is the size in
 * bytes as text; lat and lng are the collected location's.
 */
public class MyCollectEnshrineIdBen {
    private String fileName;
    private String fileUrl;
    private String fileSize;
    private String userName;
    private String address;
    private String lat;
    private String lng;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
