package com.evteren.addressbook.bean.request;

public class GroupDetailsTopDataRequest {

    /**
     * id : 0
     */

    private int id;

    /**
     * The group id. The message center sends it to check that the group still exists.
     */
    public void setId(int id) {
        this.id = id;
    }

}
