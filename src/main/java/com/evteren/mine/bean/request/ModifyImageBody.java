/*
 * Holds a uuid and a photo string, both fixed at construction.
 */
package com.evteren.mine.bean.request;

public class ModifyImageBody {
    private String uuid;
    private String photo;

    public ModifyImageBody(String uuid, String photo) {
        this.uuid = uuid;
        this.photo = photo;
    }
}
