/*
 * Body for submitRead, sending one int id to api/push/update.
 */
package com.evteren.addressbook.bean.request;

public class MessageReadRequest {

    /**
     * id : 0
     */

    private int id;

    public MessageReadRequest(int id){
        this.id = id;
    }

}
