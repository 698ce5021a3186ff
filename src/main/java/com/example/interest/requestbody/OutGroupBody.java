/*
 * Carries user id, duty and group id; the constructor takes them in the order circleGroupId, duty,
 * userId, unlike the field order.
 */
package com.example.interest.requestbody;

public class OutGroupBody {

    private String userId;
    private String duty;
    private String circleGroupId;

    public OutGroupBody(String circleGroupId, String duty, String userId) {
        this.circleGroupId = circleGroupId;
        this.duty = duty;
        this.userId = userId;
    }
}
