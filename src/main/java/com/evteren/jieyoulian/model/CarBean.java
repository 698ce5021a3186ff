package com.evteren.jieyoulian.model;

/**
 * @describe  描述   车辆信息 (列表的一行)
 * Every field is the server's text, null when absent; id keys the detail page and the release
 * and collection actions.
 */
public class CarBean extends BaseBean {

    private String id;
    private String carName;
    private String money;
    private String tradeType;
    private String address;
    private String photo;

    public String getId() {
        return id;
    }

    public String getCarName() {
        return carName;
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
