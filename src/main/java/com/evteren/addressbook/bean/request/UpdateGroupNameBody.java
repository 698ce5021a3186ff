/*
 * Body for updateGroupName at api/chatgroupname/update; uuid, gid and gname are all fixed when the
 * object is built.
 */
package com.evteren.addressbook.bean.request;

public class UpdateGroupNameBody {

    /**
     * gname : U187
     */

    private String uuid;
    private String gid;
    private String gname;

    public UpdateGroupNameBody(String uuid,String gid,String gname){
        this.uuid = uuid;
        this.gid = gid;
        this.gname = gname;
    }


}
