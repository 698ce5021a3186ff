/*
 * Body for selFriAll, posting only uuid to api/chatfriend/join/pager.
 */
package com.evteren.addressbook.bean.request;

public class SelFriAllBody {

    private String uuid;

    public SelFriAllBody(String uuid){
        this.uuid = uuid;
    }

}
