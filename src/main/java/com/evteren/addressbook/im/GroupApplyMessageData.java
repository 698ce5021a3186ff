package com.evteren.addressbook.im;

/**
 * Content of a GroupApplyMessage (its data JSON): which group was asked to be joined, and by whom.
 * The conversation list only checks that it parses.
 */
public class GroupApplyMessageData {

    private String groupId;
    private String groupName;
    private String applyUuid;
    private String applyName;
}
