/*
 * Holds uuid, adverseUuid and source, set once by the constructor; AddFriendBody uses the same
 * uuid and adverseUuid pair.
 */
package com.evteren.mine.bean.request;

public class FriendStateDisposeBody {
    private String uuid;
    private String adverseUuid;
    private String source;

    public FriendStateDisposeBody(String uuid, String adverseUuid, String source) {
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
        this.source = source;
    }
}
