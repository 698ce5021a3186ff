/*
 * Holds one need's name for the detail page. It is set once in the constructor and only read
 * afterwards.
 */
package com.evteren.homepage.bean.response;

/**
 *详情页需求条目
 */
public class DetailBean {
    private String detailName;

    public DetailBean(String detailName) {
        this.detailName = detailName;
    }

    public String getDetailName() {
        return detailName;
    }
}
