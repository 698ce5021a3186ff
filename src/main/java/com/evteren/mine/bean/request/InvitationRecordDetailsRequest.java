package com.evteren.mine.bean.request;

/**
 * Details of one invited user, picked by that user's uuid.
 */
public class InvitationRecordDetailsRequest {
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
