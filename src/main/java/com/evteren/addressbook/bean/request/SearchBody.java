/*
 * Body shared by searchCompany and search, which post the same uuid and value pair to different
 * paths.
 */
package com.evteren.addressbook.bean.request;

public class SearchBody {

    /**
     * value : 测试
     */

    private String uuid;
    private String value;

    public SearchBody(String uuid,String value){
        this.uuid = uuid;
        this.value = value;
    }

}
