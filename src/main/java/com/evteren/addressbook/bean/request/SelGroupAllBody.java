/*
 * Body for selGroupAll, posting only uuid to api/chatgroupname/pager.
 */
package com.evteren.addressbook.bean.request;

public class SelGroupAllBody {

    private String uuid;

    public SelGroupAllBody(String uuid){
        this.uuid = uuid;
    }

}
