/*
 * Body for updateNameInGroup at api/chatgroup/update, sending uuid, gid and name; the server reply
 * is read untyped.
 */
package com.evteren.addressbook.bean.request;

public class UpdateNameInGroupBody {

    /**
     * name : bbbbb
     */

    private String uuid;
    private String gid;
    private String name;

    public UpdateNameInGroupBody(String uuid,String gid,String name){
        this.uuid = uuid;
        this.gid = gid;
        this.name = name;
    }

}
