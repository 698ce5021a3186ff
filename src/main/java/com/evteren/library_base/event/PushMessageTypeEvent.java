package com.evteren.library_base.event;

import com.evteren.library_base.bean.MessageType;

/**
 * A push message arrived: which kind, and whether it is unread.
 */
public class PushMessageTypeEvent {
    private MessageType messageType;
    private boolean unRead;

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }
}
