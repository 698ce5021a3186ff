/*
 * Body for getUserData, posting only uuid to api/user/info.
 */
package com.evteren.addressbook.bean.request;

/**
 * 获取用户信息
 */
public class UserBody {

    private String uuid;

    public UserBody(String uuid){
        this.uuid = uuid;
    }

}
