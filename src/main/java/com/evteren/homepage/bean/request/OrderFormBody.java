/*
 * Carries a phone and a user name, both fixed when the object is built.
 */
package com.evteren.homepage.bean.request;

/**
 *订单新增修改
 */
public class OrderFormBody {
    private String phone;
    private String userName;

    public OrderFormBody(String phone, String userName) {
        this.phone = phone;
        this.userName = userName;
    }
}
