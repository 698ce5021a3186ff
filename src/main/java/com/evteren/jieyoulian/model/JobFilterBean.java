/*
 * Holds one page of odd-job filter results: dataList of HomeJobBean entries and pageNumber as a
 * String, each with a plain getter and setter.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   零工筛选数据
 */
public class JobFilterBean extends BaseBean {

    private List<HomeJobBean> dataList;
    private String pageNumber;

    public List<HomeJobBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeJobBean> dataList) {
        this.dataList = dataList;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
