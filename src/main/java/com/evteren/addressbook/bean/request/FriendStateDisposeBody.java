/*
 * Body for friendStateDispose, posting uuid, adverseUuid and source to
 * api/chatfriend/state/update; the reply is read as raw BaseResponse.
 */
package com.evteren.addressbook.bean.request;

public class FriendStateDisposeBody {

    private String uuid;
    private String adverseUuid;
    private String source;

    public FriendStateDisposeBody(String uuid,String adverseUuid,String source){
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
        this.source = source;
    }

}
