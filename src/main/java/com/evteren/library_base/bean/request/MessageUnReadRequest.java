package com.evteren.library_base.bean.request;

import com.evteren.library_base.bean.MessageType;

/**
 * Asks for the number of unread messages of one kind.
 */
public class MessageUnReadRequest {
    private MessageType messageType;

    public MessageUnReadRequest(MessageType messageType) {
        this.messageType = messageType;
    }
}
