/*
 * Holds one second-level job position category as two strings, pt_id and itself_name, with plain
 * getters and setters and no logic.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述  职位分类    二级
 */
public class JobPositionSecondaryBean extends BaseBean {

    private String pt_id;
    private String itself_name;

    public String getPt_id() {
        return pt_id;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    public String getItself_name() {
        return itself_name;
    }

    public void setItself_name(String itself_name) {
        this.itself_name = itself_name;
    }
}
