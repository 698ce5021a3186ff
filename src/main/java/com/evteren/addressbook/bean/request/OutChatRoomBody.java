/*
 * Body for outChatRoom, posting uuid and gid to api/chatgroup/remove.
 */
package com.evteren.addressbook.bean.request;

public class OutChatRoomBody {

    private String uuid;
    private String gid;

    public OutChatRoomBody(String uuid,String gid){
        this.uuid = uuid;
        this.gid = gid;
    }

}
