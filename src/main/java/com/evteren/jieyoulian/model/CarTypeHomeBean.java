/*
 * Holds the car-type home page data as two lists, picList of CarIconBean entries and dataList of
 * CarBean entries, each with a plain getter and setter.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   汽车类型     首页
 */
public class CarTypeHomeBean extends BaseBean {

    private List<CarIconBean> picList;
    private List<CarBean> dataList;

    public List<CarIconBean> getPicList() {
        return picList;
    }

    public void setPicList(List<CarIconBean> picList) {
        this.picList = picList;
    }

    public List<CarBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CarBean> dataList) {
        this.dataList = dataList;
    }

}
