/*
 * Carries an int group id and the notice text, both fixed at construction.
 */
package com.example.interest.requestbody;

public class NoticeBody {

    private int groupId;
    private String context;


    public NoticeBody(int groupId, String context) {
        this.groupId = groupId;
        this.context = context;
    }
}
