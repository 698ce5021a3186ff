/*
 * Gson target for one listing's details, read only through getters. It groups the listing itself,
 * the publishing user and that user's firm. Several fields are comma-joined lists packed into one
 * string that readers must split. Flags arrive as ints or strings exactly as the server sends
 * them.
 */
package com.evteren.library_base.bean.response;

/**
 * Details of one listing (machinery, firm project or team). type 0 offers work, 1 takes work; objType "0"-"3" is the kind of machine.
 */
public class ProjectGoodsCommonDetailsResultBean {
    private String id;
    /**
     * Being an int, a missing key reads as 0, which cannot be told apart from the "offers work"
     * value.
     */
    private int type;
    /**
     * objType is text, so compare it with "0" to "3" as strings, not numbers.
     */
    private String objType;
    private String name;
    private String text;
    private String describe;
    /**
     * demand, imgs and mechanicalvehicleTypeName each hold several items in one string; split them
     * on "," to get the list. Each is null when the server omits the key.
     */
    private String demand;  // 逗号分隔
    private String imgs;  // 逗号分隔
    private String mechanicalvehicleTypeName;  // 逗号分隔
    private String startTime;
    private String endTime;
    private String offer;
    /**
     * The duration is kept as text, so parse it before doing any arithmetic with it.
     */
    private String predict;  // 工期(天)
    private String scope;
    private String address;
    private String state;
    /**
     * enabled, enshrineState and the credit fields are ints, so an omitted key reads as 0; for
     * enabled that is the same as delisted.
     */
    private int enabled;  // 0 已下架
    private int enshrineState;  // 1 已收藏
    /**
     * A missing key leaves callState false.
     */
    private boolean callState;
    private String userId;
    private String username;
    private String phone;
    private String photo;
    /**
     * credit belongs with the user fields, while enterpriseCredit belongs with the firm fields
     * that follow.
     */
    private int credit;
    private String companyId;
    private String enterpriseName;
    private String enterpriseLogo;
    private int enterpriseCredit;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getObjType() {
        return objType;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDemand() {
        return demand;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMechanicalvehicleTypeName() {
        return mechanicalvehicleTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOffer() {
        return offer;
    }

    public String getPredict() {
        return predict;
    }

    public String getScope() {
        return scope;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getEnshrineState() {
        return enshrineState;
    }

    public boolean isCallState() {
        return callState;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public int getCredit() {
        return credit;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public int getEnterpriseCredit() {
        return enterpriseCredit;
    }
}
