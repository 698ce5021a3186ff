/*
 * Holds the same uuid, enshrineId and objId as CollectionBody but no searchText, each set once by
 * the constructor with no accessors.
 */
package com.evteren.homepage.bean.request;

/**
 *删除收藏请求
 */
public class DelCollectionBody {
    private String uuid;
    private String enshrineId;
    private String objId;

    public DelCollectionBody(String uuid, String enshrineId, String objId) {
        this.uuid = uuid;
        this.enshrineId = enshrineId;
        this.objId = objId;
    }
}
