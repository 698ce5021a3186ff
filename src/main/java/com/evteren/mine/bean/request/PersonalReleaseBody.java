/*
 * Holds a uuid and a page number string, both fixed at construction and never exposed through
 * accessors.
 */
package com.evteren.mine.bean.request;

public class PersonalReleaseBody {
    private String uuid;
    private String pageNo;

    public PersonalReleaseBody(String uuid,String pageNo){
        this.uuid = uuid;
        this.pageNo = pageNo;
    }
}
