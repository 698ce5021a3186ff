/*
 * Holds one page of MechanicalBean entries alongside a page number, each stored and returned
 * unchanged.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

public class ReleaseMachineBean  extends BaseBean{
    private List<MechanicalBean> machines;

    /**
     * Kept as text, so it carries no numeric check or range.
     */
    private String pageNumber;

    public List<MechanicalBean> getMachines() {
        return machines;
    }

    public void setMachines(List<MechanicalBean> machines) {
        this.machines = machines;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
