package com.evteren.jieyoulian.model;

/**
 * @describe  描述   材料信息 (列表的一行)
 * The fields of a MaterialDetailItemBean, whose id, type, father_id and serial_id are what the
 * detail screen asks the server with, and the trade type and address.
 */
public class MaterialListBean extends MaterialDetailItemBean {

    private String tradeType;
    private String address;

    public String getTradeType() {
        return tradeType;
    }

    public String getAddress() {
        return address;
    }
}
