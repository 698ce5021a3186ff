/*
 * Holds six strings (uuid, name, phone, email, firmName and explain) that the constructor fixes;
 * every parameter is a String, so two swapped arguments still compile, and the call must follow
 * the declared order.
 */
package com.evteren.mine.bean.request;

public class BussinessComBody {
    private String uuid;
    private String name;
    private String phone;
    private String email;
    private String firmName;
    private String explain;

    public BussinessComBody(String uuid, String name, String phone, String email, String firmName, String explain) {
        this.uuid = uuid;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.firmName = firmName;
        this.explain = explain;
    }
}
