/*
 * Carries a like: type, dynamic id and user id. The constructor takes type before discoverId,
 * unlike the field order.
 */
package com.example.interest.requestbody;

public class SaveLikeBody {

    private String discoverId;//动态id
    private String type;
    private String userId;

    public SaveLikeBody(String type, String discoverId, String userId) {
        this.type = type;
        this.discoverId = discoverId;
        this.userId = userId;
    }
}
