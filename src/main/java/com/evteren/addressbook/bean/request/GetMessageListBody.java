/*
 * Body for getMessageList, posting uuid to push/getMessageList, which sits outside the api/
 * prefix.
 */
package com.evteren.addressbook.bean.request;

public class GetMessageListBody {

    private String uuid;

    public GetMessageListBody(String uuid){
        this.uuid = uuid;
    }

}
