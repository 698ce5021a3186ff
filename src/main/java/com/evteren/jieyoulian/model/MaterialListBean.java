package com.evteren.jieyoulian.model;

/**
 * @describe  描述   材料信息 (列表的一行)
 * id, type, father_id and serial_id are what the detail screen asks the server with.
 */
public class MaterialListBean extends BaseBean {

    private String id;
    private String type;
    private String father_id;
    private String serial_id;
    private String materialsName;
    private String money;
    private String tradeType;
    private String address;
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

    public String getTradeType() {
        return tradeType;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoto() {
        return photo;
    }
}
