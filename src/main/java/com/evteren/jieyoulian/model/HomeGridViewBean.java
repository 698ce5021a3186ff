package com.evteren.jieyoulian.model;

import android.app.Activity;

/**
 * @describe  描述   首页分类宫格的一项: its title, its icon, and the screen a tap opens
 */
public class HomeGridViewBean {

    private String title;
    private int icon;
    private Class<? extends Activity> target;

    public HomeGridViewBean(String title, int icon, Class<? extends Activity> target) {
        this.title = title;
        this.icon = icon;
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class<? extends Activity> getTarget() {
        return target;
    }
}
