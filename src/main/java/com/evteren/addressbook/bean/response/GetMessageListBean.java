package com.evteren.addressbook.bean.response;

/**
 * Chat history answer of getMessageList. The message screen only turns it back into JSON for its
 * pages and reads no field of it here.
 */
public class GetMessageListBean {
}
