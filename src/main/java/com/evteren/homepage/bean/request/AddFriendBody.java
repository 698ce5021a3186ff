/*
 * Holds four strings for a friend request, set once by the constructor; with no getters or
 * setters, the class never changes or reads them.
 */
package com.evteren.homepage.bean.request;

/**
 *加好友请求
 */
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
