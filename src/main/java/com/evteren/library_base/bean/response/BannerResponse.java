package com.evteren.library_base.bean.response;

/**
 * One banner: the picture, the link opened on a tap and its title.
 */
public class BannerResponse {
    private String appImage;
    private String appImageSkip;
    private String title;

    public String getAppImage() {
        return appImage;
    }

    public String getAppImageSkip() {
        return appImageSkip;
    }

    public String getTitle() {
        return title;
    }
}
