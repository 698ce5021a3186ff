package com.evteren.homepage.bean.response;

/**
 *分类字典返回
 */
public class PublicFatherBean {
    /**
     * Dictionary key; sent back as PublicSonBody.key to load the children.
     */
    private String k;
    private String val;

    public String getK() {
        return k;
    }

    public String getVal() {
        return val;
    }
}
