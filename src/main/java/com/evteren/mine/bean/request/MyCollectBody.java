/*
 * Holds uuid, objId, pageNo and searchText, all strings fixed by the constructor; pageNo is text
 * rather than an int.
 */
package com.evteren.mine.bean.request;

public class MyCollectBody {
    private String uuid;
    private String objId;
    private String pageNo;
    private String searchText;

    public MyCollectBody(String uuid, String objId, String pageNo, String searchText) {
        this.uuid = uuid;
        this.objId = objId;
        this.pageNo = pageNo;
        this.searchText = searchText;
    }

}
