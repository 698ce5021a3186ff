/*
 * Body for addFriend, posted to api/chatfriend/add; the constructor fills all four fields, and
 * there are no setters.
 */
package com.evteren.addressbook.bean.request;

public class AddFriendBody {

    private String uuid;
    private String adverseUuid;
    private String remark;
    private String greet;
    public AddFriendBody(String uuid,String adverseUuid,String remark,String greet){
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
        this.remark = remark;
        this.greet = greet;
    }
}
