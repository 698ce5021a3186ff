package com.evteren.jieyoulian.model;

/**
 * @describe  描述   首页广播 (banner)
 * photo is the picture shown; linkUrl, when present, is the page a tap opens.
 */
public class HomeBannerBean extends BaseBean {

    private String photo;
    private String linkUrl;

    public String getPhoto() {
        return photo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
