/*
 * Body for selGroupById, posting uuid and gid to api/chatgroupname/read.
 */
package com.evteren.addressbook.bean.request;

public class SelGroupByIdBody {

    private String uuid;
    private String gid;

    public SelGroupByIdBody(String uuid,String gid){
        this.uuid = uuid;
        this.gid = gid;
    }

}
