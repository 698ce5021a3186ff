/*
 * Carries three string identifiers and a search text, all fixed by the constructor; nothing checks
 * them for null.
 */
package com.evteren.sever.requestbody;

public class CollectBody {

    private String uuid;
    private String enshrineId;
    private String objId;
    private String searchText;

    public CollectBody(String uuid, String enshrineId, String objId, String searchText) {
        this.uuid = uuid;
        this.enshrineId = enshrineId;
        this.objId = objId;
        this.searchText = searchText;
    }
}
