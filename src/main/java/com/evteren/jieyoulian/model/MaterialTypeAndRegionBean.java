/*
 * Holds one page of material results filtered by type and region: dataList of MaterialListBean
 * entries and pagNumber, a String whose accessor is getPagNumber rather than the getPageNumber
 * used by the car and job filter beans.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   材料分类  区域 筛选数据
 */
public class MaterialTypeAndRegionBean extends BaseBean {

    private List<MaterialListBean> dataList;
    private String pagNumber;

    public List<MaterialListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MaterialListBean> dataList) {
        this.dataList = dataList;
    }

    public String getPagNumber() {
        return pagNumber;
    }

    public void setPagNumber(String pagNumber) {
        this.pagNumber = pagNumber;
    }
}
