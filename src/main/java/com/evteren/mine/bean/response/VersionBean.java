package com.evteren.mine.bean.response;

/**
 * The newest app version. forceUpdate "Y" means the update cannot be skipped, "N" that it can.
 */
public class VersionBean {
    private String versionNo;
    private String versionShow;
    private String versionSize;
    private String updateDate;
    private String url;
    private String forceUpdate;

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionShow() {
        return versionShow;
    }

    public String getVersionSize() {
        return versionSize;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUrl() {
        return url;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }
}
