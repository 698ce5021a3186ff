/*
 * Holds a uuid and the drivingLicenseFront and drivingLicenseVerson strings, which the constructor
 * fixes; PersinAuthentcationBody carries the same two licence fields.
 */
package com.evteren.mine.bean.request;

public class DirBody {
    private String uuid;
    private String drivingLicenseFront;
    private String drivingLicenseVerson;

    public DirBody(String uuid, String drivingLicenseFront, String drivingLicenseVerson) {
        this.uuid = uuid;
        this.drivingLicenseFront = drivingLicenseFront;
        this.drivingLicenseVerson = drivingLicenseVerson;
    }
}
