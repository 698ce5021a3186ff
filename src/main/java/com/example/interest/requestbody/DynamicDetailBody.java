/*
 * Wraps one int id, set by the constructor and never changed afterwards.
 */
package com.example.interest.requestbody;

public class DynamicDetailBody {

    private int id;

    public DynamicDetailBody(int id) {
        this.id = id;
    }
}
