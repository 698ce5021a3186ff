package com.evteren.addressbook.bean.request;

public class AdvertRequest {

    /**
     * type : 0
     */

    private String type;//非空 0首页 1广场

    /**
     * Pass "0" or "1" as text, per the field comment. The value must not be empty.
     */
    public AdvertRequest(String type){
        this.type = type;
    }

}
