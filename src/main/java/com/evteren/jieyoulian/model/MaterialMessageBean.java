/*
 * Holds the material shown at the top of its detail page: title, price, trade type, address,
 * brand, type and description, and the publisher's user name, phone, chat name and nickname. Every
 * field is text with only a getter, so an absent value stays null.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述  材料详情页上方的材料信息
 */
public class MaterialMessageBean extends BaseBean {

    private String id;
    private String title;
    /**
     * Text, not a number; parse it before comparing prices.
     */
    private String price;
    private String tradeType;
    private String address;
    private String brand;
    private String type;
    private String describe;
    private String username;
    private String phone;
    private String chat_username;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getChat_username() {
        return chat_username;
    }

    public String getNickName() {
        return nickName;
    }
}
