package com.evteren.addressbook.bean.request;

import com.evteren.library_base.bean.MessageType;

/**
 * Body of getMessageCenter. messageType travels by constant name, e.g. "group" or "system".
 */
public class MessageListRequest {

    private MessageType messageType;
    private int pageIndex;
    private int pageSize;

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
