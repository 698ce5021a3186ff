package com.evteren.sever.bean;

/**
 * 服务类型 (shop type dictionary entry). val is the label shown and sent back as the list type;
 * one entry is "全部" (all types).
 */
public class SerivceTypeBean {
    private String val;

    public String getVal() {
        return val;
    }
}
