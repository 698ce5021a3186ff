/*
 * Holds one row of the similar materials under a material's detail, as text read only through
 * getters; a field missing from the answer stays null.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述   材料详情页下方的同类材料 (一行)
 * id, type, father_id and serial_id open that material's own detail.
 */
public class MaterialDetailItemBean extends BaseBean {

    private String id;
    private String type;
    private String father_id;
    private String serial_id;
    private String materialsName;
    /**
     * Price as text, shown as given, so it needs parsing before any arithmetic.
     */
    private String money;
    private String photo;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getFather_id() {
        return father_id;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public String getMoney() {
        return money;
    }

    public String getPhoto() {
        return photo;
    }
}
