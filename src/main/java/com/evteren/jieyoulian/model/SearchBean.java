package com.evteren.jieyoulian.model;

/**
 * @describe  描述   搜索结果 / 热门标签
 * objId is the kind of entry: "1" job, "2" car, "3" machine, "4" material.
 */
public class SearchBean extends BaseBean {

    private String objId;
    private String typeName;

    public String getObjId() {
        return objId;
    }

    public String getTypeName() {
        return typeName;
    }
}
