/*
 * Carries the id of a comment to delete, set once at construction.
 */
package com.example.interest.requestbody;

public class DelCommentBody {

    private int id;

    public DelCommentBody(int id) {
        this.id = id;
    }
}
