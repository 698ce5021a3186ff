package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   我的发布   车辆
 * pageNumber is text, so parse it before paging arithmetic.
 */
public class ReleaseCarBean extends BaseBean {

    private List<CarBean> cars;
    private String pageNumber;

    public List<CarBean> getCars() {
        return cars;
    }

    public String getPageNumber() {
        return pageNumber;
    }
}
