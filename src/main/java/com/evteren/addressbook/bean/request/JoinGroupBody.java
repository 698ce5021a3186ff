/*
 * Body for joinGroup at api/chatgroup/add; OutChatRoomBody carries the same uuid and gid fields.
 */
package com.evteren.addressbook.bean.request;

public class JoinGroupBody {

    private String uuid;
    private String gid;

    public JoinGroupBody(String uuid,String gid){
        this.uuid = uuid;
        this.gid = gid;
    }

}
