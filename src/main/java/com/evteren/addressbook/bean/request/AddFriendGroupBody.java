/*
 * Body for addFriendGroup, sending uuid, adverseUuid and gid together to api/chatgroup/friend/add.
 */
package com.evteren.addressbook.bean.request;

public class AddFriendGroupBody {

    private String uuid;
    private String adverseUuid;
    private String gid;

    public AddFriendGroupBody(String uuid,String adverseUuid,String gid){
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
        this.gid = gid;
    }

}
