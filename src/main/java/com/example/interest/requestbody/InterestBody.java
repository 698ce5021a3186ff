/*
 * Carries an area and a creator id; the constructor takes createUserId first, then area.
 */
package com.example.interest.requestbody;

public class InterestBody {

    private String area;//区域
    private String createUserId;

    public InterestBody(String createUserId, String area) {
        this.createUserId = createUserId;
        this.area = area;
    }
}
