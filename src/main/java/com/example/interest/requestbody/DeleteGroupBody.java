/*
 * Wraps a single int id, fixed by the constructor, with no accessors.
 */
package com.example.interest.requestbody;

public class DeleteGroupBody {

    private int id;
    public DeleteGroupBody(int id) {
        this.id = id;
    }
}
