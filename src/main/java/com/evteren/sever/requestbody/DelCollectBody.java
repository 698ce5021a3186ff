/*
 * Holds three string identifiers, set only in the constructor; null or empty values pass through
 * unchecked.
 */
package com.evteren.sever.requestbody;

public class DelCollectBody {

    private String uuid;
    private String enshrineId;
    private String objId;

    public DelCollectBody(String uuid, String enshrineId, String objId) {
        this.uuid = uuid;
        this.enshrineId = enshrineId;
        this.objId = objId;
    }
}
