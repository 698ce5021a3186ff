/*
 * Body for searchJoinGroup, carrying only searchContent and no uuid, unlike the other search
 * bodies.
 */
package com.evteren.addressbook.bean.request;

public class SearchGroupBody {

    /**
     * searchContent : 测试
     */

    private String searchContent;

    public SearchGroupBody(String searchContent){
        this.searchContent = searchContent;
    }

}
