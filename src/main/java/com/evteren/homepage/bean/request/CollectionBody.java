/*
 * Carries four strings for a collection request, each assigned once by the constructor; no getters
 * or setters exist, so the class never reads them back.
 */
package com.evteren.homepage.bean.request;

/**
 *收藏请求
 */
public class CollectionBody {
    private String uuid;
    private String enshrineId;
    private String objId;
    private String searchText;

    public CollectionBody(String uuid, String enshrineId, String objId, String searchText) {
        this.uuid = uuid;
        this.enshrineId = enshrineId;
        this.objId = objId;
        this.searchText = searchText;
    }
}
