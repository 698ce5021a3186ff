/*
 * Carries a join-group application: a user id and a group id, set only by the constructor.
 */
package com.example.interest.requestbody;

public class ApplyJoinGroupBody {

    private String userId;
    private String circleGroupId;

    public ApplyJoinGroupBody(String userId, String circleGroupId) {
        this.userId = userId;
        this.circleGroupId = circleGroupId;
    }
}
