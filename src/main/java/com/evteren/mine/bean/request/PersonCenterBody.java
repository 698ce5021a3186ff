/*
 * Holds the caller's uuid and an adverseUuid, both fixed by the constructor.
 */
package com.evteren.mine.bean.request;

public class PersonCenterBody {

    private String uuid;
    private String adverseUuid;

    public PersonCenterBody(String uuid, String adverseUuid) {
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
    }
}
