/*
 * Holds uuid and gname, both set once in the constructor with no setters to change them.
 */
package com.evteren.addressbook.bean.request;

public class AddGroupBody {

    /**
     * gname : 测试2
     */

    private String uuid;
    private String gname;

    public AddGroupBody(String uuid,String gname){
        this.uuid = uuid;
        this.gname = gname;
    }

}
