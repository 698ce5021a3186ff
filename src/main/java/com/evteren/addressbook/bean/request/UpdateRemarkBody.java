/*
 * Body for updateRemark at api/chatfriend/remark/update, sending uuid, adverseUuid and the new
 * remark text.
 */
package com.evteren.addressbook.bean.request;

public class UpdateRemarkBody {

    private String uuid;
    private String adverseUuid;
    private String remark;

    public UpdateRemarkBody(String uuid,String adverseUuid,String remark){
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
        this.remark = remark;
    }

}
