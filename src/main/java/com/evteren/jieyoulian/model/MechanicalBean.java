package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   机械信息: a list row, the detail page's machine, and one page of a filter answer
 * A filter answer fills machineData and pageNumber (text, parse it before paging arithmetic);
 * the other fields are the server's text of one machine, null when absent.
 */
public class MechanicalBean extends BaseBean {

    private String id;
    private String machineName;
    private String money;
    private String tradeType;
    private String type;
    private String productionTime;
    private String model;
    private String standard;
    private String runAddress;
    private String brand;
    private String brandLogo;
    private String describe;
    private String username;
    private String phone;
    private String chat_username;
    private String nickName;
    private String photo;
    private List<MechanicalBean> machineData;
    private String pageNumber;

    public String getId() {
        return id;
    }

    public String getMachineName() {
        return machineName;
    }

    public String getMoney() {
        return money;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getType() {
        return type;
    }

    public String getProductionTime() {
        return productionTime;
    }

    public String getModel() {
        return model;
    }

    public String getStandard() {
        return standard;
    }

    public String getRunAddress() {
        return runAddress;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandLogo() {
        return brandLogo;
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

    public String getPhoto() {
        return photo;
    }

    public List<MechanicalBean> getMachineData() {
        return machineData;
    }

    public String getPageNumber() {
        return pageNumber;
    }
}
