package com.example.interest.bean.request;

/**
 * The details of one red packet (api/redpack/read).
 */
public class RobRedPackageDetailsRequest {

    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
