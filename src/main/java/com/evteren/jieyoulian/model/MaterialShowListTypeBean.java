/*
 * Holds one home-page material category tile: five category strings (father_id, grade_id,
 * grade_name, hierarchy_id, serial_id) plus list_photo, show_priority, materialsName and
 * materialsId, each with a plain getter and setter. Unlike CompanyMaterialBean, it defines no
 * parcel methods, so parceling falls back to BaseBean's, which carries only requestCode.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述   首页材料分类展示 数据
 */
public class MaterialShowListTypeBean extends BaseBean {

    /**
     * These five fields match CompanyMaterialBean's by name and type, but the two classes share no
     * code, so each must be changed separately.
     */
    private String father_id;
    private String grade_id;
    private String grade_name;
    private String hierarchy_id;
    private String serial_id;
    private String list_photo;              // 列表照片
    /**
     * show_priority is text, so when compared as Strings "10" sorts before "9"; numeric ordering
     * needs the value parsed first.
     */
    private String show_priority;
    private String materialsName;           // 材料名称
    private String materialsId;             // 材料ID

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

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

    public String getHierarchy_id() {
        return hierarchy_id;
    }

    public void setHierarchy_id(String hierarchy_id) {
        this.hierarchy_id = hierarchy_id;
    }

    public String getList_photo() {
        return list_photo;
    }

    public void setList_photo(String list_photo) {
        this.list_photo = list_photo;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getShow_priority() {
        return show_priority;
    }

    public void setShow_priority(String show_priority) {
        this.show_priority = show_priority;
    }
}
