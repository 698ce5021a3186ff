/*
 * Carries an add-friend request: own uuid, the other user's uuid, a remark and a greeting, all set
 * only by the constructor.
 */
package com.example.interest.requestbody;

public class AddFriendBody {

    private String uuid;
    private String adverseUuid;
    private String remark;
    private String greet;

    public AddFriendBody(String uuid, String adverseUuid, String remark, String greet) {
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
        this.remark = remark;
        this.greet = greet;
    }
}
