/*
 * Body for delFriend at api/chatfriend/remove; it has the same two fields as CreateChatRoomBody.
 */
package com.evteren.addressbook.bean.request;

public class DelFriendBody {

    private String uuid;
    private String adverseUuid;

    public DelFriendBody(String uuid,String adverseUuid){
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
    }

}
