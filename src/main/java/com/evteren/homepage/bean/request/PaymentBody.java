/*
 * Groups seven strings for a payment request, including three user ids and an object id with its
 * type, all assigned once by the constructor.
 */
package com.evteren.homepage.bean.request;

/**
 *支付请求
 */
public class PaymentBody {
    private String createUserId;
    private String workUserId;
    private String guarantee;
    private String objId;
    private String objType;
    /**
     * projectFunds and guarantee are strings, so no numeric parsing or validation happens here.
     */
    private String projectFunds;
    private String projectUserId;

    public PaymentBody(String createUserId, String workUserId, String guarantee, String objId, String objType, String projectFunds, String projectUserId) {
        this.createUserId = createUserId;
        this.workUserId = workUserId;
        this.guarantee = guarantee;
        this.objId = objId;
        this.objType = objType;
        this.projectFunds = projectFunds;
        this.projectUserId = projectUserId;
    }
}
