/*
 * Event object carrying the newly picked province, city and district to subscribers. There are no
 * setters, so the values are fixed once the event is built.
 */
package com.evteren.library_base.bean;

/**
 * Posted when the user picks another place to browse.
 */
public class MessageEventForLocation {
    private String province;
    private String city;
    private String district;

    public MessageEventForLocation(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
