/*
 * Holds the materials shown for one home-page material category: dataList of MaterialListBean
 * entries and picList of MaterialShowListTypeBean entries, each with a plain getter and setter and
 * null until set.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述     首页对应材料种类的材料数据
 */
public class MaterialShowListBean extends BaseBean {

    private List<MaterialListBean> dataList;
    private List<MaterialShowListTypeBean> picList;

    public List<MaterialShowListTypeBean> getPicList() {
        return picList;
    }

    public void setPicList(List<MaterialShowListTypeBean> picList) {
        this.picList = picList;
    }

    public List<MaterialListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MaterialListBean> dataList) {
        this.dataList = dataList;
    }
}
