/*
 * Holds one page of car filter results: dataList of CarBean entries plus pageNumber, kept as a
 * String, each with a plain getter and setter.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   汽车筛选数据
 */
public class CarTypeFilterBean extends BaseBean {

    private List<CarBean> dataList;
    private String pageNumber;

    public List<CarBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CarBean> dataList) {
        this.dataList = dataList;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
