package com.evteren.addressbook.bean.response;

/**
 * Latest app version from web/systemversion/read. versionNo is compared as text with the
 * installed version name; forceUpdate is "Y" (must update) or "N". url is the download address.
 */
public class VersionBean {

    private String versionNo;
    private String forceUpdate;
    private String url;
    private String versionSize;
    private String updateDate;
    private String versionShow;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionSize() {
        return versionSize;
    }

    public void setVersionSize(String versionSize) {
        this.versionSize = versionSize;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getVersionShow() {
        return versionShow;
    }

    public void setVersionShow(String versionShow) {
        this.versionShow = versionShow;
    }
}
