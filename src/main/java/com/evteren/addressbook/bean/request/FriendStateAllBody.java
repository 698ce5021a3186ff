/*
 * Body for friendStateAll, carrying only uuid to api/chatfriend/request/pager.
 */
package com.evteren.addressbook.bean.request;

public class FriendStateAllBody {

    private String uuid;

    public FriendStateAllBody(String uuid){
        this.uuid = uuid;
    }

}
