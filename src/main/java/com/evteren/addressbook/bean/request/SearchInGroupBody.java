/*
 * Body for searchInGroup at api/chatfriend/remark/pager, whose reply is raw BaseResponse with no
 * typed payload.
 */
package com.evteren.addressbook.bean.request;

public class SearchInGroupBody {

    /**
     * value : xj
     */
    private String uuid;
    private String value;

    public SearchInGroupBody(String uuid,String value){
        this.uuid = uuid;
        this.value = value;
    }

}
