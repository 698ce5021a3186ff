/*
 * Holds one page of MaterialListBean entries and a page number, kept as two independent fields
 * with no check tying them together.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

public class ReleaseMaterialBean extends BaseBean{

    private List<MaterialListBean> materials;

    private String pageNumber;

    public List<MaterialListBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialListBean> materials) {
        this.materials = materials;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
