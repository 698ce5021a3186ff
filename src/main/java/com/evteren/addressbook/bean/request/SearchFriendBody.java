/*
 * Body shared by searchFriend and searchOtherFriend, which post the same uuid and value to
 * different pager paths.
 */
package com.evteren.addressbook.bean.request;

public class SearchFriendBody {

    /**
     * value : b
     */

    private String uuid;
    private String value;

    public SearchFriendBody(String uuid,String value){
        this.uuid = uuid;
        this.value = value;
    }

}
