/*
 * Body for getDynamicDetail, sending a single int id to api/groupinfo/read.
 */
package com.evteren.addressbook.bean.request;

public class DynamicDetailRequest {

    /**
     * id : 400
     */

    private int id;

    public DynamicDetailRequest(int id){
        this.id = id;
    }

}
