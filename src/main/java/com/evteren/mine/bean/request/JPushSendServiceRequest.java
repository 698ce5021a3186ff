package com.evteren.mine.bean.request;

/**
 * Hands the device's push registration id to the server after sign-in.
 */
public class JPushSendServiceRequest {
    private String registrationId;

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
