package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   职位分类 (一级), with its positions (二级) in list
 */
public class JobPositionBean extends BaseBean {

    private String pt_id;
    private String itself_name;
    private List<JobPositionSecondaryBean> list;

    public String getPt_id() {
        return pt_id;
    }

    public String getItself_name() {
        return itself_name;
    }

    public List<JobPositionSecondaryBean> getList() {
        return list;
    }
}
