/*
 * Body for creatChatRoom, posting uuid and adverseUuid to api/chatgroup/join/add, which replies
 * with CreateGroupBean.
 */
package com.evteren.addressbook.bean.request;

public class CreateChatRoomBody {

    private String uuid;
    private String adverseUuid;

    public CreateChatRoomBody(String uuid,String adverseUuid){
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
    }

}
