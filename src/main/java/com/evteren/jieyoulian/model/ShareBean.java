package com.evteren.jieyoulian.model;

/**
 * What an H5 page asks to share: the link, its title and description, and the thumbnail's address.
 */
public class ShareBean {
    private String shareImgUrl;
    private String shareLinkUrl;
    private String shareTitle;
    private String shareDesc;

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
