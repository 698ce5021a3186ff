/*
 * Holds an order id and the consignee's name, phone, area and shipping address, all set by one
 * constructor; the four address parts are separate strings, so the call must follow the parameter
 * order.
 */
package com.evteren.mine.bean.request;

public class IntegralOrderCommitRequest {

    private long orderId;//订单号
    private String consigneeName;//收货人姓名
    private String consigneePhone;//收货人电话
    private String consigneeArea;//收货区域
    private String shippingAddress;//收货地址

    public IntegralOrderCommitRequest(long orderId, String consigneeName, String consigneePhone, String consigneeArea, String shippingAddress) {
        this.orderId = orderId;
        this.consigneeName = consigneeName;
        this.consigneePhone = consigneePhone;
        this.consigneeArea = consigneeArea;
        this.shippingAddress = shippingAddress;
    }
}
