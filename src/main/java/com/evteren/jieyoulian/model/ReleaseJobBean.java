/*
 * Holds one page of HomeJobBean entries together with a page number, both returned exactly as set.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

public class ReleaseJobBean  extends BaseBean{
    private List<HomeJobBean> person;
    /**
     * Kept as text, not a number, so nothing checks that it is numeric.
     */
    private String pageNumber;

    public List<HomeJobBean> getPerson() {
        return person;
    }

    public void setPerson(List<HomeJobBean> person) {
        this.person = person;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
