package com.evteren.addressbook.im;

import io.rong.imlib.model.MessageContent;

/**
 * Message telling a group owner that someone asked to join the group. data is the JSON of a
 * GroupApplyMessageData; the conversation list titles such a conversation "群通知".
 */
public class GroupApplyMessage extends MessageContent {

    private String data;

    public static GroupApplyMessage obtain(String data) {
        GroupApplyMessage message = new GroupApplyMessage();
        message.data = data;
        return message;
    }

    public String getData() {
        return data;
    }
}
