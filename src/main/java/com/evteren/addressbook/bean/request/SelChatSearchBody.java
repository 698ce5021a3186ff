/*
 * Holds uuid and value, both set once in the constructor, with the same fields as SearchBody.
 */
package com.evteren.addressbook.bean.request;

public class SelChatSearchBody {

    /**
     * value : 测试
     */

    private String uuid;
    private String value;

    public SelChatSearchBody(String uuid,String value){
        this.uuid = uuid;
        this.value = value;
    }

}
