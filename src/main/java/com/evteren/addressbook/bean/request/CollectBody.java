/*
 * Body for collect, posted to api/userenshrine/add with four strings fixed at construction.
 */
package com.evteren.addressbook.bean.request;

public class CollectBody {

    /**
     * enshrineId : 400
     * objId :
     * searchText : bbb
     */

    private String uuid;
    private String enshrineId;
    private String objId;
    private String searchText;

    /**
     * Arguments are stored unchanged and not checked, so null or blank values reach the converter
     * as passed.
     */
    public CollectBody(String uuid,String enshrineId,String objId,String searchText){
        this.uuid = uuid;
        this.enshrineId = enshrineId;
        this.objId = objId;
        this.searchText = searchText;
    }

}
