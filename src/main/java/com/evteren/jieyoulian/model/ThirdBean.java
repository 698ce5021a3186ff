/*
 * Carries string ids for hierarchy, serial, father and grade, plus a grade name, in one flat
 * record. Each accessor stores or returns its field unchanged, with no validation or parsing.
 */
package com.evteren.jieyoulian.model;

public class ThirdBean extends BaseBean{

    private String hierarchy_id;
    private String serial_id;

    public String getHierarchy_id() {
        return hierarchy_id;
    }

    public void setHierarchy_id(String hierarchy_id) {
        this.hierarchy_id = hierarchy_id;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    /**
     * These fields sit after the first accessors but belong to the same flat record, and their
     * placement has no effect on behaviour.
     */
    private String father_id;
    private String grade_id;
    private String grade_name;

    public String getFather_id() {
        return father_id;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

}
