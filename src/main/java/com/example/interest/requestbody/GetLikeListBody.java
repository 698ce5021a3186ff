/*
 * Carries a discoverId and type pair, both set only through the constructor.
 */
package com.example.interest.requestbody;

public class GetLikeListBody {

    private String discoverId;
    private String type;

    public GetLikeListBody(String discoverId, String type) {
        this.discoverId = discoverId;
        this.type = type;
    }
}
